/*
 * Binds the popup_actions layout, two text views with a BubbleLayout root, to typed fields.
 * inflate builds the tree and calls bind. bind finds tv_delete and then tv_update, and throws
 * naming whichever is missing first. It has the same shape as PopupEditDeleteBinding but uses a
 * different layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.bubble.BubbleLayout;

public final class PopupActionsBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final BLTextView tvDelete;

  @NonNull
  public final BLTextView tvUpdate;

  private PopupActionsBinding(@NonNull BubbleLayout rootView, @NonNull BLTextView tvDelete,
      @NonNull BLTextView tvUpdate) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches the root, and it fails if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.popup_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // tv_delete is checked before tv_update, so it is named when both are absent.
      id = R.id.tv_delete;
      BLTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_update;
      BLTextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a BubbleLayout.
      return new PopupActionsBinding((BubbleLayout) rootView, tvDelete, tvUpdate);
    }
    // Only a break reaches this line, and id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
