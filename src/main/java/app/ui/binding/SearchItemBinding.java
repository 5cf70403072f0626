/*
 * Gives typed access to the three views of the item_app_search layout under a RelativeLayout root:
 * two ImageViews and one TextView. The inflate methods produce the root, and bind checks the IDs
 * in a fixed order. bind throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zz.acnsdp.R;

public final class SearchItemBinding implements ViewBinding {
    /**
     * Has no public field of its own; callers reach it through getRoot().
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGoDetail;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TextView tvName;

    private SearchItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGoDetail,
                              @NonNull ImageView ivSearch, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivGoDetail = ivGoDetail;
        this.ivSearch = ivSearch;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the row root comes back detached and without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the returned view; with attachToParent
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_app_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_go_detail;
            ImageView ivGoDetail = rootView.findViewById(id);
            if (ivGoDetail == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = rootView.findViewById(id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only once all three IDs resolved; the root is cast here, so a root that is
            // not a RelativeLayout throws ClassCastException after the lookups rather than before
            // them.
            return new SearchItemBinding((RelativeLayout) rootView, ivGoDetail, ivSearch, tvName);
        }
        // Example: if iv_search is missing, id was set to R.id.iv_search just before its lookup,
        // so the message names that ID and tv_name is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
