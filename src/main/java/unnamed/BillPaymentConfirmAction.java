/*
 * Adds a standing order for a just-paid bill from the success page. perform first checks a
 * restriction flag, then asks BillOrderExistsPresenter for the frame-contract status. A Required
 * status opens the contract screen with request code 123, and its OK result goes to
 * presenter.contractCompleted. A NotRequired status, or onContractReset, leads straight to the
 * order-exists check. Its response, merged with the stored ConfirmBillPaymentRequest, feeds the
 * order-entry call. The action is both the presenter's listener and the SuccessAction, so the
 * presenter and activity fields are shared by all these callbacks; onBillOrderEntered ends the
 * flow by opening a new success page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.payment.ConfirmBillPaymentRequest;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderEntryResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class BillPaymentConfirmAction implements BillOrderListener, SuccessAction {
    /**
     * transient, so Java serialization skips it; perform builds it again when it is null.
     */
    private transient BillOrderExistsPresenter presenter;
    /**
     * Also transient; perform overwrites it with the success screen, and every callback below
     * routes dialogs, errors and navigation through it.
     */
    private transient BaseActivity activity;
    private ConfirmBillPaymentRequest request;
    /**
     * Filtered copy of the caller's menu items, later turned into the approval-resources JSON.
     */
    private List<MenuListAdapter.ExternalMenuItem> options;

    public BillPaymentConfirmAction(BaseActivity baseActivity, ConfirmBillPaymentRequest confirmBillPaymentRequest, List<MenuListAdapter.ExternalMenuItem> list) {
        this.activity = baseActivity;
        this.request = confirmBillPaymentRequest;
        this.options = new ArrayList<>();
        // Any item whose id is one of the four listed string resources is left out, and the rest
        // keep their original order. For example, the ids [transfer amount, A, B] leave [A, B].
        for (MenuListAdapter.ExternalMenuItem menuItem2 : list) {
            int itemId = menuItem2.id;
            if (!(itemId == R.string.text_assistant_transfer_amount || itemId == R.string.campaign_usage_detail_8 || itemId == R.string.digiturk_main_action || itemId == R.string.card_detail_last_payment_date)) {
                this.options.add(menuItem2);
            }
        }
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.bill_add_order);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        this.activity = successActivity;
        // Under this restriction the error is shown and no request is sent.
        if (successActivity.isMasakAuth()) {
            successActivity.showMasakError();
            return;
        }
        // A new presenter is made only on first use or after deserialization; later taps reuse it.
        if (this.presenter == null) {
            this.presenter = new BillOrderExistsPresenter(this);
        }
        this.presenter.checkFrameContract();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the contract screen started below with code 123, when it returns RESULT_OK, moves the flow
        // on to the order-exists check.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            this.presenter.contractCompleted();
        }
    }

    @Override
    public void onBillOrderEntered(ExecuteBillOrderEntryResponse executeBillOrderEntryResponse) {
        String message = null;
        String title;
        String approvalNumber = null;
        Integer gif = Integer.valueOf(R.raw.success_animation);
        long approvalId = executeBillOrderEntryResponse.getApprovalId();
        LinkedList<SuccessAction> actions = new LinkedList<>();
        // A positive approval id means the order awaits approval; zero or negative takes the plain
        // success branch. For example, id 4711 gives the approval title and message, approval
        // number "4711", the approval animation and one ApprovalUsersSuccessAction.
        if (approvalId > 0) {
            title = this.activity.getString(R.string.success_approval_title);
            message = this.activity.getString(R.string.success_approval_no);
            gif = Integer.valueOf(R.raw.approval_animation);
            approvalNumber = String.valueOf(approvalId);
            actions.add(new ApprovalUsersSuccessAction(approvalId));
        } else {
            title = this.activity.getString(R.string.bill_order_success);
        }
        // In the direct-success case, message and approval number stay null and only the title is
        // shown.
        SuccessPageModel page = new SuccessPageModel.Builder().showCloseIcon(true).gifId(gif.intValue()).info(new SuccessPageInfo(title, null, message, approvalNumber)).build();
        // The new page's buttons come from the ACTIONS extra, which is empty for a direct success.
        SuccessActivity.launchIntentAndFinish(this.activity, new SuccessPageBuilder(this.activity).setPage(page).setFinishOnLaunch(true).toIntent().putExtra("ACTIONS", actions), false);
    }

    @Override
    public void onFrameContractLoaded(GetCustomerFrameContractResponse getCustomerFrameContractResponse) {
        // Required and NotRequired are tested separately; any other status makes no further call.
        if (getCustomerFrameContractResponse.getStatus() == FrameContractStatus.Required) {
            // Request code 123 must match the check in onActivityResult. The cast relies on
            // activity being the success screen stored by perform.
            Intent intent = new Intent(this.activity, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            ((SuccessActivity) this.activity).startForResult(this, intent, 123);
        }
        if (getCustomerFrameContractResponse.getStatus() == FrameContractStatus.NotRequired) {
            this.presenter.checkBillOrderExists(this.request.getBillInfo());
        }
    }

    @Override
    public void onContractReset() {
        // Same next step as the NotRequired branch.
        this.presenter.checkBillOrderExists(this.request.getBillInfo());
    }

    @Override
    public void onBillOrderExistsChecked(GetBillOrderExistsResponse getBillOrderExistsResponse) {
        // Joins the check response's identification and parameters with the account, bill info and
        // card from the original payment request; the filtered menu items are sent as a JSON
        // string.
        Identification identification = getBillOrderExistsResponse.getIdentification();
        Account fromAccount = this.request.getFromAccount();
        BillInfoModel billInfo = this.request.getBillInfo();
        List<Parameter> parameters = getBillOrderExistsResponse.getParameters();
        Card creditCard = this.request.getCreditCard();
        String approvalResources = ApprovalResourceHelper.toApprovalResourcesJson(this.activity, this.options);
        this.presenter.billOrderEntered(identification, fromAccount, billInfo, parameters, creditCard, approvalResources);
    }

    @Override
    public void showWaitingDialog() {
        // These three view callbacks delegate to whichever activity perform last stored.
        this.activity.showWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        this.activity.dismissWaitingDialog();
    }

    @Override
    public void onError(INGError error) {
        this.activity.onError(error);
    }
}
