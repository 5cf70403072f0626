/*
 * Holds typed references to the browser home layout: plain views, three nested bindings for
 * included layouts, and the FrameLayout root. The inflate overloads create the tree and delegate
 * to bind. bind walks the ids in a fixed order and stops at the first one it cannot find. A caller
 * therefore gets either a fully populated binding or an exception naming the first absent view,
 * never a binding with null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;
import com.zz.acnsdp.view.HomePageNumView2;

public final class HomeBrowserBinding implements ViewBinding {
  /**
   * Returned by getRoot. Callers place this view on screen; the other fields all point inside it.
   */
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup.
   */
  public final FrameLayout fr;

  public final FrameLayout frWebHome;

  public final HomePageNumView2 hpnView;

  public final ImageView imgPersonal;

  /**
   * A nested binding rather than a view. It is built from the include's root, so its own fields
   * reach into that included subtree.
   */
  public final UserMenuBinding includeBottomLabel;

  public final GuideBinding includeGuide;

  public final DefaultAppSettingBinding includeGuideAppSetting;

  public final ImageView ivAddTab;

  public final FrameLayout ivBack;

  public final FrameLayout ivGoAhead;

  public final FrameLayout ivHome;

  public final ImageView ivHomeBack;

  public final ImageView ivHomeForward;

  public final FrameLayout ivPersonal;

  public final FrameLayout ivTab;

  public final LinearLayout llBtn;

  public final RelativeLayout llBtn2;

  public final LinearLayout rlHome;

  public final RelativeLayout rlTab;

  public final RecyclerView rv;

  public final TextView tvCloseAllTab;

  public final TextView tvTabFinish;

  private HomeBrowserBinding(FrameLayout rootView, FrameLayout fr,
        FrameLayout frWebHome, HomePageNumView2 hpnView,
        ImageView imgPersonal, UserMenuBinding includeBottomLabel,
        GuideBinding includeGuide,
        DefaultAppSettingBinding includeGuideAppSetting,
        ImageView ivAddTab, FrameLayout ivBack,
        FrameLayout ivGoAhead, FrameLayout ivHome,
        ImageView ivHomeBack, ImageView ivHomeForward,
        FrameLayout ivPersonal, FrameLayout ivTab,
        LinearLayout llBtn, RelativeLayout llBtn2,
        LinearLayout rlHome, RelativeLayout rlTab,
        RecyclerView rv, TextView tvCloseAllTab,
        TextView tvTabFinish) {
    this.rootView = rootView;
    this.fr = fr;
    this.frWebHome = frWebHome;
    this.hpnView = hpnView;
    this.imgPersonal = imgPersonal;
    this.includeBottomLabel = includeBottomLabel;
    this.includeGuide = includeGuide;
    this.includeGuideAppSetting = includeGuideAppSetting;
    this.ivAddTab = ivAddTab;
    this.ivBack = ivBack;
    this.ivGoAhead = ivGoAhead;
    this.ivHome = ivHome;
    this.ivHomeBack = ivHomeBack;
    this.ivHomeForward = ivHomeForward;
    this.ivPersonal = ivPersonal;
    this.ivTab = ivTab;
    this.llBtn = llBtn;
    this.llBtn2 = llBtn2;
    this.rlHome = rlHome;
    this.rlTab = rlTab;
    this.rv = rv;
    this.tvCloseAllTab = tvCloseAllTab;
    this.tvTabFinish = tvTabFinish;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static HomeBrowserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBrowserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the attach decision in this method. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.home_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBrowserBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // fr needs no null check because it is the root itself. A root of another type fails here
      // with ClassCastException before any id is searched.
      FrameLayout fr = (FrameLayout) rootView;

      // Each id is assigned before its lookup so the shared id variable names the failed view when
      // the block is left by break.
      id = R.id.fr_web_home;
      FrameLayout frWebHome = rootView.findViewById(id);
      if (frWebHome == null) {
        break missingId;
      }

      id = R.id.hpn_view;
      HomePageNumView2 hpnView = rootView.findViewById(id);
      if (hpnView == null) {
        break missingId;
      }

      id = R.id.img_personal;
      ImageView imgPersonal = rootView.findViewById(id);
      if (imgPersonal == null) {
        break missingId;
      }

      id = R.id.include_bottom_label;
      // The include is fetched as a plain View because only its id is known at this level. Its
      // children are checked by the nested bind.
      View includeBottomLabel = rootView.findViewById(id);
      if (includeBottomLabel == null) {
        break missingId;
      }
      // This runs only after the include was found, so anything thrown while binding the include's
      // children comes from this call, not from the missingId path below.
      UserMenuBinding binding_includeBottomLabel = UserMenuBinding.bind(includeBottomLabel);

      id = R.id.include_guide;
      View includeGuide = rootView.findViewById(id);
      if (includeGuide == null) {
        break missingId;
      }
      GuideBinding binding_includeGuide = GuideBinding.bind(includeGuide);

      id = R.id.include_guide_app_setting;
      View includeGuideAppSetting = rootView.findViewById(id);
      if (includeGuideAppSetting == null) {
        break missingId;
      }
      // This is the third nested binding. It follows the same pattern: find the include's root
      // first, then bind it.
      DefaultAppSettingBinding binding_includeGuideAppSetting = DefaultAppSettingBinding.bind(includeGuideAppSetting);

      id = R.id.iv_add_tab;
      ImageView ivAddTab = rootView.findViewById(id);
      if (ivAddTab == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_go_ahead;
      FrameLayout ivGoAhead = rootView.findViewById(id);
      if (ivGoAhead == null) {
        break missingId;
      }

      id = R.id.iv_home;
      FrameLayout ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_home_back;
      ImageView ivHomeBack = rootView.findViewById(id);
      if (ivHomeBack == null) {
        break missingId;
      }

      id = R.id.iv_home_forward;
      ImageView ivHomeForward = rootView.findViewById(id);
      if (ivHomeForward == null) {
        break missingId;
      }

      id = R.id.iv_personal;
      FrameLayout ivPersonal = rootView.findViewById(id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.iv_tab;
      FrameLayout ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn2;
      RelativeLayout llBtn2 = rootView.findViewById(id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.rl_home;
      LinearLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = rootView.findViewById(id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_close_all_tab;
      TextView tvCloseAllTab = rootView.findViewById(id);
      if (tvCloseAllTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_finish;
      TextView tvTabFinish = rootView.findViewById(id);
      if (tvTabFinish == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeed. rootView and fr receive the same object.
      return new HomeBrowserBinding((FrameLayout) rootView, fr, frWebHome, hpnView, imgPersonal,
          binding_includeBottomLabel, binding_includeGuide, binding_includeGuideAppSetting,
          ivAddTab, ivBack, ivGoAhead, ivHome, ivHomeBack, ivHomeForward, ivPersonal, ivTab, llBtn,
          llBtn2, rlHome, rlTab, rv, tvCloseAllTab, tvTabFinish);
    }
    // Lookups stop at the first null, so if both iv_back and rv were absent, the message names
    // only iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
