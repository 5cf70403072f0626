/*
 * Exposes each owner's lifecycle scope, created lazily on first access.
 */
package app.lifecycle.scope

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.getCoroutineScope()
