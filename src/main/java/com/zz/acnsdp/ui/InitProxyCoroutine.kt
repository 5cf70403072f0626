/*
 * Suspend block that initializes the proxy when the network is connected, then reloads the current
 * tab.
 */
package com.zz.acnsdp.ui

import app.sdp.bridge.initProxy
import app.ui.util.log
import app.shared.core.util.network.NetworkState
import com.zz.acnsdp.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class InitProxyCoroutine(
    private val activity: MainActivity,
    private val networkState: NetworkState?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        log("initProxy:begin")

        // The mutex serializes calls, and the checks run inside it, so each caller sees the
        // success flag as the previous holder left it.
        activity.netWorkMutex.withLock {
            if (networkState != null && networkState.isConnected() && !App.initProxySuccess) {
                initProxy()
                // Skips the reload when there are no tabs, since indexing an empty list would
                // throw.
                if (!activity.homeViews.isNullOrEmpty()) {
                    activity.homeViews[activity.curTabPos].reload()
                }
            }
        }

        log("initProxy:end," + App.initProxySuccess)
    }


}
