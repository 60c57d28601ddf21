/*
 * Shows the user's fast track detail: it is loaded through FastTrackService during setup, and
 * onDetailLoaded then either shows a no-card panel or fills the content with an optional HTML
 * page, an application row and an image. The loaded detail is kept in a field so the
 * remaining-count button can pass it to FastTrackRemainingActivity. The two QR buttons open
 * FastTrackQrCodeActivity for abroad or domestic use with a shared request code, and a successful
 * return reloads the detail. The back key and menu item 16908332 both leave for the dashboard
 * rather than the previous screen.
 */
package com.dorvevel.ingmobil.activity.fast_track;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.response.fast_track.FastTrackDetail;
import com.dorvevel.networking.model.response.fast_track.FastTrackTypeEnum;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCodeResponse;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCountResponse;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AmountFormatter2;
import com.dorvevel.ingmobil.R;
import unnamed.FastTrackService;

import unnamed.Region;
import unnamed.UiExtensionsKt;

public final class FastTrackActivity extends BaseActivity implements FastTrackService.FastTrackListener {
    private HashMap _$_findViewCache;
    /**
     * Null until the first onDetailLoaded call; each reload replaces it.
     */
    private FastTrackDetail detail;
    /**
     * Request code for both QR screens, set to 10002 in the constructor and matched in
     * onActivityResult.
     */
    private final int requestCode;
    /**
     * Loads the detail and reports back to this activity through the FastTrackListener callbacks.
     */
    private FastTrackService presenter = new FastTrackService();

    // Caches view lookups by id.
    private View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public FastTrackActivity() {
        this.requestCode = 10002;
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_fast_track;
    }

