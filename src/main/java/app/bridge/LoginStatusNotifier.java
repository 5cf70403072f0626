/*
 * Relays a login-state flag to the single static listener field; calls are dropped while no
 * listener is assigned.
 */
package app.bridge;

public class LoginStatusNotifier {

    public static LoginStatusListener listener;

    public static void triggerUserLoginStatusChanged(boolean isLogin) {
        if (listener != null) {
            listener.triggerUserLoginStatusChanged(isLogin);
        }
    }


    public interface LoginStatusListener {
        void triggerUserLoginStatusChanged(boolean isLogin);
    }
}
