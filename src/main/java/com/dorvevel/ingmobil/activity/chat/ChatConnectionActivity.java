/*
 * Entry point for live support. If no chat is active and no terminated chat's bubble is still
 * active, it shows ChatConnectionFragment; otherwise it jumps straight to ChatActivity. When the
 * fragment later calls onLoadChatFragment, it also opens ChatActivity, not from a bubble and with
 * the bot inactive, and then finishes, so this activity never hosts the chat itself.
 */
package com.dorvevel.ingmobil.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.chat.fragment.ChatConnectionFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.HashMap;

import unnamed.BaseFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.v7.app.ActionBar;

public final class ChatConnectionActivity extends BaseActivity implements ChatConnectionFragment.ChatFragmentReplaceListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;

    @Override
    public final int getContentView() {
        return R.layout.activity_chat_connection;
    }


    @Override
    public final void initViews() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.canli_destek);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Either flag being set means a chat or its bubble still exists, so the connection step is
        // skipped.
        if (!NewChatFragment.Companion.getCHAT_ACTIVE() && !NewChatFragment.Companion.getCHAT_TERMINATED_BUBBLE_STILL_ACTIVE()) {
            BaseFragment connectionFragment = new ChatConnectionFragment();
            if (!this.isFinishing()) {
                // commitAllowingStateLoss lets the replace go through even after the state has
                // been saved.
                this.getSupportFragmentManager().beginTransaction().replace(R.id.container, connectionFragment).commitAllowingStateLoss();
            }
        } else {
            this.startChatActivity();
        }
    }

    @Override
    public final void onLoadChatFragment() {
        this.startChatActivity();
    }

    private final void startChatActivity() {
        ChatActivity.start((Context) this, false, false);
        // Finishes so back from the chat does not return to this screen.
        this.finish();
    }

    public final void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * A found view is cached by id; a null result is stored but looked up again on the next call.
     */
    public final View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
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
         * A null context is rejected with an exception before the intent is built.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, ChatConnectionActivity.class);
            context.startActivity(intent);
        }
    }
}
