/*
 * Registers itself as the network-error listener when constructed and, when notified, shows the
 * no-network tip on the UI thread, but only while the activity is active.
 */
package app.auth.verify

import app.bridge.NetworkErrorNotifier
import app.ui.util.ActivityUtils
import com.zz.acnsdp.base.BaseActivity

class NetworkErrorManager (var activity: BaseActivity):
    NetworkErrorNotifier.NetworkErrorListener {
    init {
        NetworkErrorNotifier.listener = this
    }

    override fun showNetworkError() {
        activity.runOnUiThread {
            if(activity.active){
                ActivityUtils.showNoNetworkTips(activity)
            }
        }
    }
}
