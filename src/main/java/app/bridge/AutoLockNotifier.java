/*
 * Forwards an auto-lock trigger to the single static listener field; while no listener is set, the
 * call does nothing.
 */
package app.bridge;

public class AutoLockNotifier {
    public static AutoLockListener listener;

    public static void triggerPasswordManagerAutoLock() {
        if (listener != null) {
            listener.triggerPasswordManagerAutoLock();
        }
    }

    public interface AutoLockListener {
        void triggerPasswordManagerAutoLock();
    }

}
