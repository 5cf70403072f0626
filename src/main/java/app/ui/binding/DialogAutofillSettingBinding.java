/*
 * Exposes the layout's seventeen children: one CardView, five ImageViews and eleven TextViews.
 * Construction runs inflate, then bind, then the private constructor. bind looks up each id in a
 * fixed order and stops at the first absent one, so the thrown message names only that id even
 * when several are missing. Names that differ by a trailing 1, such as tvAutoFill and tvAutoFill1,
 * are separate ids (tv_auto_fill and tv_auto_fill_1), each checked on its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

/**
 * Holds the views of R.layout.dialog_autofill_setting, looked up once so callers reach them as fields.
 * Every field is non-null once an instance exists, because only bind builds one.
 */
public final class DialogAutofillSettingBinding implements ViewBinding {
  /**
   * The inflated root, private and returned by getRoot with its FrameLayout type intact.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvSetting;

  @NonNull
  public final ImageView ivAutoFill;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvAutoFill;

  /**
   * Bound to tv_auto_fill_1, a different id from tvAutoFill's tv_auto_fill. A layout holding only
   * one of the pair fails bind.
   */
  @NonNull
  public final TextView tvAutoFill1;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguage1;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvPrivacyContent1;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelect1;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTitle;

  private DialogAutofillSettingBinding(@NonNull FrameLayout rootView, @NonNull CardView cvSetting,
      @NonNull ImageView ivAutoFill, @NonNull ImageView ivClose, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSetting, @NonNull TextView tvAutoFill,
      @NonNull TextView tvAutoFill1, @NonNull TextView tvLanguage, @NonNull TextView tvLanguage1,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive,
      @NonNull TextView tvPrivacyContent1, @NonNull TextView tvSelect, @NonNull TextView tvSelect1,
      @NonNull TextView tvSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvSetting = cvSetting;
    this.ivAutoFill = ivAutoFill;
    this.ivClose = ivClose;
    this.ivLanguage = ivLanguage;
    this.ivSelect = ivSelect;
    this.ivSetting = ivSetting;
    this.tvAutoFill = tvAutoFill;
    this.tvAutoFill1 = tvAutoFill1;
    this.tvLanguage = tvLanguage;
    this.tvLanguage1 = tvLanguage1;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvPrivacyContent1 = tvPrivacyContent1;
    this.tvSelect = tvSelect;
    this.tvSelect1 = tvSelect1;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutofillSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until something
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutofillSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so that bind always receives the
    // layout's own root. A parent passed only for layout params, with attachToParent false, leaves
    // the root detached.
    View root = inflater.inflate(R.layout.dialog_autofill_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent throws NullPointerException here,
      // so callers that attach must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutofillSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The checks run in this order. If iv_close and tv_title were both absent, the message would
      // name iv_close, because the block is left at the first miss. findViewById also matches the
      // root itself and returns the first match in the subtree when an id repeats.
      id = R.id.cv_setting;
      CardView cvSetting = rootView.findViewById(id);
      if (cvSetting == null) {
        break missingId;
      }

      id = R.id.iv_auto_fill;
      ImageView ivAutoFill = rootView.findViewById(id);
      if (ivAutoFill == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tv_auto_fill;
      TextView tvAutoFill = rootView.findViewById(id);
      if (tvAutoFill == null) {
        break missingId;
      }

      // Found independently of tv_auto_fill above. Both must exist for bind to reach the
      // constructor.
      id = R.id.tv_auto_fill_1;
      TextView tvAutoFill1 = rootView.findViewById(id);
      if (tvAutoFill1 == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_1;
      TextView tvLanguage1 = rootView.findViewById(id);
      if (tvLanguage1 == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      // Only the numbered id tv_privacy_content_1 is looked up here.
      id = R.id.tv_privacy_content_1;
      TextView tvPrivacyContent1 = rootView.findViewById(id);
      if (tvPrivacyContent1 == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_select_1;
      TextView tvSelect1 = rootView.findViewById(id);
      if (tvSelect1 == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all seventeen lookups. A root of another type throws
      // ClassCastException rather than the missing-id NullPointerException.
      return new DialogAutofillSettingBinding((FrameLayout) rootView, cvSetting, ivAutoFill, ivClose,
          ivLanguage, ivSelect, ivSetting, tvAutoFill, tvAutoFill1, tvLanguage, tvLanguage1,
          tvNegative, tvPositive, tvPrivacyContent1, tvSelect, tvSelect1, tvSetting, tvTitle);
    }
    // getResourceName turns the int id kept from the failed step into a readable package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
