/*
 * Builds the Intents and SteppedFormAction descriptors that open NSteppedFormActivity for internal
 * transfers, EFT transfers, favourites, re-transfers and recorded transactions, and launches the
 * transfer success page. Two static ordered maps fix the presenter classes for the internal and
 * EFT tabbed forms. Their key order becomes the presenters extra, so a tab index refers to a
 * position in that order. The WithDefaults methods resolve a bit mask into arguments and then
 * delegate to the build methods, and the four-argument overloads go through them with mask 48. The
 * only state is the two maps, which the code only reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.eft_new.EftRecordedTransferPresenter;
import com.dorvevel.ingmobil.activity.transfers.eft_new.EftTransferPresenterKotlin;
import com.dorvevel.ingmobil.activity.transfers.eft_new.RegularEftTransferPresenter;
import com.dorvevel.ingmobil.activity.transfers.internal_new.RegularTransferListPresenter;
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToInternalRecordedPresenter;
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOtherIngPresenterKotlin;
import com.dorvevel.ingmobil.activity.transfers.internal_new.TransferToOwnPresenterKotlin;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class TransferFormLauncher {
    /**
     * Every method is static, so this instance holds no state of its own.
     */
    public static final TransferFormLauncher INSTANCE = new TransferFormLauncher();
    /**
     * The presenters extra is built from keySet in insertion order. The value beside each key
     * equals its position in that list: own 0, other ING 1, internal recorded 2, regular list 3.
     */
    private static LinkedHashMap<Class<? extends NSteppedFormPresenter>, Integer> transferFormPresenters = MapsKt.linkedMapOf(TuplesKt.to(TransferToOwnPresenterKotlin.class, 0), TuplesKt.to(TransferToOtherIngPresenterKotlin.class, 1), TuplesKt.to(TransferToInternalRecordedPresenter.class, 2), TuplesKt.to(RegularTransferListPresenter.class, 3));
    /**
     * The same scheme applies to EFT: new transfer 0, recorded 1, regular 2.
     */
    private static LinkedHashMap<Class<? extends NSteppedFormPresenter>, Integer> eftFormPresenters = MapsKt.linkedMapOf(TuplesKt.to(EftTransferPresenterKotlin.class, 0), TuplesKt.to(EftRecordedTransferPresenter.class, 1), TuplesKt.to(RegularEftTransferPresenter.class, 2));

    private TransferFormLauncher() {}

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public static Intent createTransferFormIntentWithDefaults(Context context, int initialTab, AccountListItem accountFromAccountList, boolean comesFromHome, String tabbedFormTitle, int defaultsMask) {
        // The bits work as follows: 1 nulls the context, 2 resets the tab to 0, 4 drops the
        // account, 8 forces fromHome to false and 16 nulls the title. For mask 48, 48 & 16 is 16
        // and 48 & 15 is 0, so only the title is nulled.
        Context targetContext;
        if ((defaultsMask & 1) != 0) {
            targetContext = null;
        } else {
            targetContext = context;
        }
        int tab;
        if ((defaultsMask & 2) != 0) {
            tab = 0;
        } else {
            tab = initialTab;
        }
        AccountListItem accountListItem;
        if ((defaultsMask & 4) != 0) {
            accountListItem = null;
        } else {
            accountListItem = accountFromAccountList;
        }
        boolean fromHome;
        if ((defaultsMask & 8) != 0) {
            fromHome = false;
        } else {
            fromHome = comesFromHome;
        }
        String title;
        if ((defaultsMask & 16) != 0) {
            title = null;
        } else {
            title = tabbedFormTitle;
        }
        // transferType is always 0 on this path, whatever the mask.
        return buildTransferFormIntent(targetContext, tab, accountListItem, fromHome, title, 0);
    }

    public static final Intent buildTransferFormIntent(Context context, int initialTab, AccountListItem selectedAccount, boolean comesFromHome, String tabbedFormTitle, int transferType) {
        Intent intent;
        // A bare intent is only built when a title is given but no context is
        if (!(tabbedFormTitle == null || StringsKt.isBlank(tabbedFormTitle)) && context == null) {
            intent = new Intent();
        } else {
            // Without a title the context is used. Here the intent names NSteppedFormActivity
            // explicitly.
            intent = new Intent(context, NSteppedFormActivity.class);
        }
        // This order sets which presenter sits at each tab. For example, initialTab 2 is
        // TransferToInternalRecordedPresenter.
        intent.putExtra("presenters", new ArrayList(transferFormPresenters.keySet()));
        // A null or blank title is replaced by the transfer_form_title string only when there is a
        // context. With no context the title stays as given.
        if ((tabbedFormTitle == null || StringsKt.isBlank(tabbedFormTitle)) && context != null) {
            tabbedFormTitle = context.getString(R.string.transfer_form_title);
        }
        intent.putExtra("tabbedFormTitle", tabbedFormTitle);
        intent.putExtra("currentTab", initialTab);
        intent.putExtra("presenterClass", NTabbedFormPresenter.class);
        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
        intent.putExtra("HomeToDashboard", comesFromHome);
        intent.putExtra("param_transfer_type", transferType);
        // The account extra is added only when an account was given, so readers must treat it as
        // optional.
        if (selectedAccount != null) {
            intent.putExtra("selected_account_from_account_list", (Serializable) selectedAccount);
        }
        return intent;
    }

    /**
     * Wraps the internal presenter list with two resource titles. The context must not be null,
     * because getString is called on it.
     */
    public static SteppedFormAction buildTransferFormDescriptor(Context context) {
        SteppedFormAction stepFormAction = new SteppedFormAction(context.getString(R.string.make_new_transaction), context.getString(R.string.transfer_form_title), new ArrayList(transferFormPresenters.keySet()), NSteppedFormActivity.class);
        stepFormAction.useDefaultTheme();
        return stepFormAction;
    }

    /**
     * Opens the stepped form on a single presenter class, with no presenters list, title or theme,
     * and marks the launch as coming from a favourite.
     */
    public static final Intent createFavouritePresenterIntent(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("presenterClass", clazz);
        intent.putExtra("fromFavourite", true);
        return intent;
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public static Intent createEftFormIntentWithDefaults(Context context, Integer currentTab, AccountListItem accountFromAccountList, boolean comesFromHome, String tabbedFormTitle, int defaultsMask) {
        // The bits mean the same as in the transfer version, except that bit 2 is never checked,
        // so currentTab always passes through unchanged.
        Context targetContext;
        if ((defaultsMask & 1) != 0) {
            targetContext = null;
        } else {
            targetContext = context;
        }
        AccountListItem accountListItem;
        if ((defaultsMask & 4) != 0) {
            accountListItem = null;
        } else {
            accountListItem = accountFromAccountList;
        }
        boolean fromHome;
        if ((defaultsMask & 8) != 0) {
            fromHome = false;
        } else {
            fromHome = comesFromHome;
        }
        String title;
        if ((defaultsMask & 16) != 0) {
            title = null;
        } else {
            title = tabbedFormTitle;
        }
        return buildEftFormIntent(targetContext, currentTab, accountListItem, fromHome, title, 0);
    }

    public static final Intent buildEftFormIntent(Context context, Integer currentTab, AccountListItem accountFromAccountList, boolean homeToDashboard, String tabbedFormTitle, int param_transfer_type) {
        Intent result;
        // A bare intent is only built when a title is given but no context is
        if (!(tabbedFormTitle == null || StringsKt.isBlank(tabbedFormTitle)) && context == null) {
            result = new Intent();
        } else {
            result = new Intent(context, NSteppedFormActivity.class);
        }
        result.putExtra("presenters", new ArrayList(eftFormPresenters.keySet()));
        // The EFT form falls back to applications_title, not transfer_form_title.
        if ((tabbedFormTitle == null || StringsKt.isBlank(tabbedFormTitle)) && context != null) {
            tabbedFormTitle = context.getString(R.string.applications_title);
        }
        result.putExtra("tabbedFormTitle", tabbedFormTitle);
        // currentTab is an Integer, so a null tab is stored as a null extra rather than a number.
        result.putExtra("currentTab", currentTab);
        result.putExtra("presenterClass", NTabbedFormPresenter.class);
        result.putExtra("HomeToDashboard", homeToDashboard);
        result.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
        result.putExtra("param_transfer_type", param_transfer_type);
        if (accountFromAccountList != null) {
            result.putExtra("selected_account_from_account_list", (Serializable) accountFromAccountList);
        }
        return result;
    }

    /**
     * Unlike the transfer descriptor, this one does not call useDefaultTheme.
     */
    public static SteppedFormAction buildEftFormDescriptor(Context context) {
        return new SteppedFormAction(context.getString(R.string.make_new_transaction), context.getString(R.string.applications_title), new ArrayList(eftFormPresenters.keySet()), NSteppedFormActivity.class);
    }

    /**
     * Reopens the form on the presenter that matches the earlier transaction. Own-account
     * transfers go to TransferToOwnPresenterKotlin, and every other transfer goes to
     * TransferToOtherIngPresenterKotlin.
     */
    public static final Intent createTransferRetransferIntent(Context context, GetMoneyTransferTransactionDetailResponse response) {
        Class<? extends NSteppedFormPresenter> presenterClass;
        if (response.isTransferToOwnAccount()) {
            presenterClass = TransferToOwnPresenterKotlin.class;
        } else {
            presenterClass = TransferToOtherIngPresenterKotlin.class;
        }
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("presenterClass", presenterClass);
        intent.putExtra("AccountTransactionActivity.EXTRA_IS_RE_TRANSFER", true);
        // The whole response is cast to Serializable and stored, so its runtime class must
        // implement Serializable or the cast throws.
        intent.putExtra("AccountTransactionActivity.EXTRA_RE_TRANSFER_TRANSACTION", (Serializable) response);
        // Re-transfer intents use EftTheme, not the corporate theme that the tabbed forms set.
        intent.putExtra("theme", R.style.EftTheme);
        return intent;
    }

    public static final Intent createEftRetransferIntent(Context context, GetMoneyTransferTransactionDetailResponse response) {
        // EFT re-transfers always use EftTransferPresenterKotlin, whatever the response holds.
        Class<?> presenterClass = EftTransferPresenterKotlin.class;
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("presenterClass", presenterClass);
        intent.putExtra("AccountTransactionActivity.EXTRA_IS_RE_TRANSFER", true);
        intent.putExtra("AccountTransactionActivity.EXTRA_RE_TRANSFER_TRANSACTION", (Serializable) response);
        intent.putExtra("theme", R.style.EftTheme);
        return intent;
    }

    public static void showTransferSuccess(Context context) {
        // The success message is shown as HTML together with the success animation.
        SuccessPageInfo info = new SuccessPageInfo(context.getString(R.string.transfer_success_message), null, null, null);
        SuccessPageModel page = new SuccessPageModel.Builder().isPrimaryHtml(true).info(info).gifId(R.raw.success_animation).build();
        SuccessPageBuilder builder = new SuccessPageBuilder(context);
        Intent successIntent = builder.setPage(page).setFinishOnLaunch(true).toIntent();
        // The context must be an Activity, because it is cast here. Any other Context throws
        // ClassCastException.
        SuccessActivity.launchIntentAndFinish((Activity) context, successIntent, true);
    }

    /**
     * Never returns null. An empty Intent comes back when the input intent or its
     * selectedTransactionBundle is missing, or when the record is neither EFT nor intra-bank.
     */
    public static final Intent createRecordedTransactionIntent(Context context, Intent intent) {
        Intent result = new Intent();
        if (intent != null) {
            Bundle selectedTransactionBundle = intent.getBundleExtra("selectedTransactionBundle");
            if (selectedTransactionBundle != null) {
                RecordedTransactionModel recordedModel = TransactionUtils.recordFromBundle(selectedTransactionBundle);
                // EFT records open the EFT tabs at index 1, which is EftRecordedTransferPresenter,
                // with the model attached. This branch sets no theme or HomeToDashboard extra.
                if (TransactionUtils.isEftTransfer(recordedModel)) {
                    result = new Intent(context, NSteppedFormActivity.class);
                    result.putExtra("presenters", new ArrayList(eftFormPresenters.keySet()));
                    result.putExtra("tabbedFormTitle", context.getString(R.string.applications_title));
                    result.putExtra("currentTab", 1);
                    result.putExtra("presenterClass", NTabbedFormPresenter.class);
                    result.putExtra("extraRecordedTransactionModel", (Serializable) recordedModel);
                } else if (TransactionUtils.isIntraBankTransfer(recordedModel)) {
                    // Intra-bank records reuse the transfer form at tab 2, which is
                    // TransferToInternalRecordedPresenter. Mask 48 nulls the title, which is then
                    // filled from transfer_form_title. The model goes under a different extra key
                    // than in the EFT branch.
                    result = createTransferFormIntentWithDefaults(context, 2, null, false, null, 48);
                    result.putExtra("extra_recorded_model", (Serializable) recordedModel);
                }
            }
        }
        return result;
    }

    /**
     * Mask 48 forces a null title, so the transfer_form_title resource is used whenever the
     * context is not null.
     */
    public static final Intent buildTransferFormIntent(Context context, int initialTab, AccountListItem selectedAccount, boolean comesFromHome) {
        return createTransferFormIntentWithDefaults(context, initialTab, selectedAccount, comesFromHome, null, 48);
    }

    /**
     * Mask 48 forces a null title, so applications_title is used whenever the context is not null.
     */
    public static final Intent buildEftFormIntent(Context context, Integer currentTab, AccountListItem selectedAccount, boolean comesFromHome) {
        return createEftFormIntentWithDefaults(context, currentTab, selectedAccount, comesFromHome, null, 48);
    }
}
