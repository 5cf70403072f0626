/*
 * Wraps the user_menu layout in typed references to its CoordinatorLayout root and the child views
 * that bind finds by ID. The inflate overloads create the tree and pass it to bind, and a tree
 * inflated elsewhere can be passed to bind directly. bind checks twelve IDs in order and throws at
 * the first one missing. It takes clPop from the root itself rather than by lookup, so a returned
 * instance has a non-null value in every field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.zz.acnsdp.R;

/**
 * bind builds every instance and casts the root to CoordinatorLayout, so any other root type fails
 * with ClassCastException.
 */
public final class UserMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * The same object as rootView and as the value getRoot returns; it is never resolved by ID.
   */
  @NonNull
  public final CoordinatorLayout clPop;

  @NonNull
  public final ImageView ivAddBookmark;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAddBookmark;

  @NonNull
  public final LinearLayout llBookmark;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * Declared as BLLinearLayout, so the view with ID ll_my must be of that type. findViewById's
   * generic result is cast on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final BLLinearLayout llMy;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvUserName;

  private UserMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull CoordinatorLayout clPop,
      @NonNull ImageView ivAddBookmark, @NonNull ImageView ivRefresh, @NonNull ImageView ivShare,
      @NonNull LinearLayout llAddBookmark, @NonNull LinearLayout llBookmark,
      @NonNull LinearLayout llLogin, @NonNull BLLinearLayout llMy,
      @NonNull LinearLayout llRefresh, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llShare, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.clPop = clPop;
    this.ivAddBookmark = ivAddBookmark;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.llAddBookmark = llAddBookmark;
    this.llBookmark = llBookmark;
    this.llLogin = llLogin;
    this.llMy = llMy;
    this.llRefresh = llRefresh;
    this.llSetting = llSetting;
    this.llShare = llShare;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root. The later addView does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMenuBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up, so a root that is not a CoordinatorLayout
      // throws here, after the bottom_sheet check.
      CoordinatorLayout clPop = (CoordinatorLayout) rootView;

      id = R.id.iv_add_bookmark;
      ImageView ivAddBookmark = rootView.findViewById(id);
      if (ivAddBookmark == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_add_bookmark;
      LinearLayout llAddBookmark = rootView.findViewById(id);
      if (llAddBookmark == null) {
        break missingId;
      }

      id = R.id.ll_bookmark;
      LinearLayout llBookmark = rootView.findViewById(id);
      if (llBookmark == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_my;
      BLLinearLayout llMy = rootView.findViewById(id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView and clPop are the same object.
      return new UserMenuBinding((CoordinatorLayout) rootView, bottomSheet, clPop, ivAddBookmark,
          ivRefresh, ivShare, llAddBookmark, llBookmark, llLogin, llMy, llRefresh, llSetting,
          llShare, tvUserName);
    }
    // Example: if ll_login is absent, six lookups pass and id holds R.id.ll_login. The message
    // reads Missing required view with ID: followed by a package:id/ll_login style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
