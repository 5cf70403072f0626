/*
 * Inflates or wraps the sdp_authenticator layout and resolves fifteen child views into final
 * fields. These are an account text field, a floating action button, the empty-state frame, three
 * icons, three LinearLayouts, two RelativeLayouts, two RecyclerViews and two TextViews. Both
 * inflate overloads end in bind. Bind looks the IDs up in field order inside a labeled block and
 * either builds the binding or throws a NullPointerException naming the first ID that returned
 * null. The fields never change after the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zz.acnsdp.R;

/**
 * Typed references to sdp_authenticator: the account list, its search page and the empty state
 * over both.
 */
public final class SdpAuthenticatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frEmpty;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llGoogle;

  @NonNull
  public final LinearLayout llMicrosoft;

  @NonNull
  public final LinearLayout llSdp;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancel;

  /**
   * The constructor is private, so instances come only from bind. Bind passes the same view both
   * as rootView and as the source of every lookup.
   */
  private SdpAuthenticatorBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccount,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout frEmpty, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull LinearLayout llGoogle,
      @NonNull LinearLayout llMicrosoft, @NonNull LinearLayout llSdp,
      @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvAccount, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.fab = fab;
    this.frEmpty = frEmpty;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.llGoogle = llGoogle;
    this.llMicrosoft = llMicrosoft;
    this.llSdp = llSdp;
    this.rlHome = rlHome;
    this.rlSearch = rlSearch;
    this.rv = rv;
    this.rvSearch = rvSearch;
    this.tvAccount = tvAccount;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdpAuthenticatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdpAuthenticatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout parameters. The root is attached in the
    // branch below, where a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sdp_authenticator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdpAuthenticatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Searches run in field order, so which ID is reported when several are missing depends only
      // on this sequence.
      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.fab;
      // fab must be a FloatingActionButton. A view with this ID of another class throws
      // ClassCastException at the assignment, before any null check.
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fr_empty;
      FrameLayout frEmpty = rootView.findViewById(id);
      if (frEmpty == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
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

      id = R.id.rl_home;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      // rv and rv_search are separate IDs, and each must be a RecyclerView. If either one is
      // missing, bind throws.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass. A root that is not a FrameLayout
      // therefore throws ClassCastException here rather than the missing-view exception.
      return new SdpAuthenticatorBinding((FrameLayout) rootView, etAccount, fab, frEmpty, ivBack,
          ivClose, ivDelete, llGoogle, llMicrosoft, llSdp, rlHome, rlSearch, rv, rvSearch,
          tvAccount, tvCancel);
    }
    // For example, for a layout lacking ll_microsoft, the block exits with id at R.id.ll_microsoft
    // after seven earlier lookups succeed. ll_sdp and the later IDs are never searched, and
    // getResourceName supplies the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
