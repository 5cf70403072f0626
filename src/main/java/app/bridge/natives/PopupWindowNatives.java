/*
 * Each kmgGaoc_java_ method reads its inputs from the CallContext in the order the caller wrote
 * them and passes them to PopupWindowController; the methods without inputs leave the context
 * untouched. Each Handle* method goes the other way: it packs the entered code into a fresh
 * CallContext, or passes null when there is nothing to send, and hands it to
 * BridgeDispatcher.forwardCall under its own call id.
 */
package app.bridge.natives;

import app.bridge.BridgeDispatcher;
import app.bridge.CallContext;
import app.bridge.PopupWindowController;

/**
 * The popup windows on both sides of the bridge: the core's requests (calls 141 to 149) go to
 * PopupWindowController, and the windows' answers go back to the core (calls 1 to 5).
 */
public final class PopupWindowNatives {
    public static void kmgGaoc_java_show2faPopupWindow(CallContext ctx) {
        PopupWindowController.show2faPopupWindow();
    }

    public static void kmgGaoc_java_close2faPopupWindow(CallContext ctx) {
        PopupWindowController.close2faPopupWindow();
    }

    public static void kmgGaoc_java_show2faPopupWindowError(CallContext ctx) {
        // readString throws IllegalStateException if the caller wrote no string, so the controller
        // is not reached.
        PopupWindowController.show2faPopupWindowError(ctx.readString());
    }

    public static void kmgGaoc_java_hide2faPopupWindowError(CallContext ctx) {
        PopupWindowController.hide2faPopupWindowError();
    }

    public static void kmgGaoc_java_openSmsWindow(CallContext ctx) {
        PopupWindowController.openSmsWindow(ctx.readString());
    }

    public static void kmgGaoc_java_closeSmsWindow(CallContext ctx) {
        PopupWindowController.closeSmsWindow();
    }

    public static void kmgGaoc_java_showSmsPopupWindowError(CallContext ctx) {
        PopupWindowController.showSmsPopupWindowError(ctx.readString());
    }

    public static void kmgGaoc_java_hideSmsPopupWindowError(CallContext ctx) {
        PopupWindowController.hideSmsPopupWindowError();
    }

    public static void kmgGaoc_java_reload(CallContext ctx) {
        PopupWindowController.reload();
    }

    /**
     * A null code is sent as an empty string, because CallContext.writeString replaces null with
     * "".
     */
    public static void Handle2faInputtingCallback(String code) {
        CallContext ctx = new CallContext();
        ctx.writeString(code);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnPopupWindow_2androidImpl_Handle2faInputtingCallback, ctx);
        // free clears any values still queued once forwardCall returns; it is skipped if
        // forwardCall throws.
        ctx.free();
    }

    public static void Handle2faCloseCallback() {
        // There is no argument to send, so null is passed instead of an empty context.
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnPopupWindow_2androidImpl_Handle2faCloseCallback, null);
    }

    public static void HandleSmsInputtingCallback(String code) {
        CallContext ctx = new CallContext();
        ctx.writeString(code);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnPopupWindow_2androidImpl_HandleSmsInputtingCallback, ctx);
        ctx.free();
    }

    public static void HandleSmsSendingCallback() {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnPopupWindow_2androidImpl_HandleSmsSendingCallback, null);
    }

    public static void HandleSmsCloseCallback() {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnPopupWindow_2androidImpl_HandleSmsCloseCallback, null);
    }
}
