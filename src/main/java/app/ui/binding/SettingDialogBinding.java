/*
 * Binds a dialog layout whose FrameLayout root is also exposed as cl, alongside a container, a
 * close image and a text. bind finds three children by id and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.zz.acnsdp.R;

public final class SettingDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BLLinearLayout blWindowParent;

  /**
   * Same object as rootView; bind sets it from the root itself, so it never needs a lookup.
   */
  public final FrameLayout cl;

  public final ImageView ivClose;

  public final TextView tvSetting;

  private SettingDialogBinding(FrameLayout rootView,
      BLLinearLayout blWindowParent, FrameLayout cl,
      ImageView ivClose, TextView tvSetting) {
    this.rootView = rootView;
    this.blWindowParent = blWindowParent;
    this.cl = cl;
    this.ivClose = ivClose;
    this.tvSetting = tvSetting;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SettingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so addView alone attaches the root, and only when attachToParent is
    // true with a non-null parent.
    View root = inflater.inflate(R.layout.setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bl_window_parent;
      BLLinearLayout blWindowParent = rootView.findViewById(id);
      if (blWindowParent == null) {
        break missingId;
      }

      // This cast runs after the bl_window_parent check. A root lacking that id reports it as
      // missing even if the root is not a FrameLayout; otherwise a wrong root type fails here with
      // ClassCastException.
      FrameLayout cl = (FrameLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      return new SettingDialogBinding((FrameLayout) rootView, blWindowParent, cl, ivClose,
          tvSetting);
    }
    // Resolves the failing id to its resource name so the exception names the absent view, such as
    // one ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
