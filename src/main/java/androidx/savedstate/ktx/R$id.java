/*
 * Holds one integer id constant; the private constructor prevents instances.
 */
package androidx.savedstate.ktx;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131297034;

    private R$id() {}
}
