/*
 * Holds typed references to the views of the verify_code layout, rooted at a FrameLayout. inflate
 * produces the tree and hands its root to bind. bind looks up nine children by id in a fixed order
 * and passes them, with the root, to the private constructor. rlParent is not looked up but is the
 * root itself, so the root is referenced twice. A missing child stops binding with a
 * NullPointerException naming that child's id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;
import com.zz.acnsdp.view.SplitEditTextView;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final SplitEditTextView et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Same object as rootView and getRoot(), bound from a cast rather than a lookup.
   */
  @NonNull
  public final FrameLayout rlParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup has succeeded; its parameter order must match that
   * call.
   */
  private VerifyCodeBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull SplitEditTextView et, @NonNull ImageView ivClose, @NonNull LinearLayout llTips,
      @NonNull FrameLayout rlParent, @NonNull TextView tvContent, @NonNull TextView tvGetCode,
      @NonNull TextView tvPhone, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.et = et;
    this.ivClose = ivClose;
    this.llTips = llTips;
    this.rlParent = rlParent;
    this.tvContent = tvContent;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attachToParent true
    // needs a non-null parent for this addView.
    View root = inflater.inflate(R.layout.verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id set.
    int id;
    // Each step sets id first, so a break leaves id on the view that was not found; lookups after
    // that are skipped.
    missingId: {
      id = R.id.card;
      // The result is cast to CardView on assignment, so a view with id card of another class
      // throws ClassCastException instead of reaching the null check.
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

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

      // The cast runs only after the first four lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout rlParent = (FrameLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The id keeps its mixed case, tv_getCode, while the field is tvGetCode; the layout must use
      // the id name.
      id = R.id.tv_getCode;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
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

      // Reached only after all nine lookups succeeded; the root is passed once as rootView and
      // once as rlParent.
      return new VerifyCodeBinding((FrameLayout) rootView, card, et, ivClose, llTips, rlParent,
          tvContent, tvGetCode, tvPhone, tvTips, tvTitle);
    }
    // For example, if tv_phone is absent, the six lookups before it succeed, the seventh breaks,
    // and the message names tv_phone's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
