/*
 * Provides one entry point, bind, for turning the password manager's view tree into typed fields.
 * The inflate overloads first build that tree and then call bind. bind checks fourteen ids in
 * order, including one include that it wraps in a nested binding. It either returns an instance
 * with every field set or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;

/**
 * Typed references to the layout R.layout.password_manager. The
 * empty-state include is bound through PasswordMainBinding.
 */
public final class PasswordManagerBinding implements ViewBinding {
  /**
   * The ConstraintLayout root that getRoot hands back; every other field is a descendant of it.
   */
  private final ConstraintLayout rootView;

  public final EditText etSearch;

  public final FrameLayout frSearch;

  public final FrameLayout frSearchEmpty;

  /**
   * Built from the include's root view, so the fields of this binding belong to that included
   * subtree rather than to this layout directly.
   */
  public final PasswordMainBinding includeEmpty;

  public final ImageView ivBack;

  public final BLImageView ivDelete;

  public final ImageView ivLogo;

  public final ImageView ivSetting;

  public final BLRelativeLayout rlSearch;

  public final RecyclerView rv;

  public final TextView tvCancel;

  public final BLTextView tvCompany;

  public final TextView tvPersonal;

  public final ViewPager2 vp;

  private PasswordManagerBinding(ConstraintLayout rootView, EditText etSearch,
      FrameLayout frSearch, FrameLayout frSearchEmpty,
      PasswordMainBinding includeEmpty, ImageView ivBack,
      BLImageView ivDelete, ImageView ivLogo,
      ImageView ivSetting, BLRelativeLayout rlSearch,
      RecyclerView rv, TextView tvCancel,
      BLTextView tvCompany, TextView tvPersonal,
      ViewPager2 vp) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.frSearch = frSearch;
    this.frSearchEmpty = frSearchEmpty;
    this.includeEmpty = includeEmpty;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.ivSetting = ivSetting;
    this.rlSearch = rlSearch;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvCompany = tvCompany;
    this.tvPersonal = tvPersonal;
    this.vp = vp;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  public static PasswordManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PasswordManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets addView attach the root only on request. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.password_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PasswordManagerBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Storing each id before its lookup lets the code after the block report exactly which view
      // was absent.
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

      id = R.id.fr_search_empty;
      FrameLayout frSearchEmpty = rootView.findViewById(id);
      if (frSearchEmpty == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // The include is found as a plain View; only after this succeeds is it handed to the nested
      // bind.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Anything thrown while binding the include's children comes from this call rather than from
      // the missingId path of this method.
      PasswordMainBinding binding_includeEmpty = PasswordMainBinding.bind(includeEmpty);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      BLImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rl_search;
      BLRelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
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

      id = R.id.tv_company;
      BLTextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = rootView.findViewById(id);
      if (tvPersonal == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new PasswordManagerBinding((ConstraintLayout) rootView, etSearch, frSearch, frSearchEmpty,
          binding_includeEmpty, ivBack, ivDelete, ivLogo, ivSetting, rlSearch, rv, tvCancel,
          tvCompany, tvPersonal, vp);
    }
    // Lookups stop at the first null. For example, if et_search and vp were both absent, the
    // message names only et_search because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
