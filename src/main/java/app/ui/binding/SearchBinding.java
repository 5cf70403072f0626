/*
 * Binds the search layout, R.layout.search, whose root is a FrameLayout, to typed fields. inflate
 * builds the tree, attaches it only when asked, and calls bind. bind finds each required id in
 * order and throws a NullPointerException naming the first one missing. Unlike the other fields,
 * cl is not looked up by id: it is the root itself, so cl and getRoot() return the same
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.zz.acnsdp.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout blWindowParent;

  /**
   * The same object as rootView, so any change made through cl changes the root.
   */
  @NonNull
  public final FrameLayout cl;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout frSearch;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as BLImageView, so the view under iv_delete must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final BLImageView ivDelete;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final BLRelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCancel;

  /**
   * bind passes the same view as both rootView and cl.
   */
  private SearchBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout blWindowParent, @NonNull FrameLayout cl,
      @NonNull EditText etSearch, @NonNull FrameLayout frSearch, @NonNull ImageView ivAdd,
      @NonNull ImageView ivClose, @NonNull BLImageView ivDelete, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlHome, @NonNull BLRelativeLayout rlSearch,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.blWindowParent = blWindowParent;
    this.cl = cl;
    this.etSearch = etSearch;
    this.frSearch = frSearch;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.rlAdd = rlAdd;
    this.rlHome = rlHome;
    this.rlSearch = rlSearch;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is fixed to false so bind receives the layout root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bl_window_parent;
      BLLinearLayout blWindowParent = rootView.findViewById(id);
      if (blWindowParent == null) {
        break missingId;
      }

      // cl is the root cast to FrameLayout rather than a lookup, so it can never be missing and
      // does not set id. If the root is another class, this line throws ClassCastException instead
      // of the missing-view exception, before et_search is searched.
      FrameLayout cl = (FrameLayout) rootView;

      // id is reassigned here because the cl step left it holding bl_window_parent's id; each
      // lookup from here on reports its own id when absent.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fr_search;
      FrameLayout frSearch = rootView.findViewById(id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      BLImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_search;
      BLRelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // cl appears twice, once as the root and once as the cl field.
      return new SearchBinding(cl, blWindowParent, cl, etSearch,
          frSearch, ivAdd, ivClose, ivDelete, rlAdd, rlHome, rlSearch, rlTitle, rv, tvCancel);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
