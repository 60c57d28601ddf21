/*
 * Shows a web page full-screen in an IngWebView, opening with a slide-up and closing with a
 * slide-down transition. The URL comes in as an intent extra built by Companion.starterIntent or
 * start. initViews registers page start and finish callbacks that show and hide a progress bar,
 * then loads the URL; below KitKat it finishes and hands the URL to an external viewer instead.
 * Views are looked up through a small cache keyed by view id.
 */
package com.dorvevel.ingmobil.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.customview.IngWebView;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.HashMap;

import unnamed.AuthLevelRequired;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.support.v7.app.ActionBar;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class ChatBotInfoActivity extends BaseActivity {
    /**
     * initViews reads the extra with the same literal string.
     */
    public static final String KEY_EXTRA_URL = "key_extra_web_view";
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;
    private String url;

    @Override
    public final int getContentView() {
        return R.layout.activity_chat_bot_info;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden; the close icon takes its place.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        overridePendingTransition(R.anim.slide_in_up,
                R.anim.do_not_move_back);
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        // Mirrors the opening transition, so the page slides back down.
        overridePendingTransition(R.anim.do_not_move_back,
                R.anim.slide_out_down);
    }

    @Override
    public final void initViews() {

        ((IngWebView)_$_findCachedViewById(R.id.webView)).setOnPageFinish((Function0<Unit>) (new PageFinishCallback()));
        ((IngWebView)_$_findCachedViewById(R.id.webView)).setOnPageStart((Function0<Unit>) (new PageStartCallback()));

        if (this.getIntent() != null) {
            // url stays null when the activity has no intent.
            this.url = this.getIntent().getStringExtra("key_extra_web_view");
        }

        // Below KitKat the page is not loaded here: the activity finishes and the URL goes to an
        // external ACTION_VIEW handler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.finish();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else {
            IngWebView webView = (IngWebView)this._$_findCachedViewById(R.id.webView);
            if (webView != null) {
                webView.loadUrl(this.url);
            }
        }

        ImageView closeIcon = (ImageView)this._$_findCachedViewById(R.id.ivClose);
        if (closeIcon != null) {
            closeIcon.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                public final void onClick(View it) {
                    finish();
                    overridePendingTransition(R.anim.do_not_move_back,
                            R.anim.slide_out_down);
                }
            }));
        }
    }

    /**
     * Clearing forces fresh findViewById calls on the next lookups.
     */
    public final void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * A found view is cached on first lookup; a null result is stored too, but get still returns
     * null, so the lookup runs again next time.
     */
    public final View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        private Companion() {
        }


        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Both arguments are checked first and throw if null.
         */
        public final Intent starterIntent(Context context, String url) {
            Intrinsics.checkParameterIsNotNull((Object) context, "context");
            Intrinsics.checkParameterIsNotNull((Object) url, "url");
            Intent intent = new Intent(context, ChatBotInfoActivity.class);
            intent.putExtra("key_extra_web_view", url);
            return intent;
        }

        public final void start(Context context, String url) {
            Intrinsics.checkParameterIsNotNull((Object) context, "context");
            Intrinsics.checkParameterIsNotNull((Object) url, "url");
            context.startActivity(this.starterIntent(context, url));
        }
    }

    /**
     * Hides the progress bar when a page finishes loading; returning Unit satisfies the Function0
     * contract.
     */
    final class PageFinishCallback extends Lambda implements Function0 {

        final public Object invoke() {
            ProgressBar progressBar = (ProgressBar) ChatBotInfoActivity.this._$_findCachedViewById(R.id.pbWaiting);
            if (progressBar != null)
            {
                progressBar.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }

        PageFinishCallback() {
            super(0);
        }
    }

    /**
     * Shows the progress bar when a page starts loading.
     */
    final class PageStartCallback extends Lambda implements Function0 {

        final public Object invoke() {

            ProgressBar progressBar = (ProgressBar) ChatBotInfoActivity.this._$_findCachedViewById(R.id.pbWaiting);
            if (progressBar != null)
            {
                progressBar.setVisibility(View.VISIBLE);
            }

            return Unit.INSTANCE;
        }

        PageStartCallback() {
            super(0);
        }
    }

}
