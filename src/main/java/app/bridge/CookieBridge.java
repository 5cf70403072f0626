/*
 * Stores a cookie string for a URL in the shared WebView CookieManager, logging only the URL and
 * not the cookie value.
 */
package app.bridge;

import android.util.Log;
import android.webkit.CookieManager;

public class CookieBridge {
    public static CookieManager cookieManager = CookieManager.getInstance();

    public static void SaveAndroidCookie(String url, String cookie) {
        Log.i("CookieNativeManager", "url:" + url);

        cookieManager.setCookie(url, cookie);
    }

}
