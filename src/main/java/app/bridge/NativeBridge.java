/*
 * Passes numbered calls with a CallContext to native method b, and hands native callbacks to
 * BridgeDispatcher.
 */
package app.bridge;

import androidx.annotation.Keep;


public final class NativeBridge {
    static {
        // Runs when the class loads, before any call is made.
        CallContext.init();
    }

    // Invoked from native code.
    @Keep
    private static void dispatchCall(int call_no, CallContext call_ctx) {
        BridgeDispatcher.dispatchCall(call_no, call_ctx);
    }

    public static void invoke(int call_no, CallContext call_ctx) {
        b(call_no, call_ctx);
    }

    public static native void b(int call_no, CallContext call_ctx);
}
