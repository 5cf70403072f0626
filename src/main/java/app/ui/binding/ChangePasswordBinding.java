/*
 * Inflates the activity_update_password layout and collects its FrameLayout root and twenty-one
 * views found by id into one holder of typed references. Both inflate overloads finish in bind.
 * bind searches the ids in a fixed order and builds the holder through the private constructor
 * only when each one is found, so no field of an instance is null. The root appears twice, as
 * rootView behind getRoot and as the public field cl. Types such as BLLinearLayout,
 * PasswordVerifyView and NestedScrollView are checked only by the cast implied by findViewById's
 * generic return, so a view with the right id but the wrong type fails with ClassCastException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.PasswordVerifyView;

public final class ChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same FrameLayout object as cl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout blWindowParentXnxp68s5m3;

  /**
   * Not looked up by id: bind casts the root view itself to FrameLayout, so cl and rootView are
   * one object, and a change made through either shows in both.
   */
  @NonNull
  public final FrameLayout cl;

  @NonNull
  public final EditText etNewPsd;

  @NonNull
  public final EditText etOldPsd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSeeNewPsd;

  @NonNull
  public final ImageView ivSeeOldPsd;

  @NonNull
  public final LinearLayout llNewPsdTips;

  @NonNull
  public final LinearLayout llOldPsdTips;

  /**
   * pvLen, pvLower, pvNum, pvOther and pvUpper are each required. A layout missing any one of them
   * makes bind throw rather than leave that field null.
   */
  @NonNull
  public final PasswordVerifyView pvLen;

  @NonNull
  public final PasswordVerifyView pvLower;

  @NonNull
  public final PasswordVerifyView pvNum;

  @NonNull
  public final PasswordVerifyView pvOther;

  @NonNull
  public final PasswordVerifyView pvUpper;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlNewPsd;

  @NonNull
  public final RelativeLayout rlOldPsd;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNewPsdTips;

  @NonNull
  public final TextView tvOldTips;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only stores the views it is given; bind is the sole caller, and it passes the root as both
   * rootView and cl.
   */
  private ChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout blWindowParentXnxp68s5m3, @NonNull FrameLayout cl,
      @NonNull EditText etNewPsd, @NonNull EditText etOldPsd, @NonNull ImageView ivClose,
      @NonNull ImageView ivSeeNewPsd, @NonNull ImageView ivSeeOldPsd,
      @NonNull LinearLayout llNewPsdTips, @NonNull LinearLayout llOldPsdTips,
      @NonNull PasswordVerifyView pvLen, @NonNull PasswordVerifyView pvLower,
      @NonNull PasswordVerifyView pvNum, @NonNull PasswordVerifyView pvOther,
      @NonNull PasswordVerifyView pvUpper, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlNewPsd, @NonNull RelativeLayout rlOldPsd, @NonNull NestedScrollView sv,
      @NonNull TextView tvEmail, @NonNull TextView tvNewPsdTips, @NonNull TextView tvOldTips,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.blWindowParentXnxp68s5m3 = blWindowParentXnxp68s5m3;
    this.cl = cl;
    this.etNewPsd = etNewPsd;
    this.etOldPsd = etOldPsd;
    this.ivClose = ivClose;
    this.ivSeeNewPsd = ivSeeNewPsd;
    this.ivSeeOldPsd = ivSeeOldPsd;
    this.llNewPsdTips = llNewPsdTips;
    this.llOldPsdTips = llOldPsdTips;
    this.pvLen = pvLen;
    this.pvLower = pvLower;
    this.pvNum = pvNum;
    this.pvOther = pvOther;
    this.pvUpper = pvUpper;
    this.rlEmail = rlEmail;
    this.rlNewPsd = rlNewPsd;
    this.rlOldPsd = rlOldPsd;
    this.sv = sv;
    this.tvEmail = tvEmail;
    this.tvNewPsdTips = tvNewPsdTips;
    this.tvOldTips = tvOldTips;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource ID
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    // Inflation never attaches by itself, and a given parent only supplies layout params for the
    // root. A true attachToParent with a null parent fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break leaves it set to the first id not found,
    // in the order of the checks below. If both et_new_psd and sv were absent, only et_new_psd is
    // reported, since the search stops at the first miss.
    missingId: {
      id = R.id.bl_window_parent_xnxp68s5m3;
      BLLinearLayout blWindowParentXnxp68s5m3 = rootView.findViewById(id);
      if (blWindowParentXnxp68s5m3 == null) {
        break missingId;
      }

      // This cast runs after bl_window_parent_xnxp68s5m3 is found, so a root that is not a
      // FrameLayout throws ClassCastException only once that first lookup has passed. With that
      // view absent, the missing-view error comes first.
      FrameLayout cl = (FrameLayout) rootView;

      id = R.id.et_new_psd;
      EditText etNewPsd = rootView.findViewById(id);
      if (etNewPsd == null) {
        break missingId;
      }

      id = R.id.et_old_psd;
      EditText etOldPsd = rootView.findViewById(id);
      if (etOldPsd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_see_new_psd;
      ImageView ivSeeNewPsd = rootView.findViewById(id);
      if (ivSeeNewPsd == null) {
        break missingId;
      }

      id = R.id.iv_see_old_psd;
      ImageView ivSeeOldPsd = rootView.findViewById(id);
      if (ivSeeOldPsd == null) {
        break missingId;
      }

      id = R.id.ll_new_psd_tips;
      LinearLayout llNewPsdTips = rootView.findViewById(id);
      if (llNewPsdTips == null) {
        break missingId;
      }

      id = R.id.ll_old_psd_tips;
      LinearLayout llOldPsdTips = rootView.findViewById(id);
      if (llOldPsdTips == null) {
        break missingId;
      }

      id = R.id.pv_len;
      PasswordVerifyView pvLen = rootView.findViewById(id);
      if (pvLen == null) {
        break missingId;
      }

      id = R.id.pv_lower;
      PasswordVerifyView pvLower = rootView.findViewById(id);
      if (pvLower == null) {
        break missingId;
      }

      id = R.id.pv_num;
      PasswordVerifyView pvNum = rootView.findViewById(id);
      if (pvNum == null) {
        break missingId;
      }

      id = R.id.pv_other;
      PasswordVerifyView pvOther = rootView.findViewById(id);
      if (pvOther == null) {
        break missingId;
      }

      id = R.id.pv_upper;
      PasswordVerifyView pvUpper = rootView.findViewById(id);
      if (pvUpper == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_new_psd;
      RelativeLayout rlNewPsd = rootView.findViewById(id);
      if (rlNewPsd == null) {
        break missingId;
      }

      id = R.id.rl_old_psd;
      RelativeLayout rlOldPsd = rootView.findViewById(id);
      if (rlOldPsd == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_new_psd_tips;
      TextView tvNewPsdTips = rootView.findViewById(id);
      if (tvNewPsdTips == null) {
        break missingId;
      }

      id = R.id.tv_old_tips;
      TextView tvOldTips = rootView.findViewById(id);
      if (tvOldTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // cl is passed for both rootView and cl, matching the cast made above.
      return new ChangePasswordBinding(cl, blWindowParentXnxp68s5m3, cl,
          etNewPsd, etOldPsd, ivClose, ivSeeNewPsd, ivSeeOldPsd, llNewPsdTips, llOldPsdTips, pvLen,
          pvLower, pvNum, pvOther, pvUpper, rlEmail, rlNewPsd, rlOldPsd, sv, tvEmail, tvNewPsdTips,
          tvOldTips, tvSubmit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. The label missingId and this String share a name
    // without conflict, since labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
