/*
 * Shows the success screen after a campaign offer: a photo, HTML content, an optional coupon code
 * and an optional next-step button, all taken from the NewUnicaOfferButton and coupon code in the
 * launching Intent. initViews reads those extras before anything else because every later step
 * reads offerButton or couponCode, each of which may be null. Views after the photo are fetched
 * through findCachedView, which builds an id-to-view map on first use. Leaving by back or through
 * the toolbar item both start CampaignActivity and then finish this activity.
 */
package com.dorvevel.ingmobil.activity.campaigns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.request.campaigns.NewUnicaOfferButton;

import java.util.HashMap;

import unnamed.AdobeTracker;
import unnamed.ImageDisplayManager;
import unnamed.UiExtensionsKt;
import unnamed.ViewUtils;

public final class CampaignDetailSuccessActivity
extends BaseActivity {
    private ImageView imageView;
    private String couponCode;
    private NewUnicaOfferButton offerButton;
    /**
     * Created on the first findCachedView call; keys are view ids and values the views found for
     * them.
     */
    private HashMap viewCache;

    /**
     * The click listener reads offerButton through this accessor at click time.
     */
    public static final NewUnicaOfferButton getOfferButton(CampaignDetailSuccessActivity activity) {
        return activity.offerButton;
    }

    // Looks each view up once and keeps it for later calls.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // If findViewById returns null, that null is stored, but get still yields null afterwards,
        // so that id is looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_campaign_detail_success;
    }

    @Override
    public final void initViews() {
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        this.setTitle((CharSequence)this.getString(R.string.campaign_success_title));
        // Tracking is sent only for non-corporate users.
        if (!this.isCorpUser()) {
            AdobeTracker.trackEvent("kampanya_success", AdobeTracker.TrackingType.Firebase);
        }
        Intent intent = this.getIntent();
        // Both extras can be missing, leaving offerButton or couponCode null; every later read
        // checks for that.
        this.offerButton = (NewUnicaOfferButton)intent.getSerializableExtra("Tag_Campaign_Detail_Success_Button");
        this.couponCode = (String)intent.getSerializableExtra("Tag_Campaign_Detail_Coupon_Code");
        View view = this.findViewById(R.id.ivCampaignDetailSuccessPagePhoto);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.ivCamp\u2026gnDetailSuccessPagePhoto)");
        this.imageView = (ImageView)view;
        ImageDisplayManager imageDisplayManager = ImageDisplayManager.getInstance();
        NewUnicaOfferButton imageButton = this.offerButton;
        // With no offer button the image loader receives a null URL.
        String imageUrl = imageButton != null ? imageButton.getImageUrl() : null;
        ImageView imageView = this.imageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivCampaignDetailSuccessPagePhoto");
        }
        imageDisplayManager.load(imageUrl, imageView);
        // findCachedView returns this same WebView again before the content is loaded, so these
        // settings apply to the view that shows the HTML.
        WebView webView = (WebView) this.findCachedView(R.id.wvCampaignSuccessContent);
        webView.setWebChromeClient((WebChromeClient)new ApplyFormHybridActivity.ExternalLinkChromeClient());
        WebSettings webSettings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(webSettings, "settings");
        webSettings.setLoadWithOverviewMode(true);
        WebSettings cacheSettings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(cacheSettings, "settings");
        // Content is never served from the WebView cache; file access is switched off and the
        // background made transparent so the layout behind shows through.
        cacheSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportMultipleWindows(true);
        WebSettings fileSettings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(fileSettings, "settings");
        fileSettings.setAllowFileAccess(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebView contentView = (WebView) this.findCachedView(R.id.wvCampaignSuccessContent);
        NewUnicaOfferButton htmlButton = this.offerButton;
        // Base URL and history URL are null; the HTML is null when there is no offer button.
        contentView.loadDataWithBaseURL(null, htmlButton != null ? htmlButton.getSuccessHtml() : null, "text/html", "UTF-8", null);
        // The coupon line is shown only when a code was passed; otherwise it is hidden so no empty
        // label is left.
        if (this.couponCode != null) {
            TextView textView = (TextView) this.findCachedView(R.id.tvCampaignCodeForSuccess);
            Intrinsics.checkNotNullExpressionValue(textView, "tvCampaignCodeForSuccess");
            UiExtensionsKt.show((View)textView);
            TextView codeView = (TextView) this.findCachedView(R.id.tvCampaignCodeForSuccess);
            Intrinsics.checkNotNullExpressionValue(codeView, "tvCampaignCodeForSuccess");
            codeView.setText((CharSequence)this.getString(R.string.campaign_success_coupon_code, this.couponCode));
        } else {
            TextView textView = (TextView) this.findCachedView(R.id.tvCampaignCodeForSuccess);
            Intrinsics.checkNotNullExpressionValue(textView, "tvCampaignCodeForSuccess");
            UiExtensionsKt.hide((View)textView);
        }
        // The button is skipped only when both the redirect URL and the next-step message are
        // null; example: URL null with a message present falls through and shows the message,
        // while a URL with no message shows the button with null text.
        NewUnicaOfferButton redirectButton = this.offerButton;
        String redirectUrl = redirectButton != null ? redirectButton.getRedirectUrl() : null;
        if (redirectUrl == null) {
            NewUnicaOfferButton messageButton = this.offerButton;
            String nextStepMessage = messageButton != null ? messageButton.getNextStepMessage() : null;
            if (nextStepMessage == null) {
                // Nothing to offer as a next step: show the content without the button.
                ViewUtils.setVisible((View) (LinearLayout) this.findCachedView(R.id.CampaignDetailSuccessContainer), true);
                return;
            }
        }
        LinearLayout linearLayout = (LinearLayout) this.findCachedView(R.id.llCampaignSuccessPageButton);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llCampaignSuccessPageButton");
        linearLayout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) this.findCachedView(R.id.tvCampaignSuccessPageButton);
        Intrinsics.checkNotNullExpressionValue(textView, "tvCampaignSuccessPageButton");
        NewUnicaOfferButton titleButton = this.offerButton;
        textView.setText((CharSequence)(titleButton != null ? titleButton.getNextStepMessage() : null));
        ((LinearLayout) this.findCachedView(R.id.llCampaignSuccessPageButton)).setOnClickListener((View.OnClickListener)new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                NewUnicaOfferButton button = CampaignDetailSuccessActivity.getOfferButton(CampaignDetailSuccessActivity.this);
                String url = button != null ? button.getRedirectUrl() : null;
                if (url == null) {
                    return;
                }
                intent.setData(Uri.parse(url));
                // A chooser is used so the user picks the app that opens the link, titled with
                // campaign_success_open_with.
                Intent chooserIntent = Intent.createChooser(intent, (CharSequence)CampaignDetailSuccessActivity.this.getString(R.string.campaign_success_open_with));
                CampaignDetailSuccessActivity.this.startActivity(chooserIntent);
            }
        });
        // The container is made visible on both exits of this method, with or without the button.
        LinearLayout containerLayout = (LinearLayout) this.findCachedView(R.id.CampaignDetailSuccessContainer);
        ViewUtils.setVisible((View)containerLayout, true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Ids are checked in order: the numeric id first, then the info action, and every other
        // item goes to the superclass.
        if (itemId != 16908332) {
            if (itemId != R.id.action_menu_info) {
                return super.onOptionsItemSelected(menuItem);
            }
            this.openInfoPage(InfoCodeEnum.New_Campaign_Info);
            return true;
        }
        // Same path as onBackPressed: start the campaign list and finish this screen.
        CampaignActivity.Companion companion = CampaignActivity.Companion;
        Context context = (Context)this;
        this.startActivity(CampaignActivity.Companion.createIntent(context));
        this.finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back does not simply pop this activity; it starts CampaignActivity first and then
        // finishes, matching the toolbar path.
        CampaignActivity.Companion companion = CampaignActivity.Companion;
        Context context = (Context)this;
        this.startActivity(CampaignActivity.Companion.createIntent(context));
        this.finish();
    }
}