    @Override
    public final void initViews() {
        FastTrackActivity fastTrackActivity = this;
        setDisplayHomeAsUpEnabled();
        ((IngButtonView) _$_findCachedViewById(R.id.btQrAbroad)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The QR screen is started with requestCode so that onActivityResult can refresh
                // the detail when it returns RESULT_OK.
                FastTrackQrCodeActivity.Companion.start(FastTrackActivity.this, Region.ABROAD, requestCode);
            }
        });
        ((IngButtonView) _$_findCachedViewById(R.id.btQrDomestic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FastTrackQrCodeActivity.Companion.start(FastTrackActivity.this, Region.DOMESTIC, requestCode);
            }
        });
        ((IngButtonView) _$_findCachedViewById(R.id.btRemaining)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Context context = FastTrackActivity.this;
                // The detail must have loaded before this button is pressed; while it is null,
                // throwNpe throws instead of opening the next screen.
                FastTrackDetail currentDetail = detail;
                if (currentDetail == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkParameterIsNotNull(context, "context");
                Intrinsics.checkParameterIsNotNull(context, "context");
                // The detail goes in as a Serializable under extra_detail, the key
                // FastTrackRemainingActivity reads, so that screen can skip its own load.
                Intent intent = new Intent(context, FastTrackRemainingActivity.class)
                        .putExtra("extra_detail", (Serializable) currentDetail);
                Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, FastTrac\u2026tra(EXTRA_DETAIL, detail)");
                context.startActivity(intent);
            }
        });
        ((IngButtonView) _$_findCachedViewById(R.id.btnApply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The apply button and the application row start the same hybrid screen.
                startActivity(HybridActivity.newIntentPegasusPremium(FastTrackActivity.this));
            }
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.rlApplication)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(HybridActivity.newIntentPegasusPremium(FastTrackActivity.this));
            }
        });
        // From API 24 the fromHtml overload with a mode flag is used, here compact mode; older
        // versions only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.tvApplicationText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvApplicationText");
            textView.setText(Html.fromHtml(getString(R.string.fast_track_application_text), Html.FROM_HTML_MODE_COMPACT));
        } else {
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvApplicationText);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvApplicationText");
            textView2.setText(Html.fromHtml(getString(R.string.fast_track_application_text)));
        }
        // The last step of setup; the result comes back through onDetailLoaded, which fills the
        // views looked up above.
        this.presenter.loadFastTrackDetail((FastTrackService.FastTrackListener) fastTrackActivity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK from a screen started with requestCode triggers a refetch. Cancelled
        // returns leave the shown detail as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            this.presenter.loadFastTrackDetail((FastTrackService.FastTrackListener) this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_info, menu);
        // Returning true makes the inflated info menu appear.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Item id 16908332 leaves for the dashboard, as the back key does; every other item,
        // action_help included, is passed to the base class.
        if (itemId == 16908332) {
            finishAndGotoDashboard();
        } else if (itemId == R.id.action_help) {
            return super.onOptionsItemSelected(menuItem);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onBackPressed() {
        // Back does not return to the previous screen; it finishes this one and opens the
        // dashboard.
        finishAndGotoDashboard();
    }

    @Override
    public final void onDetailLoaded(FastTrackDetail fastTrackDetail) {
        Intrinsics.checkParameterIsNotNull(fastTrackDetail, "detail");
        // A detail that arrives after the activity has started finishing is dropped, so the views
        // of a closing screen are left alone.
        if (!isFinishing()) {
            this.detail = fastTrackDetail;
            // Type None means there is no card: the content is hidden and the no-card panel shown,
            // which skips the web page and the application row.
            if (fastTrackDetail.getFastTrackType() == FastTrackTypeEnum.None) {
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llContent);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llContent");
                UiExtensionsKt.hide(linearLayout);
                LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.llNoCard);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "llNoCard");
                UiExtensionsKt.show(linearLayout2);
            } else {
                // A null type skips the application check. The row is shown only when the type
                // lacks premium, and nothing here hides it again, so after a later reload it stays
                // visible if an earlier result showed it.
                if (fastTrackDetail.getFastTrackType() != null) {
                    FastTrackTypeEnum fastTrackType = fastTrackDetail.getFastTrackType();
                    if (fastTrackType == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!fastTrackType.hasPegasusPremium()) {
                        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlApplication);
                        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlApplication");
                        relativeLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (fastTrackDetail.getHtmlPage() != null) {
                    String htmlPage = fastTrackDetail.getHtmlPage();
                    if (htmlPage == null) {
                        Intrinsics.throwNpe();
                    }
                    // A null or empty HTML page leaves the web view unconfigured and blank; the
                    // content is still shown below.
                    if (htmlPage.length() > 0) {
                        WebView webView = (WebView) _$_findCachedViewById(R.id.webView);
                        webView.setWebChromeClient(new WebChromeClient());
                        WebSettings settings = webView.getSettings();
                        Intrinsics.checkExpressionValueIsNotNull(settings, "settings");
                        settings.setJavaScriptEnabled(true);
                        WebSettings settings2 = webView.getSettings();
                        Intrinsics.checkExpressionValueIsNotNull(settings2, "settings");
                        settings2.setLoadWithOverviewMode(true);
                        WebSettings settings3 = webView.getSettings();
                        Intrinsics.checkExpressionValueIsNotNull(settings3, "settings");
                        settings3.setUseWideViewPort(true);
                        // Together with overview mode and a wide viewport, an initial scale of 1
                        // makes the page start zoomed out to its full width.
                        webView.setInitialScale(1);
                        WebSettings settings4 = webView.getSettings();
                        Intrinsics.checkExpressionValueIsNotNull(settings4, "settings");
                        settings4.setJavaScriptCanOpenWindowsAutomatically(true);
                        WebSettings settings5 = webView.getSettings();
                        Intrinsics.checkExpressionValueIsNotNull(settings5, "settings");
                        // Every load skips cached content.
                        settings5.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.getSettings().setSupportMultipleWindows(true);
                        WebSettings settings6 = webView.getSettings();
                        Intrinsics.checkExpressionValueIsNotNull(settings6, "settings");
                        // File access is off; the page comes from the detail's HTML string, which
                        // is loaded next as UTF-8 text/html with no base URL.
                        settings6.setAllowFileAccess(false);
                        // The layout behind the page shows through.
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        ((WebView) _$_findCachedViewById(R.id.webView)).loadDataWithBaseURL((String) null, fastTrackDetail.getHtmlPage(), "text/html", "UTF-8", (String) null);
                    }
                }
                // The content is shown whether or not a web page was loaded.
                LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.llContent);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "llContent");
                UiExtensionsKt.show(linearLayout3);
            }
            // The image loads for every type, None included, from a URL scaled by the screen
            // density qualifier.
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivFastTrack);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "ivFastTrack");
            String scaleFactor = AmountFormatter2.getDensityQualifier(getResources());
            Intrinsics.checkExpressionValueIsNotNull(scaleFactor, "Utils.getDeviceScaleFactor(resources)");
            UiExtensionsKt.loadImage(imageView, fastTrackDetail.getScaledImageUrl(scaleFactor));
        }
    }

    @Override
    public final void onCountLoaded(GetFastTrackCountResponse getFastTrackCountResponse) {
        // Count results are not used on this screen; only the argument is checked.
        Intrinsics.checkParameterIsNotNull(getFastTrackCountResponse, "response");
    }

    @Override
    public final void onCodeLoaded(GetFastTrackCodeResponse getFastTrackCodeResponse) {
        // Code results are also ignored here.
        Intrinsics.checkParameterIsNotNull(getFastTrackCodeResponse, "response");
    }
}
