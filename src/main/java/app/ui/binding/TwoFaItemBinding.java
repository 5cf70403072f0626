/*
 * Gives typed access to the views of the item_2fa_code layout under a LinearLayout root. The root
 * holds two plain Views, two ImageViews, a TwoFaCountDownView and two TextViews. Both inflate
 * methods inflate the layout and pass the root to bind, which can also bind a root inflated
 * elsewhere. bind resolves seven IDs in a fixed order and throws a NullPointerException naming the
 * first missing one. Otherwise it returns an instance with final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;
import com.zz.acnsdp.view.TwoFaCountDownView;

public final class TwoFaItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so a view of any class with ID empty_view satisfies bind.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Also typed as plain View, so a view of any class with ID line is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TwoFaCountDownView tfcd;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    private TwoFaItemBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
                             @NonNull ImageView ivCopy, @NonNull ImageView ivSelect,
                             @NonNull View line, @NonNull TwoFaCountDownView tfcd,
                             @NonNull TextView tvName, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivCopy = ivCopy;
        this.ivSelect = ivSelect;
        this.line = line;
        this.tfcd = tfcd;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoFaItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the item root is returned detached and without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoFaItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the item root; with attachToParent true, the
        // root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_2fa_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoFaItemBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a view is missing the break leaves that view's ID here
        // for the message.
        int id;
        missingId: {
            id = R.id.empty_view;
            View emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = rootView.findViewById(id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tfcd;
            // The result is cast to TwoFaCountDownView, so a view with ID tfcd of another class
            // throws ClassCastException instead of taking the break.
            TwoFaCountDownView tfcd = rootView.findViewById(id);
            if (tfcd == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            // Reached after all seven lookups succeed; the root is cast only here, so a root that
            // is not a LinearLayout fails with ClassCastException after the lookups.
            return new TwoFaItemBinding((LinearLayout) rootView, emptyView, ivCopy, ivSelect, line,
                    tfcd, tvName, tvNum);
        }
        // Example: if only tv_num is absent, the first six lookups pass, id still holds
        // R.id.tv_num at the break, and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
