/*
 * Inflates the pop_2fa layout and wraps its RelativeLayout root with a RecyclerView, two
 * ImageViews, four LinearLayouts and another RelativeLayout. Both inflate overloads end in bind.
 * bind searches eight ids in a fixed order, takes the root itself as rlParent, and hands
 * everything to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

/**
 * Holds typed references to the views of the pop_2fa layout. The constructor is private, so
 * instances come only from bind, and every field refers to a view that was actually found.
 */
public final class TwoFaPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTextLogo;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout llMicrosoft;

  @NonNull
  public final LinearLayout llSdp;

  @NonNull
  public final RelativeLayout rlData;

  /**
   * Not found by id: bind casts the root view to RelativeLayout, so this field and rootView refer
   * to one view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rv;

  private TwoFaPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTextLogo, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llGoogle,
      @NonNull LinearLayout llMicrosoft, @NonNull LinearLayout llSdp,
      @NonNull RelativeLayout rlData, @NonNull RelativeLayout rlParent,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTextLogo = ivTextLogo;
    this.llEmpty = llEmpty;
    this.llGoogle = llGoogle;
    this.llMicrosoft = llMicrosoft;
    this.llSdp = llSdp;
    this.rlData = rlData;
    this.rlParent = rlParent;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFaPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoFaPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource ID
    View root = inflater.inflate(R.layout.pop_2fa, parent, false);
    // The inflater is told not to attach, so attaching happens here and needs a non-null parent
    // when attachToParent is true. A parent given with false still supplies layout params for the
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFaPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and read only after a break, so the exception names the first
    // id, in the order below, that findViewById could not find. With rl_data absent, for example,
    // the message names rl_data and rv is not searched.
    missingId: {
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

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_google;
      LinearLayout llGoogle = rootView.findViewById(id);
      if (llGoogle == null) {
        break missingId;
      }

      id = R.id.ll_microsoft;
      LinearLayout llMicrosoft = rootView.findViewById(id);
      if (llMicrosoft == null) {
        break missingId;
      }

      id = R.id.ll_sdp;
      LinearLayout llSdp = rootView.findViewById(id);
      if (llSdp == null) {
        break missingId;
      }

      id = R.id.rl_data;
      RelativeLayout rlData = rootView.findViewById(id);
      if (rlData == null) {
        break missingId;
      }

      // This cast runs after the first seven lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only when all of those views exist.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in rlParent.
      return new TwoFaPopupBinding((RelativeLayout) rootView, ivClose, ivTextLogo, llEmpty,
          llGoogle, llMicrosoft, llSdp, rlData, rlParent, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
