/*
 * Gives callers typed access to the security_lock layout's close icon and four SwitchCompat
 * toggles under a LinearLayout root. Both inflate overloads end in bind, the only caller of the
 * private constructor, so a binding exists only once every view has been found; otherwise bind
 * throws NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

/**
 * Typed references to the PIN lock switches in security_lock.
 */
public final class SecurityLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchCompat scAuthenticator;

  @NonNull
  public final SwitchCompat scModifyPassword;

  @NonNull
  public final SwitchCompat scOpenApp;

  @NonNull
  public final SwitchCompat scPasswordManager;

  private SecurityLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull SwitchCompat scAuthenticator, @NonNull SwitchCompat scModifyPassword,
      @NonNull SwitchCompat scOpenApp, @NonNull SwitchCompat scPasswordManager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.scAuthenticator = scAuthenticator;
    this.scModifyPassword = scModifyPassword;
    this.scOpenApp = scOpenApp;
    this.scPasswordManager = scPasswordManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: a non-null parent only supplies layout params, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.security_lock, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws, the root is already inside parent. A true
      // flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityLockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      return new SecurityLockBinding((LinearLayout) rootView, ivClose, scAuthenticator,
          scModifyPassword, scOpenApp, scPasswordManager);
    }
    // Example: if iv_close is found but sc_authenticator is absent, id stays at sc_authenticator,
    // and that ID is reported even when later switches are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
