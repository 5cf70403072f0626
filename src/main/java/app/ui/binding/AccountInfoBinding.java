/*
 * Gives typed access to the views of the activity_personal_info layout. The layout has a
 * FrameLayout root holding one BLLinearLayout, four ImageViews, four RelativeLayouts and four
 * TextViews. Both inflate methods inflate that layout and pass the root to bind, and bind can also
 * be called on a root inflated elsewhere. bind looks up each required ID under the root in a fixed
 * order and builds an instance only when every lookup succeeds. The first missing ID ends the
 * lookups with a NullPointerException naming that ID's resource. Every view reference is final, so
 * an instance stays tied to one inflated tree.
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

public final class AccountInfoBinding implements ViewBinding {
    /**
     * Stays private and is exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BLLinearLayout blWindowParentXnxp68s5m3;

    /**
     * Not found by ID: bind fills it with the root view itself, so cl and getRoot() return the
     * same FrameLayout.
     */
    @NonNull
    public final FrameLayout cl;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivEmailCopy;

    @NonNull
    public final ImageView ivNameCopy;

    @NonNull
    public final ImageView ivUrlCopy;

    @NonNull
    public final RelativeLayout rlEmail;

    @NonNull
    public final RelativeLayout rlName;

    @NonNull
    public final RelativeLayout rlUpdatePassword;

    @NonNull
    public final RelativeLayout rlWorkUrl;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvWorkUrl;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private AccountInfoBinding(@NonNull FrameLayout rootView,
                               @NonNull BLLinearLayout blWindowParentXnxp68s5m3,
                               @NonNull FrameLayout cl, @NonNull ImageView ivClose,
                               @NonNull ImageView ivEmailCopy, @NonNull ImageView ivNameCopy,
                               @NonNull ImageView ivUrlCopy,
                               @NonNull RelativeLayout rlEmail,
                               @NonNull RelativeLayout rlName,
                               @NonNull RelativeLayout rlUpdatePassword,
                               @NonNull RelativeLayout rlWorkUrl, @NonNull TextView tvEmail,
                               @NonNull TextView tvExit, @NonNull TextView tvName,
                               @NonNull TextView tvWorkUrl) {
        this.rootView = rootView;
        this.blWindowParentXnxp68s5m3 = blWindowParentXnxp68s5m3;
        this.cl = cl;
        this.ivClose = ivClose;
        this.ivEmailCopy = ivEmailCopy;
        this.ivNameCopy = ivNameCopy;
        this.ivUrlCopy = ivUrlCopy;
        this.rlEmail = rlEmail;
        this.rlName = rlName;
        this.rlUpdatePassword = rlUpdatePassword;
        this.rlWorkUrl = rlWorkUrl;
        this.tvEmail = tvEmail;
        this.tvExit = tvExit;
        this.tvName = tvName;
        this.tvWorkUrl = tvWorkUrl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout parameters and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountInfoBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the returned View is the layout root
        // rather than the parent; a given parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
        // Attaching is done by hand after inflation; attachToParent true needs a non-null parent,
        // because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountInfoBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a failed lookup carries that ID out of the
        // block; each break follows an assignment, which keeps id definitely assigned at the
        // throw.
        int id;
        // Labeled block that every missing view leaves through break; control cannot fall off its
        // end, because the block ends in a return.
        missingId: {
            id = R.id.blWindowParent_xnxp68s5m3;
            // findViewById searches the root and its descendants, and the result is cast to the
            // declared type; a view with this ID but another class fails with ClassCastException
            // instead of taking the break.
            BLLinearLayout blWindowParentXnxp68s5m3 = rootView.findViewById(id);
            if (blWindowParentXnxp68s5m3 == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, before any
            // later ID is checked.
            FrameLayout cl = (FrameLayout) rootView;

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_email_copy;
            ImageView ivEmailCopy = rootView.findViewById(id);
            if (ivEmailCopy == null) {
                break missingId;
            }

            id = R.id.iv_name_copy;
            ImageView ivNameCopy = rootView.findViewById(id);
            if (ivNameCopy == null) {
                break missingId;
            }

            id = R.id.iv_url_copy;
            ImageView ivUrlCopy = rootView.findViewById(id);
            if (ivUrlCopy == null) {
                break missingId;
            }

            id = R.id.rl_email;
            RelativeLayout rlEmail = rootView.findViewById(id);
            if (rlEmail == null) {
                break missingId;
            }

            id = R.id.rl_name;
            RelativeLayout rlName = rootView.findViewById(id);
            if (rlName == null) {
                break missingId;
            }

            id = R.id.rl_update_password;
            RelativeLayout rlUpdatePassword = rootView.findViewById(id);
            if (rlUpdatePassword == null) {
                break missingId;
            }

            id = R.id.rl_work_url;
            RelativeLayout rlWorkUrl = rootView.findViewById(id);
            if (rlWorkUrl == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = rootView.findViewById(id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_work_url;
            TextView tvWorkUrl = rootView.findViewById(id);
            if (tvWorkUrl == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new AccountInfoBinding((FrameLayout) rootView, blWindowParentXnxp68s5m3, cl,
                    ivClose, ivEmailCopy, ivNameCopy, ivUrlCopy, rlEmail, rlName, rlUpdatePassword,
                    rlWorkUrl, tvEmail, tvExit, tvName, tvWorkUrl);
        }
        // Example: if only tv_exit is absent, id still holds R.id.tv_exit at the break, so the
        // message ends with that ID's resource name; this local variable is separate from the
        // label of the same name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
