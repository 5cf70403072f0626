/*
 * Writes the app files directory as the call's one string result.
 */
package app.bridge.natives;

import app.bridge.CallContext;
import app.bridge.AppFilesHelper;

public final class AndroidContextNatives {
    public static void kmgGaoc_java_GetAndroidContextFilesDir(CallContext ctx) {
        ctx.writeString(AppFilesHelper.GetAndroidContextFilesDir());
    }
}
