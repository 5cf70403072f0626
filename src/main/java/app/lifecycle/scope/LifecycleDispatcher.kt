/*
 * A coroutine dispatcher that passes every dispatched block to its DispatchQueue, and runs work
 * inline only on the main thread when the queue can run.
 */
package app.lifecycle.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class LifecycleDispatcher : CoroutineDispatcher() {

    @JvmField
    val dispatchQueue = DispatchQueue()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatchQueue.dispatchAndEnqueue(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            true
        } else {
            // On the main thread, dispatch only when the queue cannot run now.
            !dispatchQueue.canRun()
        }
    }
}
