/*
 * Wraps the account_edit layout in an object holding typed references to its root and twelve child
 * views, so callers look each view up once. Either inflate overload builds the view tree and hands
 * it to bind, and a view tree inflated elsewhere can go straight to bind. bind resolves the
 * children by ID under the root and throws at the first one absent, so every instance it returns
 * carries a non-null reference in each field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, and bind needs a
 * FrameLayout root.
 */
public final class AccountEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final EditText etAccountPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNameTips;

  @NonNull
  public final LinearLayout llPasswordTips;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final RelativeLayout rlAccountName;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final TextView tvSubmit;

  private AccountEditBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccountName,
      @NonNull EditText etAccountPassword, @NonNull ImageView ivClose, @NonNull LinearLayout ll,
      @NonNull LinearLayout llNameTips, @NonNull LinearLayout llPasswordTips,
      @NonNull LinearLayout llScan, @NonNull RelativeLayout rlAccountName,
      @NonNull RelativeLayout rlPassword, @NonNull TextView tvNameTips,
      @NonNull TextView tvPasswordTips, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAccountName = etAccountName;
    this.etAccountPassword = etAccountPassword;
    this.ivClose = ivClose;
    this.ll = ll;
    this.llNameTips = llNameTips;
    this.llPasswordTips = llPasswordTips;
    this.llScan = llScan;
    this.rlAccountName = rlAccountName;
    this.rlPassword = rlPassword;
    this.tvNameTips = tvNameTips;
    this.tvPasswordTips = tvPasswordTips;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When parent is given, it only supplies layout params for
    // the new root, and addView below does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountEditBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return and falling through to
    // the error path after it.
    missingId: {
      id = R.id.et_account_name;
      EditText etAccountName = rootView.findViewById(id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_account_password;
      EditText etAccountPassword = rootView.findViewById(id);
      if (etAccountPassword == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_name_tips;
      LinearLayout llNameTips = rootView.findViewById(id);
      if (llNameTips == null) {
        break missingId;
      }

      id = R.id.ll_password_tips;
      LinearLayout llPasswordTips = rootView.findViewById(id);
      if (llPasswordTips == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.rl_account_name;
      RelativeLayout rlAccountName = rootView.findViewById(id);
      if (rlAccountName == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = rootView.findViewById(id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = rootView.findViewById(id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new AccountEditBinding((FrameLayout) rootView, etAccountName, etAccountPassword,
          ivClose, ll, llNameTips, llPasswordTips, llScan, rlAccountName, rlPassword, tvNameTips,
          tvPasswordTips, tvSubmit);
    }
    // Example: if only tv_submit is absent, the first eleven lookups pass and id holds
    // R.id.tv_submit. getResourceName then gives a package:id/tv_submit style name, and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
