package com.dorvevel.ingmobil.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;

/**
 * The hybrid application form. Here it holds what the campaign and offer pages use: the web
 * chrome client that opens a link asking for a new window in the browser. The form screen itself
 * comes with the hybrid part.
 */
public class ApplyFormHybridActivity {

    /**
     * Opens the card application form (the hybrid application screen).
     */
    public static void start(Context context) {
        context.startActivity(HybridActivity.newIntent(context));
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
