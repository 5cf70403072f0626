/*
 * Binds the login_dialog layout: a FrameLayout root containing a CardView, two EditTexts, a close
 * ImageView and four TextViews. bind looks up each child by id, except rlParent, which is never
 * searched for but is the root view itself. rlParent and getRoot() therefore return the same
 * object. A missing id ends bind with a NullPointerException naming that id, so every field of an
 * instance is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through either field
   * affect the one root.
   */
  @NonNull
  public final FrameLayout rlParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHttpTips;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUrl;

  private LoginDialogBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull ImageView ivClose,
      @NonNull FrameLayout rlParent, @NonNull TextView tvCancel, @NonNull TextView tvHttpTips,
      @NonNull TextView tvLogin, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.card = card;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivClose = ivClose;
    this.rlParent = rlParent;
    this.tvCancel = tvCancel;
    this.tvHttpTips = tvHttpTips;
    this.tvLogin = tvLogin;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root passed to bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order. If card and tv_url were both absent, the message would name
      // card, the first id checked.
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast comes after four successful lookups. A root that is not a FrameLayout throws
      // ClassCastException here, and the tv_* lookups after it never run.
      FrameLayout rlParent = (FrameLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_http_tips;
      TextView tvHttpTips = rootView.findViewById(id);
      if (tvHttpTips == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      return new LoginDialogBinding((FrameLayout) rootView, card, etPassword, etUsername, ivClose,
          rlParent, tvCancel, tvHttpTips, tvLogin, tvUrl);
    }
    // Builds the message from the id held by the step that broke out, converted to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
