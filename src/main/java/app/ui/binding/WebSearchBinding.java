/*
 * Wraps the web_search layout in typed references to its RelativeLayout root and fifteen IDs
 * resolved under it, one of which is wrapped in a nested NetworkErrorBinding. Either inflate
 * overload builds the tree and hands it to bind, which can also take a tree inflated elsewhere.
 * bind checks each ID in order and throws at the first one absent. For the include it finds the
 * included root as a plain View and delegates to NetworkErrorBinding.bind, while rlParent is the
 * root itself rather than a lookup.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.noober.background.view.BLImageView;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.SuperSwipeRefreshLayout;

public final class WebSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final FrameLayout frSearch;

  /**
   * A nested binding rather than a View; its own fields come from NetworkErrorBinding.bind on the
   * view found under include_network_error.
   */
  @NonNull
  public final NetworkErrorBinding includeNetworkError;

  @NonNull
  public final BLImageView ivDelete;

  @NonNull
  public final ImageView ivSdp2fa;

  @NonNull
  public final ImageView ivSdpPassword;

  @NonNull
  public final LinearLayout llPmOrAuthContainer;

  @NonNull
  public final LinearLayout llWebUrl;

  @NonNull
  public final LinearProgressIndicator pgView;

  /**
   * The same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlWeb;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final SuperSwipeRefreshLayout swr;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvWebSite;

  private WebSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText etUrl,
      @NonNull FrameLayout frSearch, @NonNull NetworkErrorBinding includeNetworkError,
      @NonNull BLImageView ivDelete, @NonNull ImageView ivSdp2fa, @NonNull ImageView ivSdpPassword,
      @NonNull LinearLayout llPmOrAuthContainer, @NonNull LinearLayout llWebUrl,
      @NonNull LinearProgressIndicator pgView, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlWeb,
      @NonNull RecyclerView rvSearch, @NonNull SuperSwipeRefreshLayout swr,
      @NonNull TextView tvCancel, @NonNull TextView tvWebSite) {
    this.rootView = rootView;
    this.etUrl = etUrl;
    this.frSearch = frSearch;
    this.includeNetworkError = includeNetworkError;
    this.ivDelete = ivDelete;
    this.ivSdp2fa = ivSdp2fa;
    this.ivSdpPassword = ivSdpPassword;
    this.llPmOrAuthContainer = llPmOrAuthContainer;
    this.llWebUrl = llWebUrl;
    this.pgView = pgView;
    this.rlParent = rlParent;
    this.rlSearch = rlSearch;
    this.rlWeb = rlWeb;
    this.rvSearch = rvSearch;
    this.swr = swr;
    this.tvCancel = tvCancel;
    this.tvWebSite = tvWebSite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. addView attaches the root afterwards
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.web_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebSearchBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_url;
      EditText etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.fr_search;
      FrameLayout frSearch = rootView.findViewById(id);
      if (frSearch == null) {
        break missingId;
      }

      id = R.id.include_network_error;
      // Found as a plain View and only checked for null here; its children are resolved by the
      // nested bind call that follows.
      View includeNetworkError = rootView.findViewById(id);
      if (includeNetworkError == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and nothing here catches what it throws, so a failure
      // inside NetworkErrorBinding.bind propagates as is rather than as this method's message.
      NetworkErrorBinding bindIncludeNetworkError = NetworkErrorBinding.bind(includeNetworkError);

      id = R.id.iv_delete;
      BLImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_sdp_2fa;
      ImageView ivSdp2fa = rootView.findViewById(id);
      if (ivSdp2fa == null) {
        break missingId;
      }

      id = R.id.iv_sdp_password;
      ImageView ivSdpPassword = rootView.findViewById(id);
      if (ivSdpPassword == null) {
        break missingId;
      }

      id = R.id.ll_pm_or_auth_container;
      LinearLayout llPmOrAuthContainer = rootView.findViewById(id);
      if (llPmOrAuthContainer == null) {
        break missingId;
      }

      id = R.id.ll_web_url;
      LinearLayout llWebUrl = rootView.findViewById(id);
      if (llWebUrl == null) {
        break missingId;
      }

      id = R.id.pg_view;
      LinearProgressIndicator pgView = rootView.findViewById(id);
      if (pgView == null) {
        break missingId;
      }

      // No ID check here: the root is cast to RelativeLayout, throwing ClassCastException for any
      // other root type after the first nine lookups.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout rlWeb = rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.swr;
      SuperSwipeRefreshLayout swr = rootView.findViewById(id);
      if (swr == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_web_site;
      TextView tvWebSite = rootView.findViewById(id);
      if (tvWebSite == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups and the nested bind succeed.
      return new WebSearchBinding((RelativeLayout) rootView, etUrl, frSearch, bindIncludeNetworkError,
          ivDelete, ivSdp2fa, ivSdpPassword, llPmOrAuthContainer, llWebUrl, pgView, rlParent,
          rlSearch, rlWeb, rvSearch, swr, tvCancel, tvWebSite);
    }
    // Example: if swr is missing, twelve lookups pass and id holds R.id.swr. The message is then
    // Missing required view with ID: followed by a package:id/swr style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
