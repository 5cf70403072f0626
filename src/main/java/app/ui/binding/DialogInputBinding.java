/*
 * Binds the dialog_input layout, which has a card, a code field, two icons, two rows and five text
 * views, to typed fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks every required child in a fixed order and builds the binding only when all are present.
 * If one is missing, bind throws with the resource name of the first absent id. One field,
 * rlParent, is not looked up at all and is the root itself, so it and getRoot always return the
 * same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivCaveat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final FrameLayout rlParent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private DialogInputBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull EditText etCode, @NonNull ImageView ivCaveat, @NonNull ImageView ivClose,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llTips, @NonNull FrameLayout rlParent,
      @NonNull TextView tvContent, @NonNull TextView tvNegative, @NonNull TextView tvPositive,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.etCode = etCode;
    this.ivCaveat = ivCaveat;
    this.ivClose = ivClose;
    this.llInput = llInput;
    this.llTips = llTips;
    this.rlParent = rlParent;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller places getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up layout params from it without being added;
    // addView then attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the exception reports when several views are
      // missing; card is checked first.
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_caveat;
      ImageView ivCaveat = rootView.findViewById(id);
      if (ivCaveat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself fills rlParent. This cast runs before the
      // remaining lookups, so a root that is not a FrameLayout throws ClassCastException even if
      // tv_content or later views are also missing.
      FrameLayout rlParent = (FrameLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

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

      return new DialogInputBinding((FrameLayout) rootView, card, etCode, ivCaveat, ivClose,
          llInput, llTips, rlParent, tvContent, tvNegative, tvPositive, tvTips, tvTitle);
    }
    // The break leaves id set to the failed lookup, which is turned into a package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
