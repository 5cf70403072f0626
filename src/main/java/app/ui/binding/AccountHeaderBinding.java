/*
 * Holds typed references to the account header's six child views, rooted at a ConstraintLayout.
 * Both inflate overloads end in bind. bind looks up each child by id and returns an immutable
 * instance only when all six are found, so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;

public final class AccountHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frLogo;

  public final ImageView ivArrow;

  public final ShapeableImageView ivLogo;

  public final TextView tvAccountName;

  public final BLTextView tvLogo;

  public final TextView tvName;

  private AccountHeaderBinding(ConstraintLayout rootView,
      FrameLayout frLogo, ImageView ivArrow,
      ShapeableImageView ivLogo, TextView tvAccountName,
      BLTextView tvLogo, TextView tvName) {
    this.rootView = rootView;
    this.frLogo = frLogo;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.tvAccountName = tvAccountName;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AccountHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccountHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and addView
    // does the attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id names the view that was not
      // found.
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

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example when bind is handed some child view instead of the layout's root.
      return new AccountHeaderBinding((ConstraintLayout) rootView, frLogo, ivArrow, ivLogo,
          tvAccountName, tvLogo, tvName);
    }
    // Turns the numeric id into its resource name so the message is readable. For example, if only
    // tv_name is absent, the message ends in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
