/*
 * Inflates or wraps the network_error layout and resolves its four TextViews into final fields,
 * failing fast when any is absent. Both inflate overloads end in bind. Bind walks the IDs in a
 * fixed order inside a labeled block. It either builds the binding or falls out with the last ID
 * it tried, which becomes a NullPointerException naming that resource. The private constructor
 * sets every field once, and the class keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

/**
 * Typed references to network_error. frNetworkError is the root itself, so frNetworkError and
 * getRoot return the same FrameLayout.
 */
public final class NetworkErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frNetworkError;

  @NonNull
  public final TextView tvNetworkContent;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvTitle;

  private NetworkErrorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frNetworkError,
      @NonNull TextView tvNetworkContent, @NonNull TextView tvRefresh, @NonNull TextView tvSolution,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frNetworkError = frNetworkError;
    this.tvNetworkContent = tvNetworkContent;
    this.tvRefresh = tvRefresh;
    this.tvSolution = tvSolution;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout parameters. Attaching
    // happens in the branch below, so a false flag leaves the root detached. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when all four TextViews exist.
      FrameLayout frNetworkError = (FrameLayout) rootView;

      id = R.id.tv_network_content;
      TextView tvNetworkContent = rootView.findViewById(id);
      if (tvNetworkContent == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = rootView.findViewById(id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NetworkErrorBinding((FrameLayout) rootView, frNetworkError, tvNetworkContent,
          tvRefresh, tvSolution, tvTitle);
    }
    // id still holds the ID that failed. For example, a layout lacking tv_refresh passes the
    // tv_network_content check, sets id to R.id.tv_refresh and breaks, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
