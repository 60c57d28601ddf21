/*
 * Shows popup web content in a dialog-style activity and reports when the user dismisses it.
 * onCreate injects StateManager and RequestSender, reads the current popup from the state manager,
 * wires the close controls, ties the progress bar to page load progress and hands the web view to
 * Obsalio.handleWebContent. The cancel button, and a back press with no web history left, send an
 * EventPopupDismiss before closing. The local close broadcast and the optional container tap close
 * without sending one.
 */
package com.obsalio;

import android.support.v4.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.support.v4.content.LocalBroadcastManager;

/**
 * Activity that shows web content as a popup. It closes on a cancel tap, on the
 * "com.obsalio.web.content.CLOSE" local broadcast, or on back when the web view has no history
 * left.
 */
public final class ObsalioActivityWebViewPopup extends Activity {

    private WebView obsalioWebView;

    private ProgressBar obsalioProgressBar;

    /**
     * WebChromeClient reports progress from 0 to 100, so reaching this value means the page has
     * finished loading.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Set by obsalioComponent.inject in onCreate, and also used for requestSender below. Both stay
     * null if the component is missing.
     */
    StateManager stateManager;

    RequestSender requestSender;

    /**
     * Read once in onCreate and may be null. When it is null, COC is ignored and no dismiss event
     * is ever sent.
     */
    private Popup popup;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.obsalio_layout_activity_web_view);

        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        // Without the component nothing can be injected, so onCreate stops after setting the
        // layout. No listeners, progress bar, web view setup or close receiver registration
        // happen.
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }

        // Must run before stateManager and requestSender are read below.
        obsalioComponent.inject(this);

        this.popup = stateManager.getPopup();

        if (this.popup != null) {
            // getAsJsonObject returns null when the "tprms" key is absent, and the next check
            // covers that case.
            JsonObject tprms = popup.getAction().getAsJsonObject("tprms");
            if (tprms != null) {
                // "COC": close the popup when the area around the content is clicked
                JsonElement coc = tprms.get("COC");
                // Only the exact string "true" enables this; values such as "TRUE" or "1" leave
                // the container without a click listener.
                if (coc != null && coc.getAsString().equals("true")) {
                    findViewById(R.id.obsalio_web_view_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishDialogActivity();
                        }
                    });
                }
            }
        }

        findViewById(R.id.obsalio_web_view_toolbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dismiss event needs a popup id. With a null or empty id the activity still
                // closes, but nothing is sent.
                if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                    EventPopupDismiss eventPopupDismiss = new EventPopupDismiss(popup.getId(), popup.getInstanceId());
                    requestSender.sendRequestEvent(eventPopupDismiss);
                }

                finishDialogActivity();
            }
        });

        obsalioProgressBar = (ProgressBar) findViewById(R.id.obsalio_web_view_progress_bar);
        obsalioProgressBar.setMax(MAX_PROGRESS);

        obsalioWebView = (WebView) findViewById(R.id.obsalio_web_view);
        obsalioWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                obsalioProgressBar.setProgress(newProgress);
                // The bar stays hidden when the state manager asks for that; otherwise it shows
                // while loading, e.g. visible at progress 40 and gone at 100.
                obsalioProgressBar.setVisibility(obsalioComponent.stateManager().shouldHideProgressbarForWebView() || newProgress == MAX_PROGRESS ? View.GONE : View.VISIBLE);
            }
        });

        // Paired with the unregister in onDestroy so that the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeBroadcastReceiver, new IntentFilter("com.obsalio.web.content.CLOSE"));

        Obsalio.handleWebContent(obsalioWebView);
    }

    @Override
    protected final void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back first walks the web view history; the popup counts as dismissed only when that
        // history is empty.
        if (obsalioWebView.canGoBack()) {
            obsalioWebView.goBack();
        } else {
            if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                EventPopupDismiss eventPopupDismiss = new EventPopupDismiss(popup.getId(), popup.getInstanceId());
                requestSender.sendRequestEvent(eventPopupDismiss);
            }
            // Unlike the other exits, this path does not go through finishDialogActivity, so the
            // web view cache is not cleared here.
            super.onBackPressed();
        }
    }

    BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finishDialogActivity();
        }
    };

    /**
     * Clears the web view cache, including its disk files, before closing. A failure while
     * clearing is swallowed so that closing still happens.
     */
    private void finishDialogActivity() {
        try {
            obsalioWebView.clearCache(true);
        } catch (Exception e) {
            // ignore
        }

        // Uses the strongest finish the API level allows. From 21, finishAndRemoveTask also drops
        // the task from recents. From 16, finishAffinity also finishes the activities below this
        // one in the task that share its affinity. Older versions finish only this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();

        } else {
            finish();
        }
    }

}
