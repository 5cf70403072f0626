/*
 * Binds the password_main layout: a ConstraintLayout root with a FloatingActionButton, four
 * ImageViews and three TextViews. clEmpty is not looked up. bind casts the root to
 * ConstraintLayout as its first step and stores it, so clEmpty and getRoot() return the same view.
 * The remaining eight ids are then checked in order, and the first one absent ends bind with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zz.acnsdp.R;
import androidx.viewbinding.ViewBinding;

public final class PasswordMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken from the root rather than from a child id.
   */
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTextLogo;

  /**
   * Typed TextView although its id is iv_tips. findViewById's generic result is cast to TextView
   * at the assignment, so the view under iv_tips must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivTips;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvReduction;

  private PasswordMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmpty,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSetting, @NonNull ImageView ivTextLogo, @NonNull TextView ivTips,
      @NonNull TextView tvAdd, @NonNull TextView tvReduction) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.fab = fab;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivSetting = ivSetting;
    this.ivTextLogo = ivTextLogo;
    this.ivTips = ivTips;
    this.tvAdd = tvAdd;
    this.tvReduction = tvReduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout_ attributes unapplied until it is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout root. Only the manual addView
    // attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.password_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // with no id checked.
      ConstraintLayout clEmpty = (ConstraintLayout) rootView;

      // Order of checks: fab, iv_back, iv_logo, iv_setting, iv_text_logo, iv_tips, tv_add,
      // tv_reduction. If iv_logo and tv_add were both missing, iv_logo is reported.
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.iv_text_logo;
      ImageView ivTextLogo = rootView.findViewById(id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      TextView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_reduction;
      TextView tvReduction = rootView.findViewById(id);
      if (tvReduction == null) {
        break missingId;
      }

      // Repeats the root cast for the root field. It cannot fail once the clEmpty cast above has
      // succeeded.
      return new PasswordMainBinding((ConstraintLayout) rootView, clEmpty, fab, ivBack, ivLogo,
          ivSetting, ivTextLogo, ivTips, tvAdd, tvReduction);
    }
    // Resolves the failing int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
