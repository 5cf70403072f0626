/*
 * Inflates the pop_2fa_code layout and gathers its FrameLayout root, a SplitEditTextView and five
 * other views into a holder built only by bind, which both inflate overloads call last. The root
 * is kept twice, as rootView and as the public rlParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;
import com.zz.acnsdp.view.SplitEditTextView;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SplitEditTextView et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Same object as rootView: bind casts the root instead of looking it up by id.
   */
  @NonNull
  public final FrameLayout rlParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private InputDialogBinding(@NonNull FrameLayout rootView, @NonNull SplitEditTextView et,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTips, @NonNull FrameLayout rlParent,
      @NonNull TextView tvContent, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.et = et;
    this.ivClose = ivClose;
    this.llTips = llTips;
    this.rlParent = rlParent;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource ID
    View root = inflater.inflate(R.layout.pop_2fa_code, parent, false);
    // The inflater never attaches; this line does, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written to id before its lookup, so after a break id names the first missing
    // view. For example, with et present and ll_tips absent, the message names ll_tips and
    // tv_content onward is never searched.
    missingId: {
      id = R.id.et;
      SplitEditTextView et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a FrameLayout passes the first
      // three checks and then throws ClassCastException before tv_content is searched.
      FrameLayout rlParent = (FrameLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rlParent fills both the rootView and the rlParent arguments.
      return new InputDialogBinding(rlParent, et, ivClose, llTips, rlParent,
          tvContent, tvTips, tvTitle);
    }
    // Runs only after a break; the local missingId does not clash with the label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
