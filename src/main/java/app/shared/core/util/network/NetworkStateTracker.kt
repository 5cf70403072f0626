/*
 * Reports connects and losses of the default network to registered listeners. The system callback
 * is registered when the first listener is added and unregistered by removeAllListener. Each event
 * builds a NetworkState and posts delivery to whatever Executor the executor function returns at
 * that moment.
 */
package app.shared.core.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.util.concurrent.Executor

class NetworkState(private val connected: Boolean) {
    fun isConnected() = connected
}

// 监听默认网络的连接和断开，在executor上通知
class NetworkStateTracker(context: Context, private val executor: () -> Executor) {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val listeners = mutableListOf<(NetworkState?) -> Unit>()
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyListeners(NetworkState(true))
        override fun onLost(network: Network) = notifyListeners(NetworkState(false))
    }

    fun addListener(listener: (NetworkState?) -> Unit) {
        if (listeners.isEmpty()) connectivityManager.registerDefaultNetworkCallback(callback)
        listeners.add(listener)
    }

    fun removeAllListener() {
        if (listeners.isNotEmpty()) connectivityManager.unregisterNetworkCallback(callback)
        listeners.clear()
    }

    private fun notifyListeners(state: NetworkState) {
        // Listeners get a copy of the list, so one added or cleared during delivery does not
        // disturb iteration.
        executor().execute { listeners.toList().forEach { it(state) } }
    }
}
