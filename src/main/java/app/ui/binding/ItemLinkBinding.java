/*
 * Binds the item_link layout to typed fields: an icon frame and icon from the background-view
 * library, a delete icon, and title and url text views under a RelativeLayout root. inflate
 * creates the tree and calls bind. bind resolves the five children in order and throws with the
 * first missing id. A binding is only constructed once all five are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLImageView;
import com.zz.acnsdp.R;

public final class ItemLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLFrameLayout frIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final BLImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrl;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private ItemLinkBinding(@NonNull RelativeLayout rootView, @NonNull BLFrameLayout frIcon,
      @NonNull ImageView ivDelete, @NonNull BLImageView ivIcon, @NonNull TextView tvTitle,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.frIcon = frIcon;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without adding it.
    // The addView below then attaches it, which fails if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run fr_icon, iv_delete, iv_icon, tv_title, tv_url, so with both fr_icon and tv_url
      // absent the message names fr_icon.
      id = R.id.fr_icon;
      BLFrameLayout frIcon = rootView.findViewById(id);
      if (frIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      BLImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // Every child exists by this point; the cast throws ClassCastException if the top view is
      // not a RelativeLayout.
      return new ItemLinkBinding((RelativeLayout) rootView, frIcon, ivDelete, ivIcon, tvTitle,
          tvUrl);
    }
    // Reached only through a break, with id left at the failed lookup and resolved to its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
