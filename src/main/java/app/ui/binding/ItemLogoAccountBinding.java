/*
 * Binds the item_logo_account layout to typed fields: a logo frame holding an image and a text
 * logo, an arrow icon, a name and an account name, all under a ConstraintLayout root. The inflate
 * overloads build the tree and delegate to bind. bind checks each required id in a fixed order and
 * either returns the binding or throws naming the first missing view. The layout matches item_logo
 * apart from the extra account-name text view.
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

public final class ItemLogoAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frLogo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final BLTextView tvLogo;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind with all views confirmed.
   */
  private ItemLogoAccountBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frLogo,
      @NonNull ImageView ivArrow, @NonNull ShapeableImageView ivLogo,
      @NonNull TextView tvAccountName, @NonNull BLTextView tvLogo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frLogo = frLogo;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.tvAccountName = tvAccountName;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root lacks parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attach is always false here. The
    // explicit addView below attaches the root, and a null parent with attachToParent true fails
    // at that call.
    View root = inflater.inflate(R.layout.item_logo_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order fr_logo, iv_arrow, iv_logo, tv_account_name, tv_logo, tv_name;
      // the first null one is the one reported.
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

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after every child was found.
      return new ItemLogoAccountBinding((ConstraintLayout) rootView, frLogo, ivArrow, ivLogo,
          tvAccountName, tvLogo, tvName);
    }
    // id holds the lookup that failed when the block was left; getResourceName converts it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
