/*
 * Loads a page into a WebView with JavaScript and DOM storage on, and exposes a bridge object
 * under BRIDGE_NAME. The page's call to getVerifyParam reaches EventBus as an EventData tagged
 * ACTION_VERIFY_CODE, where any subscriber for that action receives it.
 */
package com.zennedor.lawyergiant.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennedor.lawyergiant.entity.EventData;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the captcha page. The page hands its answer (the captcha verify param) to the bridge
 * named "android", which posts it as EventData("action_update_verify_code", param).
 */
public class WebUtils {
    public static final String BRIDGE_NAME = "android";
    public static final String ACTION_VERIFY_CODE = "action_update_verify_code";

    public static void webViewLoad(String url, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // The interface is added before loadUrl, so the page can see it as soon as its scripts
        // run.
        webView.addJavascriptInterface(new VerifyBridge(), BRIDGE_NAME);
        webView.loadUrl(url);
    }

    public static class VerifyBridge {
        /**
         * Runs on the WebView's bridge thread, not the main thread. Subscribers that touch views
         * must ask EventBus to deliver on the main thread.
         */
        @JavascriptInterface
        public void getVerifyParam(String param) {
            EventBus.getDefault().post(new EventData(ACTION_VERIFY_CODE, param));
        }
    }
}
