package com.dorvevel.ingmobil.activity.hce.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import unnamed.TransactionInfo;

/**
 * The result of a payment made with the phone at a terminal, as the bank's HCE message (type "06")
 * reaches HceManager (written from its callers): the bank's answer, the amount, the merchant, the
 * card, the date, the authorisation code and the no-PIN limit left. Without the transaction (a
 * message that could not be read) the screen opens empty.
 */
public class HcePaymentActivity extends BaseActivity {

    /**
     * The context is the application's (HceManager's), so the screen starts in a task of its own.
     */
    public static void launch(Context context, TransactionInfo info) {
        Intent intent = new Intent(context, HcePaymentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_hce_payment;
    }

    @Override
    public void initViews() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.contactless_title);
        TransactionInfo info = (TransactionInfo) getIntent().getSerializableExtra("info");
        if (info == null) {
            return;
        }
        // The fields come as the message's raw strings; the amount is shown with its currency.
        ((TextView) findViewById(R.id.hce_payment_result)).setText(info.responseDescription);
        ((TextView) findViewById(R.id.hce_payment_amount)).setText(info.amount + " " + info.currency);
        ((TextView) findViewById(R.id.hce_payment_merchant)).setText(info.merchantName);
        ((TextView) findViewById(R.id.hce_payment_card)).setText(info.cardNo);
        ((TextView) findViewById(R.id.hce_payment_date)).setText(info.authDate);
        ((TextView) findViewById(R.id.hce_payment_auth_code)).setText(info.authCode);
        ((TextView) findViewById(R.id.hce_payment_limit)).setText(info.currentNoPinLimit);
    }
}
