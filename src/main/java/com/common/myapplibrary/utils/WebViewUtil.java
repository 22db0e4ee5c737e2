/*
 * Wraps a WebView. The private constructor sets JavaScript, UTF-8 text and a client, and initData
 * loads a fragment inside a page shell. Each getInstance call sets up the given view again.
 */
package com.common.myapplibrary.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an HTML fragment (rich text from the backend) in a web view, scaled to its width.
 */
public class WebViewUtil {
    private final WebView webView;

    private WebViewUtil(WebView webView, WebViewClient client) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps followed links inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(client != null ? client : new WebViewClient());
    }

    public static WebViewUtil getInstance(WebView webView, WebViewClient client) {
        return new WebViewUtil(webView, client);
    }

    public void initData(String html) {
        // The viewport meta sizes the page to the device width, and the style shrinks wide images
        // to fit it.
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + html + "</body></html>";
        // Loaded as UTF-8 so Chinese text in the fragment shows as sent.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
