/*
 * Hands the context to AppContextHolder; each later call replaces the stored one.
 */
package app.bridge;

import android.content.Context;

public final class AppBridge {
    public static void SetAppContext(Context context) {
        AppContextHolder.SetAppContext(context);
    }
}
