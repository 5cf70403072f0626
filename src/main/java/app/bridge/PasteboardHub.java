/*
 * Forwards a clear-pasteboard request to the single static listener, ignoring it while the
 * listener is null.
 */
package app.bridge;

public class PasteboardHub {

    public static PasteboardListener listener;

    public static void triggerClearPasteboard() {

        if (listener != null) {
            listener.triggerClearPasteboard();
        }
    }


    public interface PasteboardListener {

        void triggerClearPasteboard();
    }

}
