/*
 * Binds the password_item layout, whose BubbleLayout root holds four BLTextView children under ids
 * tv_2fa_code, tv_password, tv_url and tv_username. blParent is not a looked-up child but the root
 * cast to BubbleLayout, so it and getRoot() are the same view. bind casts first and then checks
 * the four ids in order. A root of another type therefore fails with ClassCastException before any
 * id is checked, and a missing child fails with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.bubble.BubbleLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PasswordItemBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * Alias of rootView: both fields hold the same BubbleLayout instance.
   */
  @NonNull
  public final BubbleLayout blParent;

  @NonNull
  public final BLTextView tv2faCode;

  @NonNull
  public final BLTextView tvPassword;

  @NonNull
  public final BLTextView tvUrl;

  @NonNull
  public final BLTextView tvUsername;

  private PasswordItemBinding(@NonNull BubbleLayout rootView, @NonNull BubbleLayout blParent,
      @NonNull BLTextView tv2faCode, @NonNull BLTextView tvPassword, @NonNull BLTextView tvUrl,
      @NonNull BLTextView tvUsername) {
    this.rootView = rootView;
    this.blParent = blParent;
    this.tv2faCode = tv2faCode;
    this.tvPassword = tvPassword;
    this.tvUrl = tvUrl;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind starts from the layout root. Manual attachment below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.password_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taking the root as blParent needs no lookup and cannot break out of the block. Its only
      // failure is the ClassCastException from this cast.
      BubbleLayout blParent = (BubbleLayout) rootView;

      // Checked in this order. With tv_password and tv_username both absent, the message names
      // tv_password.
      id = R.id.tv_2fa_code;
      BLTextView tv2faCode = rootView.findViewById(id);
      if (tv2faCode == null) {
        break missingId;
      }

      id = R.id.tv_password;
      BLTextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_url;
      BLTextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.tv_username;
      BLTextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new PasswordItemBinding((BubbleLayout) rootView, blParent, tv2faCode, tvPassword,
          tvUrl, tvUsername);
    }
    // The message carries the resource name of the id from the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
