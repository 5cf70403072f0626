/*
 * Gives typed access to the views of the activity_password_manger_setting layout. The layout has a
 * FrameLayout root with one BLLinearLayout, seven ImageViews, five RelativeLayouts and six
 * TextViews. Both inflate methods inflate that layout and pass the root to bind, which also
 * accepts a root inflated elsewhere. bind resolves nineteen IDs one after another and builds an
 * instance only when none is missing. Otherwise it throws a NullPointerException naming the first
 * ID that failed, in lookup order. After construction every reference is final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.zz.acnsdp.R;

public final class SettingsPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot(); it is the same object stored in cl.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BLLinearLayout blWindowParentXnxp68s5m3;

    /**
     * Filled with the root view itself rather than found by ID.
     */
    @NonNull
    public final FrameLayout cl;

    @NonNull
    public final ImageView ivAutoFill;

    @NonNull
    public final ImageView ivAutoFillArrow;

    @NonNull
    public final ImageView ivClearClipboard;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivExport;

    @NonNull
    public final ImageView ivLockTime;

    @NonNull
    public final ImageView ivReduction;

    @NonNull
    public final RelativeLayout rlAutoFill;

    @NonNull
    public final RelativeLayout rlClearClipboard;

    @NonNull
    public final RelativeLayout rlExport;

    @NonNull
    public final RelativeLayout rlLockTime;

    @NonNull
    public final RelativeLayout rlReduction;

    /**
     * Each TextView field below must match a view of class TextView in the layout, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView tvAutoFill;

    @NonNull
    public final TextView tvClearClipboard;

    @NonNull
    public final TextView tvClearClipboardTips;

    @NonNull
    public final TextView tvLockTime;

    @NonNull
    public final TextView tvLockTimeTips;

    @NonNull
    public final TextView tvVersion;

    /**
     * Takes twenty-one arguments, with parameters of the same type next to each other; two swapped
     * ImageView or TextView arguments would still compile but would bind the wrong views, so the
     * call in bind must keep this exact order.
     */
    private SettingsPanelBinding(@NonNull FrameLayout rootView,
                                 @NonNull BLLinearLayout blWindowParentXnxp68s5m3,
                                 @NonNull FrameLayout cl, @NonNull ImageView ivAutoFill,
                                 @NonNull ImageView ivAutoFillArrow,
                                 @NonNull ImageView ivClearClipboard, @NonNull ImageView ivClose,
                                 @NonNull ImageView ivExport, @NonNull ImageView ivLockTime,
                                 @NonNull ImageView ivReduction,
                                 @NonNull RelativeLayout rlAutoFill,
                                 @NonNull RelativeLayout rlClearClipboard,
                                 @NonNull RelativeLayout rlExport,
                                 @NonNull RelativeLayout rlLockTime,
                                 @NonNull RelativeLayout rlReduction, @NonNull TextView tvAutoFill,
                                 @NonNull TextView tvClearClipboard,
                                 @NonNull TextView tvClearClipboardTips,
                                 @NonNull TextView tvLockTime,
                                 @NonNull TextView tvLockTimeTips, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.blWindowParentXnxp68s5m3 = blWindowParentXnxp68s5m3;
        this.cl = cl;
        this.ivAutoFill = ivAutoFill;
        this.ivAutoFillArrow = ivAutoFillArrow;
        this.ivClearClipboard = ivClearClipboard;
        this.ivClose = ivClose;
        this.ivExport = ivExport;
        this.ivLockTime = ivLockTime;
        this.ivReduction = ivReduction;
        this.rlAutoFill = rlAutoFill;
        this.rlClearClipboard = rlClearClipboard;
        this.rlExport = rlExport;
        this.rlLockTime = rlLockTime;
        this.rlReduction = rlReduction;
        this.tvAutoFill = tvAutoFill;
        this.tvClearClipboard = tvClearClipboard;
        this.tvClearClipboardTips = tvClearClipboardTips;
        this.tvLockTime = tvLockTime;
        this.tvLockTimeTips = tvLockTimeTips;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the panel root comes back detached and without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned View is the panel root; the
        // parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_password_manger_setting, parent, false);
        // Attaching is done by hand, and attachToParent true needs a non-null parent because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPanelBinding bind(@NonNull View rootView) {
        // Records which ID is being resolved; every break comes right after a failed lookup, so at
        // the throw it holds the ID that was not found.
        int id;
        // Labeled block acting as the single exit for any missing view; the only way past its end
        // is break, because the block closes with a return.
        missingId: {
            id = R.id.blWindowParent_xnxp68s5m3;
            // findViewById searches the root and its descendants; a view with this ID but another
            // class fails with ClassCastException, not with the break.
            BLLinearLayout blWindowParentXnxp68s5m3 = rootView.findViewById(id);
            if (blWindowParentXnxp68s5m3 == null) {
                break missingId;
            }

            // Casting here means a root that is not a FrameLayout fails with ClassCastException
            // after the first lookup and before the rest.
            FrameLayout cl = (FrameLayout) rootView;

            id = R.id.iv_auto_fill;
            ImageView ivAutoFill = rootView.findViewById(id);
            if (ivAutoFill == null) {
                break missingId;
            }

            id = R.id.iv_auto_fill_arrow;
            ImageView ivAutoFillArrow = rootView.findViewById(id);
            if (ivAutoFillArrow == null) {
                break missingId;
            }

            id = R.id.iv_clear_clipboard;
            ImageView ivClearClipboard = rootView.findViewById(id);
            if (ivClearClipboard == null) {
                break missingId;
            }

            // The lookups follow ID order, so this one comes between iv_clear_clipboard and
            // iv_export; that order decides which ID is reported when several are missing.
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_export;
            ImageView ivExport = rootView.findViewById(id);
            if (ivExport == null) {
                break missingId;
            }

            id = R.id.iv_lock_time;
            ImageView ivLockTime = rootView.findViewById(id);
            if (ivLockTime == null) {
                break missingId;
            }

            id = R.id.iv_reduction;
            ImageView ivReduction = rootView.findViewById(id);
            if (ivReduction == null) {
                break missingId;
            }

            id = R.id.rl_auto_fill;
            RelativeLayout rlAutoFill = rootView.findViewById(id);
            if (rlAutoFill == null) {
                break missingId;
            }

            id = R.id.rl_clear_clipboard;
            RelativeLayout rlClearClipboard = rootView.findViewById(id);
            if (rlClearClipboard == null) {
                break missingId;
            }

            id = R.id.rl_export;
            RelativeLayout rlExport = rootView.findViewById(id);
            if (rlExport == null) {
                break missingId;
            }

            id = R.id.rl_lock_time;
            RelativeLayout rlLockTime = rootView.findViewById(id);
            if (rlLockTime == null) {
                break missingId;
            }

            id = R.id.rl_reduction;
            RelativeLayout rlReduction = rootView.findViewById(id);
            if (rlReduction == null) {
                break missingId;
            }

            id = R.id.tv_auto_fill;
            TextView tvAutoFill = rootView.findViewById(id);
            if (tvAutoFill == null) {
                break missingId;
            }

            id = R.id.tv_clear_clipboard;
            TextView tvClearClipboard = rootView.findViewById(id);
            if (tvClearClipboard == null) {
                break missingId;
            }

            id = R.id.tv_clear_clipboard_tips;
            TextView tvClearClipboardTips = rootView.findViewById(id);
            if (tvClearClipboardTips == null) {
                break missingId;
            }

            id = R.id.tv_lock_time;
            TextView tvLockTime = rootView.findViewById(id);
            if (tvLockTime == null) {
                break missingId;
            }

            id = R.id.tv_lock_time_tips;
            TextView tvLockTimeTips = rootView.findViewById(id);
            if (tvLockTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null views; the arguments follow
            // the constructor's parameter order one for one.
            return new SettingsPanelBinding((FrameLayout) rootView, blWindowParentXnxp68s5m3, cl,
                    ivAutoFill, ivAutoFillArrow, ivClearClipboard, ivClose, ivExport, ivLockTime,
                    ivReduction, rlAutoFill, rlClearClipboard, rlExport, rlLockTime, rlReduction,
                    tvAutoFill, tvClearClipboard, tvClearClipboardTips, tvLockTime, tvLockTimeTips,
                    tvVersion);
        }
        // Example: if both rl_export and tv_version are missing, the break happens at rl_export,
        // so the message names only that ID's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
