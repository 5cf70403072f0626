/*
 * Inflates the pop_app_detail layout and wraps its LinearLayout root and two TextViews in a holder
 * that only bind builds; both inflate overloads pass through bind. The root is stored twice, as
 * rootView and as rlParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class AppDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final TextView tvAppDetail;

  @NonNull
  public final TextView tvCancel;

  private AppDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlParent,
      @NonNull TextView tvAppDetail, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rlParent = rlParent;
    this.tvAppDetail = tvAppDetail;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource ID
    View root = inflater.inflate(R.layout.pop_app_detail, parent, false);
    // Attaching is done by hand after inflating with attachToRoot false, so a true attachToParent
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before either id is checked.
      LinearLayout rlParent = (LinearLayout) rootView;

      id = R.id.tv_app_detail;
      TextView tvAppDetail = rootView.findViewById(id);
      if (tvAppDetail == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new AppDetailBinding((LinearLayout) rootView, rlParent, tvAppDetail, tvCancel);
    }
    // Runs only after a break. The local missingId does not clash with the label of the same name,
    // because labels and variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
