/*
 * Binds R.layout.succeed, whose root is a BLRelativeLayout holding an image and a text. inflate
 * builds the tree, attaches it only when asked, and calls bind. bind looks up iv_succeed and tv
 * and throws a NullPointerException naming the first missing id. The ll field is the root itself,
 * so ll and getRoot() are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLRelativeLayout;
import com.zz.acnsdp.R;

public final class SucceedBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final ImageView ivSucceed;

  @NonNull
  public final BLRelativeLayout ll;

  @NonNull
  public final TextView tv;

  private SucceedBinding(@NonNull BLRelativeLayout rootView, @NonNull ImageView ivSucceed,
      @NonNull BLRelativeLayout ll, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivSucceed = ivSucceed;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SucceedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so bind gets the layout root; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SucceedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_succeed;
      ImageView ivSucceed = rootView.findViewById(id);
      if (ivSucceed == null) {
        break missingId;
      }

      // ll comes from casting the root, not from a lookup, so it leaves id unchanged; a root of
      // another class throws ClassCastException here, after iv_succeed has already been found.
      BLRelativeLayout ll = (BLRelativeLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // ll is passed twice, as the root and as the ll field.
      return new SucceedBinding(ll, ivSucceed, ll, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
