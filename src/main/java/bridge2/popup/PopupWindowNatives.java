package bridge2.popup;

import app.bridge.CallContext;
import app.bridge2.PopupWindowController;

public final class PopupWindowNatives {
    public static void kmgGaoc_java_show2faPopupWindow(CallContext ctx) {
        PopupWindowController.show2faPopupWindow();
    }

    public static void kmgGaoc_java_close2faPopupWindow(CallContext ctx) {
        PopupWindowController.close2faPopupWindow();
    }

    public static void kmgGaoc_java_show2faPopupWindowError(CallContext ctx) {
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
}
