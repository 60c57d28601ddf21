/*
 * Builds the presenter for a frame-agreement screen. It reads an int contract type from the
 * launching intent's extras, under the document-id key that SingleFrameContractActivity defines.
 * The presenter receives this activity and that type; when the intent carries no extras, the type
 * stays null.
 */
package com.dorvevel.ingmobil.activity.investments.contract.kvk_contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.activity.investments.contract.BaseFrameAgreementActivity;
import com.dorvevel.ingmobil.activity.investments.fund.SingleFrameContractActivity;

import unnamed.BasePresenter;
import unnamed.KvkContractFramePresenter;

public final class KVKContractFrameActivity extends BaseFrameAgreementActivity {

    /**
     * Null until createPresenter finds extras; it is boxed so that the absent case can reach the
     * presenter as null.
     */
    private Integer contractType;

    @Override
    public final BasePresenter createPresenter() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // Without extras the read below is skipped entirely, and the presenter gets a null type.
        if (!(intent.getExtras() == null)) {
            Intent intent2 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent2, "intent");
            Bundle extras = intent2.getExtras();
            SingleFrameContractActivity.Companion companion = SingleFrameContractActivity.Companion;
            extras.containsKey(SingleFrameContractActivity.getDocumentIdKey());
            Intent intent3 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent3, "intent");
            Bundle extras2 = intent3.getExtras();
            SingleFrameContractActivity.Companion companion2 = SingleFrameContractActivity.Companion;
            this.contractType = Integer.valueOf(extras2.getInt(SingleFrameContractActivity.getDocumentIdKey()));
        }
        return new KvkContractFramePresenter(this, this.contractType);
    }
}
