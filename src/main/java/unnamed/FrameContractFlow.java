package unnamed;

import com.dorvevel.ingmobil.activity.investments.contract.BaseFrameAgreementActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.networking.model.common.ApprovalDetail;
import com.dorvevel.networking.model.common.ApprovalTransaction;
import com.dorvevel.networking.model.common.AskFrameContractEnum;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

import java.util.List;

/**
 * Decides which frame contracts are needed and shows them one after another:
 * first the customer frame contract, then the investment frame contract.
 * When no contract is needed, or all of them are done, the
 * {@code Runnable} passed in the constructor is run.
 */

public final class FrameContractFlow implements CustomerFrameContractView {
    private final Runnable onComplete;
    private final BaseView view;
    private final Context context;
    /**
     * Either approvalDetail or transactions drives the flow. When both are set, approvalDetail
     * wins in needsContract.
     */
    private ApprovalDetail approvalDetail;
    private List<ApprovalTransaction> transactions;

    /**
     * Creates a flow that will decide which frame contracts are needed and display them if possible. No contracts
     * will be displayed until first an {@code ApprovalDetail} object is set via {@link #setApprovalDetail(ApprovalDetail)},
     * or a list of transactions via {@link #setTransactions(List)}.
     * @param onComplete the callback for what to do when the frame contract flow finishes or when none of the contracts
     *                      are applicable to the {@code ApprovalDetail} or transactions (if any).
     * @param detailView the view from which the flow is triggered. Used to show waiting dialog and display any API errors.
     * @param context This is used to actually initiate the contract.
     */
    public FrameContractFlow(Runnable onComplete, BaseView detailView, Context context) {
        this.onComplete = onComplete;
        this.view = detailView;
        this.context = context;
    }

    /**
     * Sets the approval detail and immediately starts the flow.
     * @param approvalDetail The ApprovalDetail retrieved from the server.
     * It will tell us which frame contracts are needed (if any).
     */
    public void setApprovalDetail(ApprovalDetail approvalDetail) {
        this.approvalDetail = approvalDetail;
        // Each setter starts the flow at once, so calling both setters runs proceed twice.
        proceed();
    }

    /**
     * Alternatively, you may set a list of transactions and a frame contract will be requested if
     * at least one of them needs a frame contract.
     * @param transactions a list of {@code ApprovalTransaction}s,
     *                     one of which may have an askFrameContract flag that is not none
     */
    public void setTransactions(List<ApprovalTransaction> transactions) {
        this.transactions = transactions;
        proceed();
    }

    /**
     * Decides what kind of contract to show and then proceeds to actually start the
     * frame contract process.
     * The customer frame contract comes before the investment frame contract,
     * and if no contract is required the flow finishes.
     */
    private void proceed () {
        // The customer frame contract is always checked first. The investment contract is
        // considered only when the customer one is not asked for.
        if ( needsContract(AskFrameContractEnum.AskFrameContract) ) {
            showFrameContractDialog();
        } else if (needsContract(AskFrameContractEnum.AskInvestmentFrameContract)) {
            // startActivity returns no result here, so on this path onComplete is not run by this
            // class.
            openInvestmentContract();
        } else {
            finish();
        }
    }

    /**
     * Calls the {@code Runnable} specified in the constructor
     * when no more frame contract is required.
     */
    private void finish () {
        onComplete.run();
    }

    /**
     * Requests the customer frame contract; the result arrives in
     * {@link #showFrameContract(GetCustomerFrameContractResponse)}.
     */
    private void showFrameContractDialog () {
        // A new presenter is made for each request. The answer comes back through
        // showFrameContract, or through onError.
        new CustomerFrameContractPresenter(this).loadFrameContract();
    }

    /**
     * Sends the user to the investment frame contract screen.
     */
    private void openInvestmentContract () {
        // just start BaseFrameAgreementActivity
        context.startActivity(new Intent(context, BaseFrameAgreementActivity.class));
    }

    /**
     * Called with the customer frame contract requested by {@link #showFrameContractDialog()}.
     * Starts the ContractActivity for the customer frame contract when it is required,
     * otherwise continues with the investment frame contract or finishes.
     * @param response to check whether contract is required.
     */
    @Override
    public void showFrameContract(GetCustomerFrameContractResponse response) {
        if (response.getStatus() == FrameContractStatus.Required) {
            // The context must be an Activity here, because startActivityForResult exists only on
            // Activity. The result reaches that activity, which has to pass it to onActivityResult
            // below.
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            // The request code 1452 must match the check in onActivityResult.
            activity.startActivityForResult(intent, 1452);
        } else
        if (response.getStatus() == FrameContractStatus.NotRequired)
        {
            if ( needsContract(AskFrameContractEnum.AskInvestmentFrameContract) ) {
                openInvestmentContract();
            } else {
                finish();
            }

        }
    }

    /**
     * Continues with the investment frame contract if needed, otherwise finishes.
     */
    @Override
    public void onRefresh() {
        // Takes the same continuation as the NotRequired branch of showFrameContract.
        if ( needsContract(AskFrameContractEnum.AskInvestmentFrameContract) ) {
            openInvestmentContract();
        } else {
            finish();
        }
    }

    /**
     * Handles the result of the ContractActivity.
     * If it returned RESULT_OK for request 1452 the customer frame contract is updated,
     * for any other request the flow finishes.
     * @param requestCode the request code the activity was started with, 1452 for the customer frame contract.
     * @param resultCode the standard RESULT_OK or RESULT_CANCELED defined in Android framework.
     */
    public void onActivityResult (int requestCode, int resultCode) {
        // Results other than RESULT_OK, such as a cancel, leave the flow without running
        // onComplete. A RESULT_OK with any request code except 1452 finishes the flow.
        if ( resultCode == Activity.RESULT_OK ) {
            if ( requestCode == 1452 ) {
                new CustomerFrameContractPresenter(this).updateFrameContract();
            } else {
                finish();
            }
        }
    }

    /**
     * Check whether the one of the transactions set
     * requires a particular kind of contract represented
     * by the enum value, AskFrameContractEnum.AskInvestmentFrameContract
     * or AskFrameContract.
     * @param askFrameContract The particular kind of contract to look for in the
     *                         ApprovalTransaction's set.
     * @return true if the given contract is required,
     * false if it is not required or none of the transactions
     * are present or set.
     */
    private boolean needsContract (AskFrameContractEnum askFrameContract) {
        // Once approvalDetail is set, the transactions list is ignored.
        if (approvalDetail != null) {
            // only one transaction to process so it is easy.
            return askFrameContract.equals(approvalDetail.getAskFrameContract());
        } else {
            // handle a list of transactions and only one needs to contract for whole batch to need contract.
            if (transactions != null) {
                // One matching transaction is enough for the whole batch. An empty list returns
                // false.
                boolean matched = false;
                for (ApprovalTransaction t : transactions) {
                    // equals is called on the non-null argument, so transactions with a null flag
                    // simply do not match.
                    if (askFrameContract.equals(t.getAskFrameContract())) {
                        matched = true;
                    }
                }
                return matched;
            } else {
                return false;
            }
        }
    }

    @Override
    public void showWaitingDialog() {
        // The waiting dialog and errors are passed on to the view that started the flow.
        view.showWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        view.dismissWaitingDialog();
    }

    @Override
    public void onError(INGError error) {
        view.onError(error);
    }
}
