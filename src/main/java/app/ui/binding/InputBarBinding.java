/*
 * Binds the input_bar layout: a RelativeLayout root holding an EditText, a delete ImageView and a
 * LinearLayout, reached as fields. inflate creates the view tree and defers to bind. bind checks
 * the ids et, iv_delete and ll_func in that order and throws on the first one not found under the
 * root, so an instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class InputBarBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its RelativeLayout type so callers can set relative
   * layout rules without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llFunc;

  private InputBarBinding(@NonNull RelativeLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llFunc) {
    this.rootView = rootView;
    this.et = et;
    this.ivDelete = ivDelete;
    this.llFunc = llFunc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unresolved until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so bind receives the layout root. Attaching is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = rootView.findViewById(id);
      if (llFunc == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type throws ClassCastException
      // only after all three children are found.
      return new InputBarBinding((RelativeLayout) rootView, et, ivDelete, llFunc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
