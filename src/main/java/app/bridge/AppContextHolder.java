package app.bridge;

import android.content.Context;

/**
 * The application Context that the bridge's Java side reads.
 */
public final class AppContextHolder {
    private static Context appContext;

    public static void SetAppContext(Context context) {
        appContext = context;
    }

    public static Context GetAppContext() {
        return appContext;
    }
}
