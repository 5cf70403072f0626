/*
 * Binds the settings layout into typed fields: three ImageViews, eight RelativeLayout rows and six
 * TextViews under a LinearLayout root. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent by hand, then call bind, the only place the private
 * constructor is invoked. bind resolves the 17 views in a fixed order, images first, then rows,
 * then texts, and stops at the first absent one with a NullPointerException carrying its resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

/**
 * Typed references to the settings layout. Every row is required.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivModifyPassword;

  @NonNull
  public final ImageView ivModifyPasswordArrow;

  /**
   * bind throws on any absent row, rl_debug included, so a row that should not appear has to stay
   * in the layout and be hidden through its visibility.
   */
  @NonNull
  public final RelativeLayout rlBiometricLock;

  @NonNull
  public final RelativeLayout rlDebug;

  @NonNull
  public final RelativeLayout rlDeviceId;

  @NonNull
  public final RelativeLayout rlModifyPassword;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlSecurityLock;

  @NonNull
  public final RelativeLayout rlSettingDefaultApp;

  @NonNull
  public final RelativeLayout rlVersion;

  /**
   * The six TextViews are resolved last, after all rows, so one of them is reported only when
   * every image and row was found.
   */
  @NonNull
  public final TextView tvBiometricLock;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final TextView tvSecurityLock;

  @NonNull
  public final TextView tvSettingDefaultApp;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private and called only from bind, after all 17 lookups returned non-null views.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivModifyPassword, @NonNull ImageView ivModifyPasswordArrow,
      @NonNull RelativeLayout rlBiometricLock, @NonNull RelativeLayout rlDebug,
      @NonNull RelativeLayout rlDeviceId, @NonNull RelativeLayout rlModifyPassword,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlSecurityLock,
      @NonNull RelativeLayout rlSettingDefaultApp, @NonNull RelativeLayout rlVersion,
      @NonNull TextView tvBiometricLock, @NonNull TextView tvDeviceId,
      @NonNull TextView tvModifyPassword, @NonNull TextView tvSecurityLock,
      @NonNull TextView tvSettingDefaultApp, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivModifyPassword = ivModifyPassword;
    this.ivModifyPasswordArrow = ivModifyPasswordArrow;
    this.rlBiometricLock = rlBiometricLock;
    this.rlDebug = rlDebug;
    this.rlDeviceId = rlDeviceId;
    this.rlModifyPassword = rlModifyPassword;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlSecurityLock = rlSecurityLock;
    this.rlSettingDefaultApp = rlSettingDefaultApp;
    this.rlVersion = rlVersion;
    this.tvBiometricLock = tvBiometricLock;
    this.tvDeviceId = tvDeviceId;
    this.tvModifyPassword = tvModifyPassword;
    this.tvSecurityLock = tvSecurityLock;
    this.tvSettingDefaultApp = tvSettingDefaultApp;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached tree whose root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent, if given, is used only to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root is left inside parent. A
      // true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches only this root's subtree, so the iv_close ID, which other layouts
      // also use, resolves to the view inside this layout.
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

      id = R.id.iv_modify_password_arrow;
      ImageView ivModifyPasswordArrow = rootView.findViewById(id);
      if (ivModifyPasswordArrow == null) {
        break missingId;
      }

      id = R.id.rl_biometric_lock;
      RelativeLayout rlBiometricLock = rootView.findViewById(id);
      if (rlBiometricLock == null) {
        break missingId;
      }

      // Example: a layout without rl_debug and also without tv_version reports rl_debug, because
      // id still holds the first failed lookup when the break leaves the block.
      id = R.id.rl_debug;
      RelativeLayout rlDebug = rootView.findViewById(id);
      if (rlDebug == null) {
        break missingId;
      }

      id = R.id.rl_device_id;
      RelativeLayout rlDeviceId = rootView.findViewById(id);
      if (rlDeviceId == null) {
        break missingId;
      }

      id = R.id.rl_modify_password;
      RelativeLayout rlModifyPassword = rootView.findViewById(id);
      if (rlModifyPassword == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_security_lock;
      RelativeLayout rlSecurityLock = rootView.findViewById(id);
      if (rlSecurityLock == null) {
        break missingId;
      }

      id = R.id.rl_setting_default_app;
      RelativeLayout rlSettingDefaultApp = rootView.findViewById(id);
      if (rlSettingDefaultApp == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = rootView.findViewById(id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tv_biometric_lock;
      TextView tvBiometricLock = rootView.findViewById(id);
      if (tvBiometricLock == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = rootView.findViewById(id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_modify_password;
      TextView tvModifyPassword = rootView.findViewById(id);
      if (tvModifyPassword == null) {
        break missingId;
      }

      id = R.id.tv_security_lock;
      TextView tvSecurityLock = rootView.findViewById(id);
      if (tvSecurityLock == null) {
        break missingId;
      }

      id = R.id.tv_setting_default_app;
      TextView tvSettingDefaultApp = rootView.findViewById(id);
      if (tvSettingDefaultApp == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, so a swap still compiles and silently mixes up fields.
      return new SettingsBinding((LinearLayout) rootView, ivClose, ivModifyPassword,
          ivModifyPasswordArrow, rlBiometricLock, rlDebug, rlDeviceId, rlModifyPassword,
          rlPrivacyPolicy, rlSecurityLock, rlSettingDefaultApp, rlVersion, tvBiometricLock,
          tvDeviceId, tvModifyPassword, tvSecurityLock, tvSettingDefaultApp, tvVersion);
    }
    // Reached only through a break; getResourceName turns the int ID into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
