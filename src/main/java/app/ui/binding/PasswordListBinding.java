/*
 * Binds the password_list layout: a FrameLayout root with a ConstraintLayout, two ImageViews, a
 * RecyclerView and an included sub-layout wrapped in its own PasswordManagerEmptyBinding. bind
 * resolves views in the order cl_parent, include_password_manager_empty, iv_close, iv_text_logo,
 * rv. The nested binding is built partway through, so its own checks run before the last three ids
 * are looked up. flParent is the root itself, not a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class PasswordListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flParent;

  /**
   * Nested binding over the included subtree. Views inside that layout are reached through it, not
   * as fields of this class.
   */
  @NonNull
  public final PasswordManagerEmptyBinding includePasswordManagerEmpty;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final RecyclerView rv;

  private PasswordListBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull FrameLayout flParent, @NonNull PasswordManagerEmptyBinding includePasswordManagerEmpty,
      @NonNull ImageView ivClose, @NonNull ImageView ivTextLogo, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flParent = flParent;
    this.includePasswordManagerEmpty = includePasswordManagerEmpty;
    this.ivClose = ivClose;
    this.ivTextLogo = ivTextLogo;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root. Attaching by hand needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.password_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_parent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      // A cast, not a lookup: flParent and getRoot() are one object. A non-FrameLayout root throws
      // ClassCastException here, after cl_parent has already been found.
      FrameLayout flParent = (FrameLayout) rootView;

      // The view under this id is the included layout's root and is handed to
      // PasswordManagerEmptyBinding.bind. Any exception from that call leaves this method directly, not
      // through the missing-id message below.
      id = R.id.include_password_manager_empty;
      View includePasswordManagerEmpty = rootView.findViewById(id);
      if (includePasswordManagerEmpty == null) {
        break missingId;
      }
      // The nested bind searches only the included subtree, so its lookups cannot match views
      // elsewhere in this layout.
      PasswordManagerEmptyBinding binding_includePasswordManagerEmpty = PasswordManagerEmptyBinding.bind(includePasswordManagerEmpty);

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_text_logo;
      ImageView ivTextLogo = rootView.findViewById(id);
      if (ivTextLogo == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Since flParent's cast already succeeded, this
      // one cannot fail.
      return new PasswordListBinding((FrameLayout) rootView, clParent, flParent,
          binding_includePasswordManagerEmpty, ivClose, ivTextLogo, rv);
    }
    // Reached only from a break, so id still holds the last id assigned before the miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
