/*
 * Holds typed references to the views of the account detail layout so callers can reach them
 * without repeated lookups. inflate builds the view tree from R.layout.account_detail, adds it to
 * a parent only when asked, and hands the root to bind. bind searches each required id in a fixed
 * order and either passes all the views to the private constructor or throws, naming the first id
 * it could not find. Once built, every field is final and points into the same tree whose root
 * getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;
import com.zz.acnsdp.view.TwoFaCountDownView;

/**
 * Instances come only from bind, so holding a binding means all thirty-one looked-up views were
 * found under one root.
 */
public final class AccountDetailBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot with its LinearLayout type;
   * bind casts the view it receives to LinearLayout, so a layout with another root class fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv2faCopy;

  @NonNull
  public final ImageView ivAccountNameCopy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDescCopy;

  /**
   * Declared as a TextView, unlike the other iv fields; bind assigns the found view to a TextView
   * variable, so the view under iv_logo must be a TextView or the lookup fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView ivLogo;

  @NonNull
  public final ImageView ivNameCopy;

  @NonNull
  public final ImageView ivPasswordCopy;

  @NonNull
  public final ImageView ivPasswordSee;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivWebsiteCopy;

  @NonNull
  public final ImageView ivWebsiteShare;

  @NonNull
  public final LinearLayout ll2fa;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llUrl;

  @NonNull
  public final LinearLayout llUsername;

  @NonNull
  public final RelativeLayout rl2fa;

  @NonNull
  public final RelativeLayout rlAccountName;

  @NonNull
  public final RelativeLayout rlDesc;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlWebsite;

  @NonNull
  public final NestedScrollView sv;

  /**
   * Typed as TwoFaCountDownView, so the view with id tfa must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TwoFaCountDownView tfa;

  @NonNull
  public final TextView tv2faCode;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Private so bind is the only way in; it stores each argument as given and checks nothing
   * itself, relying on bind having rejected null lookups first. The argument order must match the
   * call in bind exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private AccountDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv2faCopy,
      @NonNull ImageView ivAccountNameCopy, @NonNull ImageView ivBack, @NonNull ImageView ivDescCopy,
      @NonNull TextView ivLogo, @NonNull ImageView ivNameCopy, @NonNull ImageView ivPasswordCopy,
      @NonNull ImageView ivPasswordSee, @NonNull ImageView ivSetting,
      @NonNull ImageView ivWebsiteCopy, @NonNull ImageView ivWebsiteShare,
      @NonNull LinearLayout ll2fa, @NonNull LinearLayout llDesc, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llUrl, @NonNull LinearLayout llUsername,
      @NonNull RelativeLayout rl2fa, @NonNull RelativeLayout rlAccountName,
      @NonNull RelativeLayout rlDesc, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlWebsite,
      @NonNull NestedScrollView sv, @NonNull TwoFaCountDownView tfa, @NonNull TextView tv2faCode,
      @NonNull TextView tvAccountName, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvPassword, @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.iv2faCopy = iv2faCopy;
    this.ivAccountNameCopy = ivAccountNameCopy;
    this.ivBack = ivBack;
    this.ivDescCopy = ivDescCopy;
    this.ivLogo = ivLogo;
    this.ivNameCopy = ivNameCopy;
    this.ivPasswordCopy = ivPasswordCopy;
    this.ivPasswordSee = ivPasswordSee;
    this.ivSetting = ivSetting;
    this.ivWebsiteCopy = ivWebsiteCopy;
    this.ivWebsiteShare = ivWebsiteShare;
    this.ll2fa = ll2fa;
    this.llDesc = llDesc;
    this.llName = llName;
    this.llPassword = llPassword;
    this.llUrl = llUrl;
    this.llUsername = llUsername;
    this.rl2fa = rl2fa;
    this.rlAccountName = rlAccountName;
    this.rlDesc = rlDesc;
    this.rlName = rlName;
    this.rlPassword = rlPassword;
    this.rlWebsite = rlWebsite;
    this.sv = sv;
    this.tfa = tfa;
    this.tv2faCode = tv2faCode;
    this.tvAccountName = tvAccountName;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvWebsite = tvWebsite;
  }

  /**
   * Returns the same view that inflate produced or that bind received, so it is the view to add to
   * a container when inflate was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root; passing true would make it return parent, which bind
    // could not use as the root.
    View root = inflater.inflate(R.layout.account_detail, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the ids, whether it came from inflate or from elsewhere;
   * findViewById searches rootView and its descendants, and the first null lookup ends the search.
   */
  @NonNull
  public static AccountDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the earliest in this
    // sequence is reported; reordering these steps changes which id the error names.
    missingId: {
      // Storing id before each lookup is what lets the throw below report it: if iv_2fa_copy and
      // iv_account_name_copy are found but iv_back is not, control breaks out with id still equal
      // to R.id.iv_back.
      id = R.id.iv_2fa_copy;
      ImageView iv2faCopy = rootView.findViewById(id);
      if (iv2faCopy == null) {
        break missingId;
      }

      id = R.id.iv_account_name_copy;
      ImageView ivAccountNameCopy = rootView.findViewById(id);
      if (ivAccountNameCopy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_desc_copy;
      ImageView ivDescCopy = rootView.findViewById(id);
      if (ivDescCopy == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      TextView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_name_copy;
      ImageView ivNameCopy = rootView.findViewById(id);
      if (ivNameCopy == null) {
        break missingId;
      }

      id = R.id.iv_password_copy;
      ImageView ivPasswordCopy = rootView.findViewById(id);
      if (ivPasswordCopy == null) {
        break missingId;
      }

      id = R.id.iv_password_see;
      ImageView ivPasswordSee = rootView.findViewById(id);
      if (ivPasswordSee == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_website_copy;
      ImageView ivWebsiteCopy = rootView.findViewById(id);
      if (ivWebsiteCopy == null) {
        break missingId;
      }

      id = R.id.iv_website_share;
      ImageView ivWebsiteShare = rootView.findViewById(id);
      if (ivWebsiteShare == null) {
        break missingId;
      }

      id = R.id.ll_2fa;
      LinearLayout ll2fa = rootView.findViewById(id);
      if (ll2fa == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_url;
      LinearLayout llUrl = rootView.findViewById(id);
      if (llUrl == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = rootView.findViewById(id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.rl_2fa;
      RelativeLayout rl2fa = rootView.findViewById(id);
      if (rl2fa == null) {
        break missingId;
      }

      id = R.id.rl_account_name;
      RelativeLayout rlAccountName = rootView.findViewById(id);
      if (rlAccountName == null) {
        break missingId;
      }

      id = R.id.rl_desc;
      RelativeLayout rlDesc = rootView.findViewById(id);
      if (rlDesc == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = rootView.findViewById(id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_website;
      RelativeLayout rlWebsite = rootView.findViewById(id);
      if (rlWebsite == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tfa;
      TwoFaCountDownView tfa = rootView.findViewById(id);
      if (tfa == null) {
        break missingId;
      }

      id = R.id.tv_2fa_code;
      TextView tv2faCode = rootView.findViewById(id);
      if (tv2faCode == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null; the root cast
      // happens after all the searches, so a wrongly typed root shows up only once all ids exist.
      return new AccountDetailBinding((LinearLayout) rootView, iv2faCopy, ivAccountNameCopy,
          ivBack, ivDescCopy, ivLogo, ivNameCopy, ivPasswordCopy, ivPasswordSee, ivSetting,
          ivWebsiteCopy, ivWebsiteShare, ll2fa, llDesc, llName, llPassword, llUrl, llUsername,
          rl2fa, rlAccountName, rlDesc, rlName, rlPassword, rlWebsite, sv, tfa, tv2faCode,
          tvAccountName, tvDesc, tvName, tvPassword, tvWebsite);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying that name, so the caller learns
    // which view the layout lacks instead of hitting a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
