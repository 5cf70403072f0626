/*
 * Gives typed access to the views of the activity_pin_setting layout. Its FrameLayout root holds a
 * BLLinearLayout, an ImageView, a PinView and two TextViews. Both inflate methods inflate the
 * layout and hand the root to bind, which can also take a root inflated elsewhere. bind looks up
 * five IDs in order and throws a NullPointerException naming the first missing one. Otherwise it
 * builds an instance whose references are all final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.PinView;

public final class PinDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BLLinearLayout blWindowParentXnxp68s5m3;

    /**
     * Set to the root view itself, so it is the same object getRoot() returns.
     */
    @NonNull
    public final FrameLayout cl;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as PinView, so the view with ID pinV must be of that class for the assignment in bind
     * to succeed.
     */
    @NonNull
    public final PinView pinV;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private PinDialogBinding(@NonNull FrameLayout rootView,
                             @NonNull BLLinearLayout blWindowParentXnxp68s5m3,
                             @NonNull FrameLayout cl, @NonNull ImageView ivClose,
                             @NonNull PinView pinV, @NonNull TextView tvContent,
                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.blWindowParentXnxp68s5m3 = blWindowParentXnxp68s5m3;
        this.cl = cl;
        this.ivClose = ivClose;
        this.pinV = pinV;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false give a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; when attachToParent is true, the next step adds the
        // root to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_pin_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a failed lookup leaves the failing ID in it for the
            // message after the block.
            id = R.id.blWindowParent_xnxp68s5m3;
            BLLinearLayout blWindowParentXnxp68s5m3 = rootView.findViewById(id);
            if (blWindowParentXnxp68s5m3 == null) {
                break missingId;
            }

            // Cast of the root, done after the first lookup; a root that is not a FrameLayout
            // throws ClassCastException here.
            FrameLayout cl = (FrameLayout) rootView;

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.pinV;
            PinView pinV = rootView.findViewById(id);
            if (pinV == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PinDialogBinding((FrameLayout) rootView, blWindowParentXnxp68s5m3, cl,
                    ivClose, pinV, tvContent, tvTitle);
        }
        // Example: if tv_content is missing, the tv_title lookup never runs and the message names
        // tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
