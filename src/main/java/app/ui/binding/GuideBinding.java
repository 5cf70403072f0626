/*
 * Holds typed references to the views of the guide layout, rooted at a LinearLayout. inflate
 * builds the tree without attaching it, optionally adds it to the parent, then hands it to bind.
 * bind checks five children by id in a fixed order and builds the holder; guideParent is not
 * looked up but is the root itself. The first child that is missing stops binding with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLFrameLayout;
import com.zz.acnsdp.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLFrameLayout guideBg;

  @NonNull
  public final ImageView guideIvPersonal;

  @NonNull
  public final ImageView guideIvTriangle;

  @NonNull
  public final LinearLayout guideParent;

  @NonNull
  public final TextView guideTvLogin;

  @NonNull
  public final TextView tvKnown;

  private GuideBinding(@NonNull LinearLayout rootView, @NonNull BLFrameLayout guideBg,
      @NonNull ImageView guideIvPersonal, @NonNull ImageView guideIvTriangle,
      @NonNull LinearLayout guideParent, @NonNull TextView guideTvLogin, @NonNull TextView tvKnown) {
    this.rootView = rootView;
    this.guideBg = guideBg;
    this.guideIvPersonal = guideIvPersonal;
    this.guideIvTriangle = guideIvTriangle;
    this.guideParent = guideParent;
    this.guideTvLogin = guideTvLogin;
    this.tvKnown = tvKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated; adding is done
    // separately, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id set.
    int id;
    // id is reassigned before every lookup so that a break reports the right view. For example, if
    // guide_iv_triangle is absent, guide_bg and guide_iv_personal are found, the third step
    // breaks, and the message names guide_iv_triangle.
    missingId: {
      id = R.id.guide_bg;
      BLFrameLayout guideBg = rootView.findViewById(id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.guide_iv_personal;
      ImageView guideIvPersonal = rootView.findViewById(id);
      if (guideIvPersonal == null) {
        break missingId;
      }

      id = R.id.guide_iv_triangle;
      ImageView guideIvTriangle = rootView.findViewById(id);
      if (guideIvTriangle == null) {
        break missingId;
      }

      // Same object as rootView; the cast throws ClassCastException if the root is not a
      // LinearLayout, but only after the first three lookups have succeeded.
      LinearLayout guideParent = (LinearLayout) rootView;

      id = R.id.guide_tv_login;
      TextView guideTvLogin = rootView.findViewById(id);
      if (guideTvLogin == null) {
        break missingId;
      }

      id = R.id.tv_known;
      TextView tvKnown = rootView.findViewById(id);
      if (tvKnown == null) {
        break missingId;
      }

      return new GuideBinding((LinearLayout) rootView, guideBg, guideIvPersonal, guideIvTriangle,
          guideParent, guideTvLogin, tvKnown);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
