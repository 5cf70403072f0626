/*
 * Turns the activity_update_sdp_authenticator_account layout into an object that holds typed
 * references to its root FrameLayout and seven views below it. Both inflate overloads end in bind.
 * bind looks up each view by id and hands them to the private constructor, so every instance comes
 * from bind and no field is null. The one-argument inflate passes a null parent and does not
 * attach. bind can also be called on a view inflated elsewhere, as long as that view is a
 * FrameLayout holding all seven ids.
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

public final class AccountNameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind sets it to the passed view, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccountName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNameTips;

  @NonNull
  public final RelativeLayout rlAccountName;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final TextView tvSubmit;

  private AccountNameBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccountName,
      @NonNull ImageView ivClose, @NonNull LinearLayout ll, @NonNull LinearLayout llNameTips,
      @NonNull RelativeLayout rlAccountName, @NonNull TextView tvNameTips,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAccountName = etAccountName;
    this.ivClose = ivClose;
    this.ll = ll;
    this.llNameTips = llNameTips;
    this.rlAccountName = rlAccountName;
    this.tvNameTips = tvNameTips;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource ID
    View root = inflater.inflate(R.layout.activity_update_sdp_authenticator_account, parent, false);
    // The view is always inflated with attachToRoot false, so a given parent only supplies layout
    // params. Attaching happens here instead, and attachToParent true needs a non-null parent
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so the first null breaks out with id naming that view. If
    // et_account_name is missing, the message names it and no later id is checked.
    missingId: {
      id = R.id.et_account_name;
      EditText etAccountName = rootView.findViewById(id);
      if (etAccountName == null) {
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

      id = R.id.rl_account_name;
      RelativeLayout rlAccountName = rootView.findViewById(id);
      if (rlAccountName == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all seven lookups, so a root of another type throws
      // ClassCastException here.
      return new AccountNameBinding((FrameLayout) rootView, etAccountName, ivClose, ll, llNameTips,
          rlAccountName, tvNameTips, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
