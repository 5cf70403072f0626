/*
 * Holds one integer id constant; the private constructor prevents instances.
 */
package androidx.lifecycle.viewmodel.ktx;

public final class R$id {
    public static final int view_tree_view_model_store_owner = 2131297035;

    private R$id() {}
}
