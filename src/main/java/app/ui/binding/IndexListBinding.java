/*
 * Binds the index_list layout, a ConstraintLayout root with a FloatingActionButton, an
 * IndexBarView and a RecyclerView, each fetched once by id. inflate builds the tree and passes its
 * root to bind. bind returns an instance holding all three views or throws a NullPointerException
 * naming the first missing id, checked in the order fab, indexBarView, rv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zz.acnsdp.R;
import com.zz.acnsdp.view.IndexBarView;

public final class IndexListBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout so callers can work with
   * constraint-specific params without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final IndexBarView indexBarView;

  @NonNull
  public final RecyclerView rv;

  private IndexListBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull IndexBarView indexBarView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.fab = fab;
    this.indexBarView = indexBarView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is the layout's own. With attachToParent true, parent must
    // be non-null or addView below throws.
    View root = inflater.inflate(R.layout.index_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.indexBarView;
      // findViewById is generic, so the cast to IndexBarView happens at this assignment. A view of
      // another class under this id throws ClassCastException here, not the missing-id error.
      IndexBarView indexBarView = rootView.findViewById(id);
      if (indexBarView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new IndexListBinding((ConstraintLayout) rootView, fab, indexBarView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
