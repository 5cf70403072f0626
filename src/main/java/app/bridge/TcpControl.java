/*
 * Starts, stops and tests a TCP listener and fetches version text, each through a single
 * BridgeDispatcher.forwardCall, with no state kept on the Java side. The listen, close and test
 * calls return nothing and read nothing back, so their outcome is not visible here. The two
 * version getters each read a single string result.
 */
package app.bridge;


public final class TcpControl {

    public static final void TcpListen(
    ) {
        // With no arguments or results, a null context is passed and nothing is freed.
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_TcpListen, null);
    }

    public static final void CloseTcpListen(
    ) {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_CloseTcpListen, null);
    }

    public static final void TestConn(
    ) {
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_TestConn, null);
    }

    public static final java.lang.String GetVersionString(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_GetVersionString, __ctx);
        String ret_0 = __ctx.readString();
        // Freed only after the string has been read out of the context.
        __ctx.free();
        return ret_0;
    }

    /**
     * Reads one string, as GetVersionString does, and leaves any JSON parsing to the caller.
     */
    public static final java.lang.String GetVersionInfoJsonStr(
    ) {
        CallContext __ctx = new CallContext();
        BridgeDispatcher.forwardCall(BridgeDispatcher.jg_acnSdp_2acnSdpMobile_2acnSdpMobile_1sdp_2androidUIFramework_GetVersionInfoJsonStr, __ctx);
        String ret_0 = __ctx.readString();
        __ctx.free();
        return ret_0;
    }
}
