/*
 * Holds two integer id constants whose values equal the same-named constants in the other
 * packages.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131297034;

    public static final int view_tree_view_model_store_owner = 2131297035;

    private R$id() {}
}
