package bridge2.context;

import app.bridge.CallContext;
import app.bridge2.AppFilesHelper;

public final class AndroidContextNatives {
    public static void kmgGaoc_java_GetAndroidContextFilesDir(CallContext ctx) {
        ctx.writeString(AppFilesHelper.GetAndroidContextFilesDir());
    }
}
