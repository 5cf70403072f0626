/*
 * Holds typed references to the five TextViews of the privacy_dialog layout, whose root must be a
 * FrameLayout. inflate builds the tree, optionally attaches it, and passes the root to bind. bind
 * finds each TextView by id in turn and builds the holder; the first one missing ends binding with
 * a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvPrivacyContent1;

  @NonNull
  public final TextView tvPrivacyContent2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once all five lookups have returned non-null views.
   */
  private PrivacyDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvPrivacyContent1,
      @NonNull TextView tvPrivacyContent2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvPrivacyContent1 = tvPrivacyContent1;
    this.tvPrivacyContent2 = tvPrivacyContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id set.
    int id;
    // id is updated before each lookup, so a break reports the exact TextView that was missing,
    // and later ids are not checked.
    missingId: {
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

      id = R.id.tv_privacy_content_1;
      TextView tvPrivacyContent1 = rootView.findViewById(id);
      if (tvPrivacyContent1 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content_2;
      TextView tvPrivacyContent2 = rootView.findViewById(id);
      if (tvPrivacyContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // No field aliases the root here, so a root that is not a FrameLayout passes every lookup
      // and only then fails this cast with ClassCastException.
      return new PrivacyDialogBinding((FrameLayout) rootView, tvNegative, tvPositive,
          tvPrivacyContent1, tvPrivacyContent2, tvTitle);
    }
    // For example, if tv_privacy_content_2 is absent, three lookups succeed, the fourth breaks,
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
