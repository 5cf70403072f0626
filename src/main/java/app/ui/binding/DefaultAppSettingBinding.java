/*
 * Holds typed references to the views of the default_app_setting layout, whose root is a
 * RelativeLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * can also be called on a tree inflated elsewhere: it looks up each required child by id and fills
 * the private constructor. The first missing child ends binding with a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;

public final class DefaultAppSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLImageView ivClose;

  @NonNull
  public final RelativeLayout rlSettingDefaultApp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BLTextView tvSetting;

  private DefaultAppSettingBinding(@NonNull RelativeLayout rootView, @NonNull BLImageView ivClose,
          @NonNull RelativeLayout rlSettingDefaultApp, @NonNull TextView tvContent,
          @NonNull BLTextView tvSetting) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlSettingDefaultApp = rlSettingDefaultApp;
    this.tvContent = tvContent;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout params from the XML get no container to be
    // built for, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params here; attaching is done
    // by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.default_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultAppSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id set.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the view that was
    // not found.
    missingId: {
      id = R.id.iv_close;
      BLImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Not looked up: this field is the root itself, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rlSettingDefaultApp = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      BLTextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      return new DefaultAppSettingBinding((RelativeLayout) rootView, ivClose, rlSettingDefaultApp,
          tvContent, tvSetting);
    }
    // getResourceName turns the id left by the failed step into its full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
