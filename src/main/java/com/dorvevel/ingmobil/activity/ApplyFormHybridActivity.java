package com.dorvevel.ingmobil.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

/**
 * The bank's product application form, a web page shown in the app (written from its callers: the
 * pre-login menu's applications entry, the offer router and the application-form deep links). The
 * page given is opened, the general application form when none is given; with new windows
 * allowed, a link that asks for a new window opens in the browser. The campaign and offer pages
 * use its web chrome client.
 */
public class ApplyFormHybridActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_NEW_WINDOWS = "extra_new_windows";

    public static Intent createIntent(Context context, String url, boolean allowNewWindows) {
        return new Intent(context, ApplyFormHybridActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_NEW_WINDOWS, allowNewWindows);
    }

    /**
     * Opens the card application form (the hybrid application screen).
     */
    public static void start(Context context) {
        context.startActivity(HybridActivity.newIntent(context));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_apply_form_hybrid;
    }

    @Override
    public void initViews() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        boolean allowNewWindows = getIntent().getBooleanExtra(EXTRA_NEW_WINDOWS, false);
        WebView webView = findViewById(R.id.apply_form_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(allowNewWindows);
        webView.setWebViewClient(new WebViewClient());
        if (allowNewWindows) {
            webView.setWebChromeClient(new ExternalLinkChromeClient());
        }
        webView.loadUrl(url != null ? url : getString(R.string.apply_form_url));
    }

    /**
     * For web views that allow several windows: a link that asks for a new window (target="_blank"
     * or window.open) opens in the browser and the page stays as it is.
     */
    public static class ExternalLinkChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.HitTestResult result = view.getHitTestResult();
            String url = result == null ? null : result.getExtra();
            if (url != null) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return false;
        }
    }
}
