/*
 * Holds typed references to the 33 views of the modify_password layout, rooted at a FrameLayout.
 * inflate builds the tree, optionally adds it to the parent, and hands the root to bind. bind runs
 * one findViewById per field in a fixed order and fills the private constructor; cl is not looked
 * up because it is the root itself. If any of the 32 lookups fails, binding stops at that view and
 * throws a NullPointerException carrying its id's resource name, so no partly filled holder is
 * returned.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.EditTextWithDeleteView;
import com.zz.acnsdp.view.PasswordStrengthView;

public final class LoginInfoEditBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object that bind also stores in cl.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLLinearLayout blWindowParentXnxp68s5m3;

  /**
   * Not a separate child: bind fills it from a cast of rootView, so it and getRoot() refer to one
   * view.
   */
  @NonNull
  public final FrameLayout cl;

  @NonNull
  public final ConstraintLayout clPasswordSetting;

  @NonNull
  public final EditTextWithDeleteView et2fa;

  @NonNull
  public final EditTextWithDeleteView etAccountName;

  /**
   * Typed as a plain EditText, unlike the neighbouring fields typed as EditTextWithDeleteView, so
   * the view with id et_account_password only has to be an EditText.
   */
  @NonNull
  public final EditText etAccountPassword;

  @NonNull
  public final EditTextWithDeleteView etDesc;

  @NonNull
  public final EditTextWithDeleteView etName;

  @NonNull
  public final EditTextWithDeleteView etUrl;

  @NonNull
  public final FrameLayout frPsv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordArrow;

  @NonNull
  public final ImageView ivPasswordDelete;

  @NonNull
  public final ImageView ivPasswordRandom;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final LinearLayout llNameTips;

  @NonNull
  public final PasswordStrengthView psv;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwitchCompat sc09;

  @NonNull
  public final SwitchCompat scAz;

  @NonNull
  public final SwitchCompat scChar;

  @NonNull
  public final Slider slider;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tv09;

  @NonNull
  public final TextView tvAz;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLengthNum;

  @NonNull
  public final TextView tvNameTips;

  @NonNull
  public final BLTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any kind of view with id vm_line satisfies bind.
   */
  @NonNull
  public final View vmLine;

  /**
   * Called only from bind after every argument has been checked non-null; the argument order must
   * match that call exactly.
   */
  private LoginInfoEditBinding(@NonNull FrameLayout rootView,
      @NonNull BLLinearLayout blWindowParentXnxp68s5m3, @NonNull FrameLayout cl,
      @NonNull ConstraintLayout clPasswordSetting, @NonNull EditTextWithDeleteView et2fa,
      @NonNull EditTextWithDeleteView etAccountName, @NonNull EditText etAccountPassword,
      @NonNull EditTextWithDeleteView etDesc, @NonNull EditTextWithDeleteView etName,
      @NonNull EditTextWithDeleteView etUrl, @NonNull FrameLayout frPsv, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPasswordArrow,
      @NonNull ImageView ivPasswordDelete, @NonNull ImageView ivPasswordRandom,
      @NonNull ImageView ivSee, @NonNull LinearLayout llNameTips,
      @NonNull PasswordStrengthView psv, @NonNull RelativeLayout rlTitle,
      @NonNull SwitchCompat sc09, @NonNull SwitchCompat scAz, @NonNull SwitchCompat scChar,
      @NonNull Slider slider, @NonNull NestedScrollView sv, @NonNull TextView tv09,
      @NonNull TextView tvAz, @NonNull TextView tvChar, @NonNull TextView tvLength,
      @NonNull TextView tvLengthNum, @NonNull TextView tvNameTips, @NonNull BLTextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull View vmLine) {
    this.rootView = rootView;
    this.blWindowParentXnxp68s5m3 = blWindowParentXnxp68s5m3;
    this.cl = cl;
    this.clPasswordSetting = clPasswordSetting;
    this.et2fa = et2fa;
    this.etAccountName = etAccountName;
    this.etAccountPassword = etAccountPassword;
    this.etDesc = etDesc;
    this.etName = etName;
    this.etUrl = etUrl;
    this.frPsv = frPsv;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivPasswordArrow = ivPasswordArrow;
    this.ivPasswordDelete = ivPasswordDelete;
    this.ivPasswordRandom = ivPasswordRandom;
    this.ivSee = ivSee;
    this.llNameTips = llNameTips;
    this.psv = psv;
    this.rlTitle = rlTitle;
    this.sc09 = sc09;
    this.scAz = scAz;
    this.scChar = scChar;
    this.slider = slider;
    this.sv = sv;
    this.tv09 = tv09;
    this.tvAz = tvAz;
    this.tvChar = tvChar;
    this.tvLength = tvLength;
    this.tvLengthNum = tvLengthNum;
    this.tvNameTips = tvNameTips;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vmLine = vmLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ids bind reads come from modify_password; a layout whose ids or view types differ makes
    // bind throw.
    View root = inflater.inflate(R.layout.modify_password, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on the parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginInfoEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id set.
    int id;
    // id is set before each lookup, so a break leaves it naming the one view that was not found.
    // Only the first absent id is reported: with two missing views, the earlier one in this order
    // is named.
    missingId: {
      id = R.id.bl_window_parent_xnxp68s5m3;
      BLLinearLayout blWindowParentXnxp68s5m3 = rootView.findViewById(id);
      if (blWindowParentXnxp68s5m3 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the first lookup
      // has succeeded.
      FrameLayout cl = (FrameLayout) rootView;

      id = R.id.cl_password_setting;
      ConstraintLayout clPasswordSetting = rootView.findViewById(id);
      if (clPasswordSetting == null) {
        break missingId;
      }

      id = R.id.et_2fa;
      EditTextWithDeleteView et2fa = rootView.findViewById(id);
      if (et2fa == null) {
        break missingId;
      }

      id = R.id.et_account_name;
      EditTextWithDeleteView etAccountName = rootView.findViewById(id);
      if (etAccountName == null) {
        break missingId;
      }

      id = R.id.et_account_password;
      // findViewById is generic, so its result is cast to the declared type on assignment. A view
      // with this id but another class throws ClassCastException rather than reaching the null
      // check.
      EditText etAccountPassword = rootView.findViewById(id);
      if (etAccountPassword == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditTextWithDeleteView etDesc = rootView.findViewById(id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditTextWithDeleteView etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditTextWithDeleteView etUrl = rootView.findViewById(id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.fr_psv;
      FrameLayout frPsv = rootView.findViewById(id);
      if (frPsv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password_arrow;
      ImageView ivPasswordArrow = rootView.findViewById(id);
      if (ivPasswordArrow == null) {
        break missingId;
      }

      id = R.id.iv_password_delete;
      ImageView ivPasswordDelete = rootView.findViewById(id);
      if (ivPasswordDelete == null) {
        break missingId;
      }

      id = R.id.iv_password_random;
      ImageView ivPasswordRandom = rootView.findViewById(id);
      if (ivPasswordRandom == null) {
        break missingId;
      }

      id = R.id.iv_see;
      ImageView ivSee = rootView.findViewById(id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.ll_name_tips;
      LinearLayout llNameTips = rootView.findViewById(id);
      if (llNameTips == null) {
        break missingId;
      }

      id = R.id.psv;
      PasswordStrengthView psv = rootView.findViewById(id);
      if (psv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The ids sc_0_9 and sc_A_z differ from the field names sc09 and scAz, so changes to the
      // layout must keep the id names, not the field names.
      id = R.id.sc_0_9;
      SwitchCompat sc09 = rootView.findViewById(id);
      if (sc09 == null) {
        break missingId;
      }

      id = R.id.sc_A_z;
      SwitchCompat scAz = rootView.findViewById(id);
      if (scAz == null) {
        break missingId;
      }

      id = R.id.sc_char;
      SwitchCompat scChar = rootView.findViewById(id);
      if (scChar == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_0_9;
      TextView tv09 = rootView.findViewById(id);
      if (tv09 == null) {
        break missingId;
      }

      id = R.id.tv_A_z;
      TextView tvAz = rootView.findViewById(id);
      if (tvAz == null) {
        break missingId;
      }

      id = R.id.tv_char;
      TextView tvChar = rootView.findViewById(id);
      if (tvChar == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_length_num;
      TextView tvLengthNum = rootView.findViewById(id);
      if (tvLengthNum == null) {
        break missingId;
      }

      id = R.id.tv_name_tips;
      TextView tvNameTips = rootView.findViewById(id);
      if (tvNameTips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      BLTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vm_line;
      // View is the widest type, so this lookup can fail only because the id is absent.
      View vmLine = rootView.findViewById(id);
      if (vmLine == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. Several arguments share a type, such as tvAz
      // and tvChar, so swapping two of them would still compile but bind the wrong widgets.
      return new LoginInfoEditBinding((FrameLayout) rootView, blWindowParentXnxp68s5m3, cl,
          clPasswordSetting, et2fa, etAccountName, etAccountPassword, etDesc, etName, etUrl, frPsv,
          ivClose, ivLogo, ivPasswordArrow, ivPasswordDelete, ivPasswordRandom, ivSee, llNameTips,
          psv, rlTitle, sc09, scAz, scChar, slider, sv, tv09, tvAz, tvChar, tvLength, tvLengthNum,
          tvNameTips, tvSubmit, tvTitle, vmLine);
    }
    // For example, a layout without tv_submit passes the 29 lookups before it, breaks with id set
    // to tv_submit, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
