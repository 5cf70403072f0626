/*
 * Gives typed access to the views of the include_password_manager_empty layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate that layout and hand the root to bind, which also
 * accepts a root inflated elsewhere. bind checks seven IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it returns an instance whose
 * fields all stay fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zz.acnsdp.R;
import androidx.viewbinding.ViewBinding;

public final class PasswordManagerEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root: bind casts the root view into it instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivTextLogo;

    /**
     * Declared as a TextView, so the view with ID iv_tips must be a TextView or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final TextView ivTips;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvReduction;

    private PasswordManagerEmptyBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout clParent,
                              @NonNull FloatingActionButton fab, @NonNull ImageView ivClose,
                              @NonNull ImageView ivLogo, @NonNull ImageView ivTextLogo,
                              @NonNull TextView ivTips, @NonNull TextView tvAdd,
                              @NonNull TextView tvReduction) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.fab = fab;
        this.ivClose = ivClose;
        this.ivLogo = ivLogo;
        this.ivTextLogo = ivTextLogo;
        this.ivTips = ivTips;
        this.tvAdd = tvAdd;
        this.tvReduction = tvReduction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordManagerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root comes back detached and without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordManagerEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated root and not the parent;
        // attaching is done next by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_password_manager_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordManagerEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException at once and id is never read; every later break follows an
            // assignment to id, as the throw below requires.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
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

            id = R.id.iv_text_logo;
            ImageView ivTextLogo = rootView.findViewById(id);
            if (ivTextLogo == null) {
                break missingId;
            }

            id = R.id.iv_tips;
            TextView ivTips = rootView.findViewById(id);
            if (ivTips == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_reduction;
            TextView tvReduction = rootView.findViewById(id);
            if (tvReduction == null) {
                break missingId;
            }

            // All seven lookups succeeded; the root is passed twice, once as the private root and
            // once as clParent.
            return new PasswordManagerEmptyBinding((ConstraintLayout) rootView, clParent, fab, ivClose,
                    ivLogo, ivTextLogo, ivTips, tvAdd, tvReduction);
        }
        // Example: with fab present but iv_logo absent, id holds R.id.iv_logo at the break, and
        // the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
