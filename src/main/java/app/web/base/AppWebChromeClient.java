/*
 * Web view chrome client that ignores the given activity and overrides nothing, so every callback
 * keeps WebChromeClient's default behaviour.
 */
package app.web.base;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * The WebChromeClient that an activity gives its web view; it keeps the stock behaviour.
 */
public class AppWebChromeClient extends WebChromeClient {
    public AppWebChromeClient(Activity activity) {
    }
}
