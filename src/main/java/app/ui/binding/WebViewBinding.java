/*
 * Binds the web_view layout: a RelativeLayout root holding a FrameLayout, an ImageView and a
 * WebView, each fetched once by id so callers use fields. inflate builds the tree and hands its
 * root to bind. bind checks fr_back, iv_back and webview in that order and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class WebViewBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final WebView webview;

  private WebViewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frBack,
      @NonNull ImageView ivBack, @NonNull WebView webview) {
    this.rootView = rootView;
    this.frBack = frBack;
    this.ivBack = ivBack;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root. Manual attachment below
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fr_back;
      FrameLayout frBack = rootView.findViewById(id);
      if (frBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is only located here. bind applies no settings to it and loads nothing.
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a non-RelativeLayout root throws
      // ClassCastException rather than the missing-id error.
      return new WebViewBinding((RelativeLayout) rootView, frBack, ivBack, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
