/*
 * Binds the item_logo layout to typed fields: a logo frame, an arrow icon, an image logo, a text
 * logo and a name, under a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * finds each child by id in order and throws on the first one missing. Only a fully resolved set
 * of views produces a binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;

public final class ItemLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frLogo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final BLTextView tvLogo;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every binding has passed bind's checks.
   */
  private ItemLogoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frLogo,
      @NonNull ImageView ivArrow, @NonNull ShapeableImageView ivLogo, @NonNull BLTextView tvLogo,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frLogo = frLogo;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without parent layout params and left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; the addView below attaches the root,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order, from fr_logo to tv_name, decides which id is reported when more than one
      // view is missing.
      id = R.id.fr_logo;
      FrameLayout frLogo = rootView.findViewById(id);
      if (frLogo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      BLTextView tvLogo = rootView.findViewById(id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a ConstraintLayout still throws
      // ClassCastException here.
      return new ItemLogoBinding((ConstraintLayout) rootView, frLogo, ivArrow, ivLogo, tvLogo,
          tvName);
    }
    // Only a break reaches here, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
