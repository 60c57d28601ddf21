/*
 * Shows the annual and remaining fast track counts for one detail. The detail comes from the
 * launching intent or, if the intent has none, is loaded through a new FastTrackService. Both
 * paths end in showDetail, which reveals the root layout, fills only the count fields that have
 * text and loads the image when a URL is present. Close, back and menu item 16908332 all simply
 * finish, which returns to the caller.
 */
package com.dorvevel.ingmobil.activity.fast_track;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.response.fast_track.FastTrackDetail;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCodeResponse;
import com.dorvevel.networking.model.response.fast_track.GetFastTrackCountResponse;

import java.util.HashMap;

import unnamed.AmountFormatter2;
import com.dorvevel.ingmobil.R;
import unnamed.ErrorLogger;
import unnamed.FastTrackService;

import unnamed.UiExtensionsKt;

public final class FastTrackRemainingActivity extends BaseActivity implements FastTrackService.FastTrackListener {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Set from the intent extra or by onDetailLoaded; showDetail does nothing while it is null.
     */
    private FastTrackDetail detail;
    private HashMap _$_findViewCache;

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

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_fast_track_remaining;
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // This is the same extra key that FastTrackActivity writes; if the extra is missing
            // the result is null, which triggers the load below.
            this.detail = (FastTrackDetail) intent.getSerializableExtra("extra_detail");
        }
        setDisplayHomeAsUpEnabled();
        ((IngButtonView) _$_findCachedViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // Without a detail passed in, it is loaded first.
        if (this.detail == null) {
            // The service is not kept; its result comes back through onDetailLoaded, which stores
            // the detail and calls showDetail.
            new FastTrackService().loadFastTrackDetail((FastTrackService.FastTrackListener) this);
        } else {
            showDetail();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Any item other than 16908332 goes to the base class; that one finishes the screen and
        // consumes the event by returning true.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Unlike the fast track screen, back here returns to the previous screen rather than to
        // the dashboard.
        finish();
    }

    @Override
    public final void onDetailLoaded(FastTrackDetail fastTrackDetail) {
        Intrinsics.checkParameterIsNotNull(fastTrackDetail, "detail");
        this.detail = fastTrackDetail;
        showDetail();
    }

    @Override
    public final void onCountLoaded(GetFastTrackCountResponse getFastTrackCountResponse) {
        Intrinsics.checkParameterIsNotNull(getFastTrackCountResponse, "response");
    }

    @Override
    public final void onCodeLoaded(GetFastTrackCodeResponse getFastTrackCodeResponse) {
        Intrinsics.checkParameterIsNotNull(getFastTrackCodeResponse, "response");
    }

    private final void showDetail() {
        FastTrackDetail fastTrackDetail = this.detail;
        if (fastTrackDetail != null) {
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.llRoot);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llRoot");
            // The root is revealed only once a detail exists, so nothing shows while a load is
            // pending.
            UiExtensionsKt.show(linearLayout);
            TextView textView = (TextView) _$_findCachedViewById(R.id.tvFastTrackAnnualLimitPrivate);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvFastTrackAnnualLimitPrivate");
            // Each count is set on its own; a null or empty value leaves that field as the layout
            // defines it.
            setTextIfNotEmpty(textView, fastTrackDetail.getTotalFastTrackCountPrivate());
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvFastTrackAnnualLimit);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvFastTrackAnnualLimit");
            setTextIfNotEmpty(textView2, fastTrackDetail.getTotalFastTrackCountPegasusPlus());
            TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvFastTrackRemainingLimitPrivate);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tvFastTrackRemainingLimitPrivate");
            setTextIfNotEmpty(textView3, fastTrackDetail.getRemainingFastTrackCountPrivate());
            TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvFastTrackRemainingLimit);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tvFastTrackRemainingLimit");
            setTextIfNotEmpty(textView4, fastTrackDetail.getRemainingFastTrackCountPegasusPlus());
            String scaleFactor = AmountFormatter2.getDensityQualifier(getResources());
            String imageUrl = fastTrackDetail.getImageUrl();
            // A null or empty image URL skips the image; the counts above are already shown either
            // way.
            if (imageUrl != null) {
                if (imageUrl.length() > 0) {
                    Intrinsics.checkExpressionValueIsNotNull(scaleFactor, "scale");
                    String scaledImageUrl = fastTrackDetail.getScaledImageUrl(scaleFactor);
                    "Imageurl: ".concat(String.valueOf(scaledImageUrl));
                    ErrorLogger.logInfo();
                    ImageView imageView = (ImageView) _$_findCachedViewById(R.id.ivFastTrack);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "ivFastTrack");
                    UiExtensionsKt.loadImage(imageView, scaledImageUrl);
                }
                return;
            }
            return;
        }
    }

    /**
     * Sets the text and shows the view only for a non-empty string: null or an empty string
     * changes nothing, while "3" sets the text and shows the view. It never hides a view.
     */
    private static void setTextIfNotEmpty(TextView textView, String text) {
        boolean notEmpty;
        if (text != null) {
            if (text.length() > 0) {
                notEmpty = true;
            } else {
                notEmpty = false;
            }
            if (notEmpty) {
                textView.setText(text);
                UiExtensionsKt.show(textView);
            }
        }
    }
}
