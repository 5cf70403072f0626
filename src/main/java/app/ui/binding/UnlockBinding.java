/*
 * Binds the unlock layout, a RelativeLayout with one text view, to a typed field. inflate builds
 * the tree and calls bind, which looks up tv_un_lock and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;

public final class UnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView tvUnLock;

  private UnlockBinding(@NonNull RelativeLayout rootView, @NonNull BLTextView tvUnLock) {
    this.rootView = rootView;
    this.tvUnLock = tvUnLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockBinding bind(@NonNull View rootView) {
    // There is a single lookup, so a plain if replaces the labeled block used for several views.
    int id = R.id.tv_un_lock;
    BLTextView tvUnLock = rootView.findViewById(id);
    if (tvUnLock == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new UnlockBinding((RelativeLayout) rootView, tvUnLock);
  }
}
