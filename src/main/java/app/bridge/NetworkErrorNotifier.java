/*
 * Forwards a show-network-error request to the single static listener, ignoring it while the
 * listener is null.
 */
package app.bridge;

public class NetworkErrorNotifier {

    public static NetworkErrorListener listener;

    public static void showNetworkError() {
        if (listener != null) {
            listener.showNetworkError();
        }
    }

    public interface NetworkErrorListener {
        void showNetworkError();
    }

}
