/*
 * Answers device queries: each method reads no arguments and writes one result into the call, a
 * string for OS version, name and model, and a boolean for network state.
 */
package app.bridge.natives;

import app.bridge.CallContext;
import app.bridge.DeviceInfo;

public final class DeviceInfoNatives {
    public static void kmgGaoc_java_GetAndroidDeviceOsVersion(CallContext ctx) {
        ctx.writeString(DeviceInfo.GetAndroidDeviceOsVersion());
    }

    public static void kmgGaoc_java_GetAndroidDeviceName(CallContext ctx) {
        ctx.writeString(DeviceInfo.GetAndroidDeviceName());
    }

    public static void kmgGaoc_java_GetAndroidDeviceModel(CallContext ctx) {
        ctx.writeString(DeviceInfo.GetAndroidDeviceModel());
    }

    public static void kmgGaoc_java_GetAndroidNetworkEnable(CallContext ctx) {
        ctx.writeBool(DeviceInfo.GetAndroidNetworkEnable());
    }
}
