/*
 * Routes SMS and two-factor popup requests, plus a reload request, from static calls to whichever
 * PopupListener is installed, so callers need no reference to the UI. A listener is installed by
 * assigning the public field, and assigning again replaces the previous one.
 */
package app.bridge;

/**
 * Holds a single static listener. Each method forwards to it and does nothing when none is set.
 */
public class PopupWindowController {
    /**
     * Each request, with its message or phone number, reaches the listener unchanged, and the
     * static methods add no checks of their own.
     */
    public interface PopupListener {
        void reload();

        void ShowSmsPopupWindowError(String message);

        void HideSmsPopupWindowError();

        void ShowSmsPopupWindow(String phoneNumber);

        void CloseSmsPopupWindow();

        void Show2faPopupWindowError(String message);

        void Hide2faPopupWindowError();

        void Show2faPopupWindow();

        void Close2faPopupWindow();
    }

    /**
     * Read on every call, so assigning a new listener redirects later calls and assigning null
     * silences them.
     */
    public static PopupListener listener;

    public static void hide2faPopupWindowError() {
        if (listener != null) {
            listener.Hide2faPopupWindowError();
        }
    }

    public static void show2faPopupWindowError(String message) {
        if (listener != null) {
            listener.Show2faPopupWindowError(message);
        }
    }

    public static void show2faPopupWindow() {
        if (listener != null) {
            listener.Show2faPopupWindow();
        }
    }

    public static void close2faPopupWindow() {
        if (listener != null) {
            listener.Close2faPopupWindow();
        }
    }

    public static void hideSmsPopupWindowError() {
        if (listener != null) {
            listener.HideSmsPopupWindowError();
        }
    }

    public static void showSmsPopupWindowError(String message) {
        if (listener != null) {
            listener.ShowSmsPopupWindowError(message);
        }
    }

    /**
     * Names differ between the two sides: closeSmsWindow calls CloseSmsPopupWindow and
     * openSmsWindow calls ShowSmsPopupWindow.
     */
    public static void closeSmsWindow() {
        if (listener != null) {
            listener.CloseSmsPopupWindow();
        }
    }

    public static void openSmsWindow(String phoneNumber) {
        if (listener != null) {
            listener.ShowSmsPopupWindow(phoneNumber);
        }
    }

    /**
     * Passes no data, and what a reload does is up to the listener.
     */
    public static void reload() {
        if (listener != null) {
            listener.reload();
        }
    }
}
