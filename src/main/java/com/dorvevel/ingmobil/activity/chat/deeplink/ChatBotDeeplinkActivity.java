/*
 * A screen that takes a deep link URI from its intent data and hands it to a presenter. The
 * presenter calls back through the ChatBotDeeplinkView methods to start other screens, show
 * warnings or read strings. The presenter is attached in initViews and detached in onDestroy, so
 * its callbacks are only valid between those two calls. A screen started directly replaces this
 * one. A screen started for a result keeps it alive until onActivityResult, which can forward the
 * returned data to a recorded-transaction screen.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.HashMap;

import unnamed.TransferFormLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"unused"})
public final class ChatBotDeeplinkActivity extends BaseActivity implements ChatBotDeeplinkView {
    public static final ChatBotDeeplinkActivity.Companion Companion = new ChatBotDeeplinkActivity.Companion((DefaultConstructorMarker) null);
    public static final String PARAM_IBAN = "IBAN";
    public static final String PARAM_STATEMENT_NO = "statementNo";
    public static final String PARAM_CARDNUMBER = "cardNumber";
    public static final String PARAM_REFERENCE_NUMBER = "referenceNumber";
    public static final String PARAM_UNIQUEIDENTIFIER = "uniqueIdentifier";
    public static final String PARAM_COMPANYID = "companyId";
    public static final String PARAM_BILLTYPE = "billType";
    private HashMap _$_findViewCache;
    // Created together with the activity; after onDestroy detaches it, nothing attaches it again.
    private final ChatBotDeeplinkPresenter presenter = new ChatBotDeeplinkPresenter();

    // A static shortcut to Companion.createIntent, so callers don't have to go through the
    // Companion field.
    public static final Intent createIntent(Context context, Uri deeplinkUri) {
        return Companion.createIntent(context, deeplinkUri);
    }

    public final View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            this._$_findViewCache.put(id, found);
            view = found;
        }

        return view;
    }

    public final void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public final int getContentView() {
        return R.layout.activity_cash_advance_navigate;
    }

    @Override
    public final void initViews() {
        // Attaching before callFunc lets the presenter call back into this view while it handles
        // the URI.
        this.presenter.attach(this);
        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Uri deepLinkUri = intent.getData();
        // With no data there is nothing to dispatch, and the screen stays open with only its
        // content layout.
        if (deepLinkUri != null) {
            this.presenter.callFunc(deepLinkUri);
        }
    }

    @Override
    public final void startActivity(Intent intent, Class<?> clazz) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        intent.setClass((Context) this, clazz);
        // Both launch paths add the same fromChat=true extra before starting the target class.
        intent.putExtra("fromChat", true);
        this.startActivity(intent);
        // Finishing removes this pass-through screen, so pressing Back on the target does not
        // return to it.
        this.finish();
    }

    @Override
    public final void startActivityForResult(Intent intent, Class<?> clazz, int requestCode) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        intent.setClass((Context) this, clazz);
        intent.putExtra("fromChat", true);
        // Unlike the startActivity overload, this one does not finish, because the result has to
        // come back to onActivityResult here.
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with non-null data continues; any other result leaves this screen
        // open and does nothing more.
        if (resultCode == 1 && data != null) {
            Intent intent = TransferFormLauncher.createRecordedTransactionIntent((Context) this, data);
            this.startActivity(intent);
            this.finish();
        }

    }

    @Override
    public final void showMessage(int idText) {
        // Uses the shared DismissListener, so the OK button only closes the dialog.
        this.createAlertDialog(this.getString(R.string.alert_title_warning), this.getString(idText), this.getString(R.string.btn_ok), DismissListener.instance, false).show();
    }

    @Override
    public final String getStringByKey(int idText) {
        String string = this.getString(idText);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(key)");
        return string;
    }

    @Override
    public final Context asContext() {
        return this;
    }

    @Override
    public final void onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a view that
        // is being destroyed.
        this.presenter.detach();
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, Uri deeplinkUri) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(deeplinkUri, "deeplinkUri");
            Intent intent = new Intent(context, ChatBotDeeplinkActivity.class);
            // The URI is carried as the intent data, which initViews reads back.
            intent.setData(deeplinkUri);
            return intent;
        }

        /**
         * The constructor that takes the marker, used to build the static Companion field.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
