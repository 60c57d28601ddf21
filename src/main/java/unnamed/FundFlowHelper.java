/*
 * Static helpers shared by the fund buy and sell screens. They build the bundle for the tabbed
 * fund form, launch the success page, fill a fund's share-limit labels, and turn specific error or
 * response codes into warning dialogs, a light-box message or a contract screen. Each error
 * handler returns true only when it has shown something, so callers can skip their default error
 * path. handleError chains the risk-profile, light-box and agreement checks in that order.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.investments.contract.InvestmentFrameAgreementActivity;
import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.investments.fund.FundListPresenter;
import com.dorvevel.ingmobil.activity.investments.fund.FundOrderListPresenter;
import com.dorvevel.ingmobil.activity.investments.fund.FundPurchasePresenter;
import com.dorvevel.ingmobil.activity.investments.fund.FundSellPresenter;
import com.dorvevel.ingmobil.activity.investments.fund.utils.LightBoxLikeMessage;
import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileSurveyActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.ResponseHeader;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public final class FundFlowHelper {
    // Error codes that send the user to the risk profile survey
    private static final String[] errorCodes = new String[]{"70804", "80706", "70805"};

    /**
     * In Turkish locale the bundle opens a tabbed form over the purchase, sell, order-list and
     * fund-list presenters at tab i. In any other locale it opens the order-list presenter alone
     * and i is unused.
     */
    public static Bundle createTabbedBundle(Context context, int i) {
        Bundle bundle = new Bundle();
        if (LocaleUtils.isTurkish()) {
            bundle.putSerializable("presenters", new ArrayList(Arrays.asList(new Class[]{FundPurchasePresenter.class, FundSellPresenter.class, FundOrderListPresenter.class, FundListPresenter.class})));
            bundle.putString("tabbedFormTitle", context.getString(R.string.p2p_funds_menu));
            bundle.putInt("currentTab", i);
            bundle.putSerializable("presenterClass", NTabbedFormPresenter.class);
            bundle.putBoolean("SHOW_INFO", true);
        } else {
            bundle.putSerializable("presenterClass", FundOrderListPresenter.class);
            bundle.putBoolean("SHOW_INFO", true);
        }
        return bundle;
    }

    /**
     * Branches are checked in order: a receipt wins, then an approval number approvalId > 0, and orderNumber is
     * shown otherwise. context must be an Activity because of the cast at launch.
     */
    public static void showSuccess(Context context, String title, Receipt receipt, long approvalId, long orderNumber, TransactionType transactionType) {
        // The new-transaction button reopens the same four fund presenters, and the second button
        // returns to the dashboard.
        SteppedFormSuccessAction steppedFormSuccessAction = new SteppedFormSuccessAction(context.getString(R.string.make_new_transaction), context.getString(R.string.p2p_funds_menu), new ArrayList(Arrays.asList(new Class[]{FundPurchasePresenter.class, FundSellPresenter.class, FundOrderListPresenter.class, FundListPresenter.class})));
        ActivityLaunchAction menuSuccessAction = new ActivityLaunchAction(context.getString(R.string.go_back_to_menu), DashboardActivity.class);
        // Extra actions for the success page; only the receipt and approval branches add any.
        LinkedList<SuccessAction> linkedList = new LinkedList<>();
        // Success animation resource
        int i = R.raw.success_animation;
        String successMessage;
        String description;
        String registerString;
        if (receipt != null) {
            successMessage = context.getString(R.string.results_of_your_operations_on_the_fund_next);
            description = context.getString(R.string.result_error_code_desc_70804);
            linkedList.add(new ReceiptSuccessAction(receipt, TransactionType.FundSale, null));
            linkedList.add(new ShareReceiptSuccessAction(receipt, TransactionType.FundSale));
            // The receipt's own register string is the number shown, alongside actions to view and
            // share the receipt.
            registerString = receipt.getRegisterString();
        } else if (approvalId > 0) {
            successMessage = context.getString(R.string.approval_number);
            description = context.getString(R.string.myAccount_operation_approval);
            registerString = String.valueOf(approvalId);
            linkedList.add(new ApprovalUsersSuccessAction(approvalId));
            // Approvals swap the animation and add an ApprovalUsersSuccessAction for this id.
            i = R.raw.approval_animation;
        } else {
            // For example, a null receipt, approvalId 0 and orderNumber 42 land here and show "42"
            // with the default animation.
            successMessage = context.getString(R.string.transfer_p2p_confirm_create_message);
            description = context.getString(R.string.transfer_p2p_user_createonlyremind);
            registerString = String.valueOf(orderNumber);
        }
        SuccessPageInfo successMessage2 = new SuccessPageInfo(successMessage, null, description, registerString);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = title;
        builder.isPrimaryHtml = false;
        builder.info = successMessage2;
        builder.gifId = i;
        SuccessPageModel successPageModel = builder.build();
        SuccessActivity.launchWithButtons((Activity) context, successPageModel, steppedFormSuccessAction, menuSuccessAction, null, linkedList, true, transactionType, true);
    }

    /**
     * Does nothing if context or either view is null. fundPurchaseListItem must not be null. sellMode
     * selects sell mode.
     */
    public static void setShareLimitTexts(Context context, FundPurchaseListItem fundPurchaseListItem, TextView textView, TextView textView2, boolean sellMode) {
        if (!(context == null || textView == null || textView2 == null)) {
            // In sell mode the first view gets a combined minimum and maximum text when both flags
            // are set. Otherwise it gets the minimum text if that flag is set, or else the maximum
            // text even when its flag is off. For example, minimum shown and maximum hidden gives
            // the left_3 text with the minimum count.
            if (sellMode) {
                if (!fundPurchaseListItem.isShowMinimumNumberOfSale() || !fundPurchaseListItem.isShowMaximumNumberOfSale()) {
                    if (fundPurchaseListItem.isShowMinimumNumberOfSale()) {
                        textView.setText(context.getString(R.string.investment_fund_group_title_left_3, new Object[]{Long.valueOf(fundPurchaseListItem.getMinimumNumberOfSale())}));
                    } else {
                        textView.setText(context.getString(R.string.investment_fund_group_title_right, new Object[]{Long.valueOf(fundPurchaseListItem.getMaximumNumberOfSale())}));
                    }
                } else {
                    textView.setText(context.getString(R.string.investment_fund_group_title_left_4, new Object[]{Long.valueOf(fundPurchaseListItem.getMinimumNumberOfSale()), Long.valueOf(fundPurchaseListItem.getMaximumNumberOfSale())}));
                }
                // In sell mode the second view always shows current and available share counts.
                textView2.setText(context.getString(R.string.investment_fund_group_title_left_2, new Object[]{Long.valueOf(fundPurchaseListItem.getCurrentShares()), Long.valueOf(fundPurchaseListItem.getAvailableShares())}));
            } else {
                // In buy mode each view is set only when its own flag is set; otherwise it keeps
                // its existing text.
                if (fundPurchaseListItem.isShowMinimumNumberOfSale()) {
                    textView.setText(context.getString(R.string.investment_fund_group_title_left_3, new Object[]{Long.valueOf(fundPurchaseListItem.getMinimumNumberOfSale())}));
                }
                if (fundPurchaseListItem.isShowMaximumNumberOfSale()) {
                    textView2.setText(context.getString(R.string.investment_fund_group_title_right, new Object[]{Long.valueOf(fundPurchaseListItem.getMaximumNumberOfSale())}));
                }
            }
        }
    }

    /**
     * error must not be null. A null error code matches nothing. Returns true only when the
     * survey dialog was shown.
     */
    public static boolean handleRiskProfileError(final BaseActivity baseActivity, final INGError error, final Account account) {
        // i acts as a match flag. The loop does not stop early, and any of the listed codes sets
        // it to 1.
        int i = 0;
        for (String errorCode : errorCodes) {
            if (errorCode.equals(error.getErrorCode())) {
                i = 1;
            }
        }
        if (i != 0) {
            // Continue opens the risk profile survey for the given account; Cancel only closes the
            // dialog.
            baseActivity.createAlertDialog(baseActivity.getString(R.string.warning), error.getMessage(), baseActivity.getString(R.string.continue_button), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    RiskProfileSurveyActivity.launch(baseActivity, account);
                }
            }, baseActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                }
            }, false).show();
        }
        return i != 0;
    }

    public static boolean openContract(BaseActivity baseActivity, boolean contractRequired, String contractText, int contractVersion) {
        // Returns false without launching when no contract is required or there is no text, so the
        // caller can proceed directly.
        if (!contractRequired || contractText == null) {
            return false;
        }
        Intent intent = new Intent(baseActivity, ContractActivity.class);
        intent.putExtra("activity_cont_text", contractText);
        intent.putExtra("activity_cont_version", contractVersion);
        intent.putExtra("activity_cont_type", ContractActivity.ContractType.INVESTMENT_TRANSACTION_STATEMENT);
        intent.putExtra("activity_cont_title", baseActivity.getString(R.string.agreement));
        // The result returns to baseActivity under request code 1001; true tells the caller to
        // wait for it.
        baseActivity.startActivityForResult(intent, 1001);
        return true;
    }

    public static boolean handleAgreementError(final BaseActivity baseActivity, INGError error) {
        // error must not be null; a null error code simply fails the comparison. Continue opens
        // the investment frame agreement screen without waiting for a result.
        if ("34741".equals(error.getErrorCode())) {
            baseActivity.createAlertDialog(baseActivity.getString(R.string.warning), error.getMessage(), baseActivity.getString(R.string.continue_button), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    baseActivity.startActivity(new Intent(baseActivity, InvestmentFrameAgreementActivity.class));
                }
            }, baseActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                }
            }, false).show();
            return true;
        }
        return false;
    }

    public static boolean handleResponseCodeError(BaseActivity baseActivity, ResponseHeader responseHeader, final ResponseAction responseAction) {
        // responseHeader must not be null. Only code 612121 shows the dialog, and the callback
        // runs only if the user presses Continue.
        if ("612121".equals(responseHeader.getResponseCode())) {
            baseActivity.createAlertDialog(baseActivity.getString(R.string.warning), responseHeader.getResponseMessage(), baseActivity.getString(R.string.continue_button), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    responseAction.execute();
                }
            }, baseActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                }
            }, false).show();
            return true;
        }
        return false;
    }

    public static boolean handleError(final BaseActivity baseActivity, INGError error, Account account) {
        boolean lightBoxShown = false;
        // A missing error or error code is never handled here.
        if (error == null || error.getErrorCode() == null) {
            return false;
        }
        // A shown risk-profile dialog ends the chain with true; otherwise the light-box codes are
        // tried next.
        if (!handleRiskProfileError(baseActivity, error, account)) {
            String errorCode = error.getErrorCode();
            if (errorCode.equals("611051") || errorCode.equals("34724") || errorCode.equals("34725")) {
                lightBoxShown = true;
                LightBoxLikeMessage.launch(baseActivity, error.getMessage(), errorCode);
            }
            // Because || short-circuits, the agreement check runs only when no light box was
            // shown. For example, code 34741 passes the first two checks unhandled and returns
            // true from the agreement dialog.
            if (!(lightBoxShown || handleAgreementError(baseActivity, error))) {
                return false;
            }
        }
        return true;
    }

    public static void showGenericError(Activity activity) {
        // Activities not derived from BaseActivity get no message.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onError(new INGError(activity.getString(R.string.something_went_wrong)));
        }
    }

    /**
     * Callback run when the user confirms the handleResponseCodeError dialog.
     */
    public interface ResponseAction {
        void execute();
    }
}
