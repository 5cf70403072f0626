/*
 * Binds a result layout whose BLRelativeLayout root doubles as the ll field, plus an image and a
 * text found by id. bind throws on the first child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLRelativeLayout;
import com.zz.acnsdp.R;

public final class SucceedResultBinding implements ViewBinding {
  private final BLRelativeLayout rootView;

  public final ImageView ivSucceed;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by an id lookup.
   */
  public final BLRelativeLayout ll;

  public final TextView tv;

  private SucceedResultBinding(BLRelativeLayout rootView,
      ImageView ivSucceed, BLRelativeLayout ll,
      TextView tv) {
    this.rootView = rootView;
    this.ivSucceed = ivSucceed;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  public static SucceedResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SucceedResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through addView below.
    View root = inflater.inflate(R.layout.succeed_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SucceedResultBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_succeed;
      ImageView ivSucceed = rootView.findViewById(id);
      if (ivSucceed == null) {
        break missingId;
      }

      // This cast comes after the iv_succeed check. If iv_succeed is absent, the missing id is
      // reported first; otherwise a root of another type throws ClassCastException here.
      BLRelativeLayout ll = (BLRelativeLayout) rootView;

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new SucceedResultBinding((BLRelativeLayout) rootView, ivSucceed, ll, tv);
    }
    // Turns the stored id into its resource name so the message says which of iv_succeed or tv was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
