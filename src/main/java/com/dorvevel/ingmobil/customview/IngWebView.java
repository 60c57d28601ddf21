/*
 * A WebView with JavaScript and file access turned off and caching disabled, which forwards page
 * start and page finish events to two replaceable Kotlin callbacks. Its client calls the matching
 * callback before the default handling and cancels any load that hits an SSL error.
 */
package com.dorvevel.ingmobil.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IngWebView extends WebView {

    /**
     * Starts as a shared no-op so onPageStarted can invoke it without a null check.
     */
    private Function0<Unit> onPageStart = NoOpStartCallback.INSTANCE;

    public final Function0<Unit> getOnPageStart() {
        return this.onPageStart;
    }

    public final void setOnPageStart(Function0<Unit> onPageStart) {
        this.onPageStart = onPageStart;
    }

    private Function0<Unit> onPageFinish = NoOpFinishCallback.INSTANCE;

    public final Function0<Unit> getOnPageFinish() {
        return this.onPageFinish;
    }

    public final void setOnPageFinish(Function0<Unit> onPageFinish) {
        this.onPageFinish = onPageFinish;
    }

    public IngWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IngWebView(Context context) {
        this(context, null);
    }

    /**
     * Both other constructors chain into this one, so every instance gets the same settings and
     * client.
     */
    public IngWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        WebSettings settings = getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages always load from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(false);

        setWebViewClient((WebViewClient) new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                IngWebView.this.getOnPageStart().invoke();
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                IngWebView.this.getOnPageFinish().invoke();
                super.onPageFinished(view, url);
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load instead of going on past the certificate
                // error.
                handler.cancel();
            }

        });
    }

}
