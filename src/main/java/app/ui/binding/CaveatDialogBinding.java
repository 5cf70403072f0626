/*
 * Wraps the view tree of R.layout.caveat_dialog so callers reach its children as final fields
 * instead of repeating findViewById. The tree is a FrameLayout root holding a CardView, an
 * ImageView and four TextViews. Both inflate overloads end in bind. bind finds every child by id
 * under the given root and either builds an instance holding all six or throws, naming the first
 * id it could not find. getRoot returns the view to hand to a dialog or a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class CaveatDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type keeps the FrameLayout type so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCaveat;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private CaveatDialogBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull ImageView ivCaveat, @NonNull TextView tvContent, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivCaveat = ivCaveat;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaveatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot turn the layout_ attributes on the layout's root into
    // layout params, so the root is sized by whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaveatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so the returned view is the layout's root
    // and bind can search from it. parent still supplies the layout params for that root. A true
    // attachToParent with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.caveat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaveatDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_caveat;
      ImageView ivCaveat = rootView.findViewById(id);
      if (ivCaveat == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here, not the missing-id error.
      return new CaveatDialogBinding((FrameLayout) rootView, card, ivCaveat, tvContent, tvNegative,
          tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
