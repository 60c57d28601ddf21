/*
 * Shows web content in a WebView that Obsalio.handleWebContent fills, with a progress bar, a
 * cancel button and optional close-on-tap for popups. onCreate needs the Obsalio component: it
 * injects stateManager and requestSender, reads the current popup, wires the views and registers a
 * local close receiver. Leaving through the cancel button, or pressing back on the first page,
 * sends a popup dismiss event when the popup has an id; a close broadcast or a container tap
 * finishes without one.
 */
package com.obsalio;

import android.support.v4.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
 * An instance of this class is used to show Web Contents.
 */
public final class ObsalioActivityWebView extends Activity {

    /**
     * Progress scale of the bar; WebChromeClient reports 0 to 100, and reaching this value hides
     * the bar.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Package-private so obsalioComponent.inject(this) can fill it in onCreate before use.
     */
    StateManager stateManager;
    RequestSender requestSender;

    private WebView obsalioWebView;
    private ProgressBar obsalioProgressBar;
    /**
     * Popup read from stateManager at creation; null turns off close-on-tap and dismiss events.
     */
    private Popup popup;

    /**
     * Finishes the activity on any intent it receives; it is registered only for the close action
     * through LocalBroadcastManager, so only broadcasts within the app reach it.
     */
    BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, ObsalioActivityWebView.class);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obsalio_layout_activity_web_view);
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        // Without the component nothing below runs. There is no injection, no click handling, no
        // close receiver and no web content, and obsalioWebView stays null.
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }

        obsalioComponent.inject(this);

        //Close on click to web container if it is popup
        popup = stateManager.getPopup();
        if (popup != null) {
            // A missing "tprms" key gives null here and skips close-on-tap.
            JsonObject targetProperties = popup.getAction().getAsJsonObject("tprms");

            if (targetProperties != null) {
                JsonElement closeElement = targetProperties.get("COC");

                // Matches the string "true" exactly, and a JSON boolean true as well since its
                // string form is "true"; "TRUE" or a missing key leaves the container without a
                // click handler.
                if (closeElement != null && closeElement.getAsString().equals("true")) {
                    findViewById(R.id.obsalio_web_view_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        }

        findViewById(R.id.obsalio_web_view_toolbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Send dismiss event for popup
                if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                    requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
                }

                finish();
            }
        });

        obsalioProgressBar = (ProgressBar) findViewById(R.id.obsalio_web_view_progress_bar);
        obsalioProgressBar.setMax(MAX_PROGRESS);

        obsalioWebView = (WebView) findViewById(R.id.obsalio_web_view);
        obsalioWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                obsalioProgressBar.setProgress(newProgress);
                // Hidden when the state manager asks for no progress bar or when loading is done:
                // progress 40 shows the bar, 100 hides it.
                obsalioProgressBar.setVisibility(
                        obsalioComponent.stateManager().shouldHideProgressbarForWebView() || newProgress == MAX_PROGRESS
                        ? View.GONE
                        : View.VISIBLE


                );
            }
        });

        // Lets other code in the app close this screen with a local broadcast; paired with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                closeBroadcastReceiver,
                new IntentFilter("com.obsalio.web.content.CLOSE")
        );

        // Runs after the progress listener is attached, so progress from the first load reaches
        // the bar.
        Obsalio.handleWebContent(obsalioWebView);
    }

    @Override
    protected final void onDestroy() {
        try {
            // Clears disk cache too. Wrapped because obsalioWebView is still null when onCreate
            // returned early.
            obsalioWebView.clearCache(true);
        } catch (Exception ignore) { }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeBroadcastReceiver);

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back first walks the WebView history; only on the first page does it send the dismiss
        // event and close.
        if (obsalioWebView.canGoBack()) {
            obsalioWebView.goBack();
        } else {

            //Send dismiss event for popup
            if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
            }

            super.onBackPressed();
        }
    }
}
