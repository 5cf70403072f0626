/*
 * Wraps the security_settings layout in typed references to its FrameLayout root and the children
 * that bind resolves by ID, including four SwitchCompat controls and the layouts around them.
 * Callers inflate through either inflate overload, which hands the new tree to bind, or call bind
 * on a tree inflated elsewhere. bind checks sixteen IDs in order and throws at the first one not
 * found, so each returned instance has non-null fields. The field cl is not looked up but taken
 * from the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.zz.acnsdp.R;

/**
 * Only bind creates instances, because the constructor is private; all state lives in the final
 * fields set once there.
 */
public final class SecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout blWindowParentXnxp68s5m3;

  /**
   * Refers to the same object as rootView, so changes made through cl affect the tree that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout cl;

  @NonNull
  public final ImageView ivAuthenticator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivModifyPassword;

  @NonNull
  public final ImageView ivOpenApp;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final RelativeLayout rlModifyPassword;

  @NonNull
  public final RelativeLayout rlOpenApp;

  @NonNull
  public final RelativeLayout rlPasswordLock;

  @NonNull
  public final RelativeLayout rlSecurityLock;

  @NonNull
  public final SwitchCompat scAuthenticator;

  @NonNull
  public final SwitchCompat scModifyPassword;

  @NonNull
  public final SwitchCompat scOpenApp;

  @NonNull
  public final SwitchCompat scPasswordManager;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes rootView and cl separately, although bind passes the same FrameLayout for both.
   */
  private SecuritySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout blWindowParentXnxp68s5m3, @NonNull FrameLayout cl,
      @NonNull ImageView ivAuthenticator, @NonNull ImageView ivClose,
      @NonNull ImageView ivModifyPassword, @NonNull ImageView ivOpenApp,
      @NonNull ImageView ivPassword, @NonNull RelativeLayout rlModifyPassword,
      @NonNull RelativeLayout rlOpenApp, @NonNull RelativeLayout rlPasswordLock,
      @NonNull RelativeLayout rlSecurityLock, @NonNull SwitchCompat scAuthenticator,
      @NonNull SwitchCompat scModifyPassword, @NonNull SwitchCompat scOpenApp,
      @NonNull SwitchCompat scPasswordManager, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blWindowParentXnxp68s5m3 = blWindowParentXnxp68s5m3;
    this.cl = cl;
    this.ivAuthenticator = ivAuthenticator;
    this.ivClose = ivClose;
    this.ivModifyPassword = ivModifyPassword;
    this.ivOpenApp = ivOpenApp;
    this.ivPassword = ivPassword;
    this.rlModifyPassword = rlModifyPassword;
    this.rlOpenApp = rlOpenApp;
    this.rlPasswordLock = rlPasswordLock;
    this.rlSecurityLock = rlSecurityLock;
    this.scAuthenticator = scAuthenticator;
    this.scModifyPassword = scModifyPassword;
    this.scOpenApp = scOpenApp;
    this.scPasswordManager = scPasswordManager;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout held in cl, typed as FrameLayout rather than View.
    return rootView;
  }

  @NonNull
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent contribute only layout params. The explicit
    // addView then does the attaching, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecuritySettingsBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its resource name.
    int id;
    // Any null result breaks out of this labelled block, bypassing the return at its end.
    missingId: {
      id = R.id.bl_window_parent_xnxp68s5m3;
      BLLinearLayout blWindowParentXnxp68s5m3 = rootView.findViewById(id);
      if (blWindowParentXnxp68s5m3 == null) {
        break missingId;
      }

      // cl gets no ID check because it is the root cast to FrameLayout. A root of any other type
      // throws ClassCastException here, after only the first lookup has run.
      FrameLayout cl = (FrameLayout) rootView;

      id = R.id.iv_authenticator;
      ImageView ivAuthenticator = rootView.findViewById(id);
      if (ivAuthenticator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_modify_password;
      ImageView ivModifyPassword = rootView.findViewById(id);
      if (ivModifyPassword == null) {
        break missingId;
      }

      id = R.id.iv_open_app;
      ImageView ivOpenApp = rootView.findViewById(id);
      if (ivOpenApp == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = rootView.findViewById(id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.rl_modify_password;
      RelativeLayout rlModifyPassword = rootView.findViewById(id);
      if (rlModifyPassword == null) {
        break missingId;
      }

      id = R.id.rl_open_app;
      RelativeLayout rlOpenApp = rootView.findViewById(id);
      if (rlOpenApp == null) {
        break missingId;
      }

      id = R.id.rl_password_lock;
      RelativeLayout rlPasswordLock = rootView.findViewById(id);
      if (rlPasswordLock == null) {
        break missingId;
      }

      id = R.id.rl_security_lock;
      RelativeLayout rlSecurityLock = rootView.findViewById(id);
      if (rlSecurityLock == null) {
        break missingId;
      }

      id = R.id.sc_authenticator;
      SwitchCompat scAuthenticator = rootView.findViewById(id);
      if (scAuthenticator == null) {
        break missingId;
      }

      id = R.id.sc_modify_password;
      SwitchCompat scModifyPassword = rootView.findViewById(id);
      if (scModifyPassword == null) {
        break missingId;
      }

      id = R.id.sc_open_app;
      SwitchCompat scOpenApp = rootView.findViewById(id);
      if (scOpenApp == null) {
        break missingId;
      }

      id = R.id.sc_password_manager;
      SwitchCompat scPasswordManager = rootView.findViewById(id);
      if (scPasswordManager == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null.
      return new SecuritySettingsBinding((FrameLayout) rootView, blWindowParentXnxp68s5m3, cl,
          ivAuthenticator, ivClose, ivModifyPassword, ivOpenApp, ivPassword, rlModifyPassword,
          rlOpenApp, rlPasswordLock, rlSecurityLock, scAuthenticator, scModifyPassword, scOpenApp,
          scPasswordManager, tvContent, tvTitle);
    }
    // Example: if sc_open_app is missing, the first twelve lookups succeed and id is
    // R.id.sc_open_app. The exception message then ends with a package:id/sc_open_app style
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
