/*
 * Binds the list_dialog layout to typed fields: blWindowParentXnxp68s5m3, a close icon, an
 * empty-state row and rv, a RecyclerView, under a FrameLayout root. inflate builds the tree and
 * calls bind. bind resolves the children in order and throws naming the first missing id. The
 * field cl is not looked up; it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.zz.acnsdp.R;

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout blWindowParentXnxp68s5m3;

  /**
   * Holds the same FrameLayout as rootView, because bind assigns it from the root.
   */
  @NonNull
  public final FrameLayout cl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rv;

  private ListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout blWindowParentXnxp68s5m3, @NonNull FrameLayout cl,
      @NonNull ImageView ivClose, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.blWindowParentXnxp68s5m3 = blWindowParentXnxp68s5m3;
    this.cl = cl;
    this.ivClose = ivClose;
    this.llEmpty = llEmpty;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; addView attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // This view is checked first, so it is reported when it and later views are all missing.
      id = R.id.bl_window_parent_xnxp68s5m3;
      BLLinearLayout blWindowParentXnxp68s5m3 = rootView.findViewById(id);
      if (blWindowParentXnxp68s5m3 == null) {
        break missingId;
      }

      // The cast happens before the iv_close, ll_empty and rv lookups, so a non-FrameLayout root
      // throws ClassCastException ahead of any of those missing ids.
      FrameLayout cl = (FrameLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      return new ListDialogBinding((FrameLayout) rootView, blWindowParentXnxp68s5m3, cl, ivClose,
          llEmpty, rv);
    }
    // id still holds the failed lookup; its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
