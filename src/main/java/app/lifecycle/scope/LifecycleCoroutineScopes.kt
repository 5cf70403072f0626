/*
 * Lazily creates and caches one coroutine scope per Lifecycle, running on the immediate main
 * dispatcher with a supervisor job.
 */
package app.lifecycle.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun Lifecycle.getCoroutineScope(): LifecycleCoroutineScope {
    while (true) {
        val existing = mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        val newScope = LifecycleCoroutineScopeImpl(
            this,
            SupervisorJob() + Dispatchers.Main.immediate
        )
        // A failed set means another caller stored a scope first; this one is dropped unregistered
        // and the loop returns theirs.
        if (mInternalScopeRef.compareAndSet(null, newScope)) {
            newScope.register()
            return newScope
        }
    }
}
