/*
 * Wraps the views of the debug_settings layout so callers reach its three text inputs, its switch
 * and its three text actions through typed fields instead of repeated lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each required child by id
 * and returns a binding, or throws if one is absent. bind can also be called directly on a tree
 * inflated elsewhere, and getRoot returns the scroll container that goes on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zz.acnsdp.R;

public final class DebugSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etWorkToken;

  @NonNull
  public final SwitchCompat scDebugWindow;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClearWorkToken;

  @NonNull
  public final TextView tvSave;

  private DebugSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etWorkToken, @NonNull SwitchCompat scDebugWindow,
      @NonNull TextView tvCancel, @NonNull TextView tvClearWorkToken, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etWorkToken = etWorkToken;
    this.scDebugWindow = scDebugWindow;
    this.tvCancel = tvCancel;
    this.tvClearWorkToken = tvClearWorkToken;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params; the
    // addView below does the attach, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.debug_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both et_email and tv_save are missing, the message names
      // et_email.
      id = R.id.et_email;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_work_token;
      TextInputEditText etWorkToken = rootView.findViewById(id);
      if (etWorkToken == null) {
        break missingId;
      }

      id = R.id.sc_debug_window;
      SwitchCompat scDebugWindow = rootView.findViewById(id);
      if (scDebugWindow == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear_work_token;
      TextView tvClearWorkToken = rootView.findViewById(id);
      if (tvClearWorkToken == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the top view is not a NestedScrollView, even after
      // every child was found.
      return new DebugSettingsBinding((NestedScrollView) rootView, etEmail, etPassword, etWorkToken,
          scDebugWindow, tvCancel, tvClearWorkToken, tvSave);
    }
    // Only a break reaches this line, and id still holds the lookup that returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
