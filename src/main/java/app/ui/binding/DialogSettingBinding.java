/*
 * Binds the dialog_setting layout, a card with a title and two text actions inside a FrameLayout
 * root, to typed fields. inflate builds the tree and calls bind. bind looks up card, tv_cancel,
 * tv_setting and tv_title in that order, and throws with the first missing id. rlParent comes from
 * the root itself rather than from a lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * The same object as rootView, so getRoot and rlParent point at one view.
   */
  @NonNull
  public final FrameLayout rlParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTitle;

  private DialogSettingBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull FrameLayout rlParent, @NonNull TextView tvCancel, @NonNull TextView tvSetting,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.rlParent = rlParent;
    this.tvCancel = tvCancel;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for adding the
    // root to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root, and it
    // needs a non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      // This cast comes after the card check but before the text-view checks, so a wrong root type
      // is reported as ClassCastException ahead of any later missing id.
      FrameLayout rlParent = (FrameLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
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

      return new DialogSettingBinding((FrameLayout) rootView, card, rlParent, tvCancel, tvSetting,
          tvTitle);
    }
    // id still names the lookup that returned null; getResourceName makes it readable for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
