package app.bridge;


public final class TcpControl {

    public static final void TcpListen(
    ) {
        // With no arguments or results, a null context is passed and nothing is freed.
        BridgeDispatcher.forwardCall(133, null);
    }

    public static final void CloseTcpListen(
    ) {
        BridgeDispatcher.forwardCall(132, null);
    }

    public static final void TestConn(
    ) {
        BridgeDispatcher.forwardCall(134, null);
    }

    public static final java.lang.String GetVersionString(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(135, __ctx);
        String ret_0 = __ctx.readString();
        // Freed only after the string has been read out of the context.
        __ctx.free();
        return ret_0;
    }

    public static final java.lang.String GetVersionInfoJsonStr(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(136, __ctx);
        String ret_0 = __ctx.readString();
        __ctx.free();
        return ret_0;
    }
}
