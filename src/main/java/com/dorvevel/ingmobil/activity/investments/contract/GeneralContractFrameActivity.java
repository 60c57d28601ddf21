/*
 * Concrete contract screen that reads its launch extras and builds an AgreementPresenter for the
 * base screen. The companion's start writes the three extras (not a deeplink, from contract forms,
 * and the document ids) under the static keys and starts the screen for a result. createPresenter
 * reads the same keys back, falling back to false, false and an empty id array when extras are
 * missing.
 */
package com.dorvevel.ingmobil.activity.investments.contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.ui.BaseActivity;

import unnamed.AgreementPresenter;
import unnamed.BasePresenter;

public final class GeneralContractFrameActivity extends BaseFrameAgreementActivity {

    /**
     * Extra keys assigned in the static initializer; start reaches them through the getters and
     * createPresenter reads them directly, so both sides use the same strings.
     */
    private static String keyIsDeeplink;
    private static String keyIsFromContractsForms;

    private static String keyContractDocumentIds;

    public static final GeneralContractFrameCompanion Companion;

    private boolean isDeeplink;

    private boolean isFromContractsForms;

    /**
     * Empty default, so the presenter gets a non-null array when no ids were passed.
     */
    private int[] contractDocumentIds = new int[0];


    public static final String getDeeplinkKey() {
        return keyIsDeeplink;
    }

    public static final String getFromContractsFormsKey() {
        return keyIsFromContractsForms;
    }

    public static final String getContractDocumentIdsKey() {
        return keyContractDocumentIds;
    }

    static {
        keyIsDeeplink = "PARAM_IS_DEEPLINK";
        keyIsFromContractsForms = "PARAM_IS_FROM_CONTRACTS_FORMS";
        keyContractDocumentIds = "PARAM_CONTRACT_DOCUMENT_IDS";

        Companion = new GeneralContractFrameCompanion((byte) 0);

        keyIsDeeplink = "PARAM_IS_DEEPLINK";
        keyIsFromContractsForms = "PARAM_IS_FROM_CONTRACTS_FORMS";
        keyContractDocumentIds = "PARAM_CONTRACT_DOCUMENT_IDS";
    }

    public static final class GeneralContractFrameCompanion {
        private GeneralContractFrameCompanion() {}

        public GeneralContractFrameCompanion(byte b) {
            this();
        }

        /**
         * context must be a BaseActivity, or the cast throws. The caller's onActivityResult later
         * receives requestCode, and the extras fix deeplink to false and from-contracts-forms to
         * true.
         */
        public static void start(Context context, int[] docIds, int requestCode) {

            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(docIds, "docIds");
            BaseActivity activity = (BaseActivity) context;
            Intent intent = new Intent(context, GeneralContractFrameActivity.class);
            intent.putExtra(getDeeplinkKey(), false);
            intent.putExtra(getFromContractsFormsKey(), true);
            intent.putExtra(getContractDocumentIdsKey(), docIds);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // Without extras, the presenter is built with false, false and the empty id array.
        if (intent.getExtras() != null) {
            Intent intent2 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent2, "intent");
            intent2.getExtras().containsKey(keyIsDeeplink);
            Intent intent3 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent3, "intent");
            // Bundle.getBoolean returns false when the key is absent.
            isDeeplink = intent3.getExtras().getBoolean(keyIsDeeplink);
            Intent intent4 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent4, "intent");
            intent4.getExtras().containsKey(keyIsFromContractsForms);
            Intent intent5 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent5, "intent");
            isFromContractsForms = intent5.getExtras().getBoolean(keyIsFromContractsForms);
            Intent intent6 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent6, "intent");
            intent6.getExtras().containsKey(keyContractDocumentIds);
            Intent intent7 = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent7, "intent");
            // Bundle.getIntArray returns null when the key is missing or holds another type; the
            // empty default is then kept.
            int[] intArray = intent7.getExtras().getIntArray(keyContractDocumentIds);
            if (intArray != null) {
                Intrinsics.checkExpressionValueIsNotNull(intArray, "intent.extras.getIntArra\u2026AM_CONTRACT_DOCUMENT_IDS)");
                contractDocumentIds = intArray;
            }
        }

        // This activity is passed as the presenter's view, together with the three values read
        // above.
        return new AgreementPresenter(this, isDeeplink, isFromContractsForms, contractDocumentIds);
    }
}
