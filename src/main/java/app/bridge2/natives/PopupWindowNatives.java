package app.bridge2.natives;

import app.bridge.CallContext;
import app.bridge3.BridgeDispatcher;

/**
 * The popup windows' answers to the core (calls 1 to 5).
 */
public final class PopupWindowNatives {
    public static void Handle2faInputtingCallback(String code) {
        CallContext ctx = new CallContext();
        ctx.writeString(code);
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnPopupWindow_2androidImpl_Handle2faInputtingCallback, ctx);
        ctx.free();
    }

    public static void Handle2faCloseCallback() {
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
