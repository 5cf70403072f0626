/*
 * Binds the views of the account item layout, R.layout.account_item, to typed final fields.
 * inflate creates the tree, attaches it to a parent only on request, and passes the root to bind.
 * bind looks up thirteen ids in order and either builds the binding or throws a
 * NullPointerException naming the first id not found. The root must be a ConstraintLayout, since
 * bind casts it to that class.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.TwoFaCountDownView;

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frLogo;

  /**
   * A ConstraintLayout Group is itself a view with an id, so it is found and stored like the
   * others; changing its visibility affects the views it references in the layout.
   */
  @NonNull
  public final Group gp2fa;

  @NonNull
  public final Group gpPassword;

  @NonNull
  public final ImageView ivCopyPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final TwoFaCountDownView tfa;

  @NonNull
  public final TextView tv2faCode;

  @NonNull
  public final TextView tvAccountName;

  /**
   * Typed as BLTextView, so the view under tv_logo must be that class or a subclass; a plain
   * TextView there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLTextView tvLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvUrl;

  /**
   * Private; bind is the only caller and passes the views in exactly this order, and since several
   * share a type, a swapped argument would still compile.
   */
  private AccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frLogo,
      @NonNull Group gp2fa, @NonNull Group gpPassword, @NonNull ImageView ivCopyPassword,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSee, @NonNull TwoFaCountDownView tfa,
      @NonNull TextView tv2faCode, @NonNull TextView tvAccountName, @NonNull BLTextView tvLogo,
      @NonNull TextView tvName, @NonNull TextView tvPassword, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.frLogo = frLogo;
    this.gp2fa = gp2fa;
    this.gpPassword = gpPassword;
    this.ivCopyPassword = ivCopyPassword;
    this.ivLogo = ivLogo;
    this.ivSee = ivSee;
    this.tfa = tfa;
    this.tv2faCode = tv2faCode;
    this.tvAccountName = tvAccountName;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; passing a parent with
    // attachToParent false gives those params without adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so the returned view is the item root, not parent; adding
    // happens below only if asked.
    View root = inflater.inflate(R.layout.account_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If fr_logo exists but gp_2fa does not, the break leaves id equal to R.id.gp_2fa, and that is
    // the name put into the exception.
    missingId: {
      id = R.id.fr_logo;
      FrameLayout frLogo = rootView.findViewById(id);
      if (frLogo == null) {
        break missingId;
      }

      id = R.id.gp_2fa;
      Group gp2fa = rootView.findViewById(id);
      if (gp2fa == null) {
        break missingId;
      }

      id = R.id.gp_password;
      Group gpPassword = rootView.findViewById(id);
      if (gpPassword == null) {
        break missingId;
      }

      id = R.id.iv_copy_password;
      ImageView ivCopyPassword = rootView.findViewById(id);
      if (ivCopyPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = rootView.findViewById(id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.tfa;
      TwoFaCountDownView tfa = rootView.findViewById(id);
      if (tfa == null) {
        break missingId;
      }

      id = R.id.tv_2fa_code;
      TextView tv2faCode = rootView.findViewById(id);
      if (tv2faCode == null) {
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

      id = R.id.tv_password;
      TextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // All thirteen lookups returned non-null by this point; a root of another class still fails
      // here with ClassCastException.
      return new AccountItemBinding((ConstraintLayout) rootView, frLogo, gp2fa, gpPassword,
          ivCopyPassword, ivLogo, ivSee, tfa, tv2faCode, tvAccountName, tvLogo, tvName, tvPassword,
          tvUrl);
    }
    // Converts the failing int id to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
