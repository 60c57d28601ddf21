/*
 * Success-page action that opens RegularTransferAddActivity to set up a regular transfer from the
 * finished transfer's inputs and transaction type. perform first loads the customer frame contract
 * with this object as the view. showFrameContract opens the contract screen for a result under
 * request code 32323 when a contract is required, or opens the form at once when it is not. An OK
 * result from the contract screen refreshes the contract, and onRefresh opens the form. The label
 * depends on whether the type is an intra-bank or an EFT transfer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.transfers.RegularTransferAddActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

public class RegularTransferAction implements CustomerFrameContractView, SuccessAction {
    private final TransactionType transactionType;
    private TransferRequestModel inputs;

    private SuccessActivity activity;
    private int titleResId;

    public RegularTransferAction(TransferRequestModel inputs, TransactionType transactionType) {
        // A null type throws NullPointerException here. Example: EFTToIBAN gives
        // success_regular_eft and IntraBankToIBAN gives success_regular_transfer. Any type not
        // listed leaves titleResId at 0, so callers are expected to pass one of the listed types.
        switch (transactionType) {
            case IntraBankToAccount:
            case IntraBankToOtherAccount:
            case FutureDatedIntraBankToAccount:
            case RecordedIntraBankToAccount:
            case RecordedFutureDatedIntraBankToAccount:
            case IntraBankToIBAN:
            case FutureDatedIntraBankToIBAN:
            case RecordedFutureDatedIntraBankToIBAN:
            case RecordedIntraBankToIBAN:
                titleResId = R.string.success_regular_transfer;
                break;
            case EFTToIBAN:
            case FutureDatedEFTToIBAN:
            case RecordedEFTToIBAN:
            case RecordedFutureDatedEFTToIBAN:
                titleResId = R.string.success_regular_eft;
                break;
        }

        this.transactionType = transactionType;
        this.inputs = inputs;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(titleResId);
    }

    @Override
    public void perform(SuccessActivity activity) {
        this.activity = activity;

        // As in AutomaticPaymentAction, when isMasakAuth is true only the error shows and no
        // contract is loaded.
        if (activity.isMasakAuth()) {
            activity.showMasakError();
            return;
        }

        CustomerFrameContractPresenter presenter = new CustomerFrameContractPresenter(this);
        presenter.loadFrameContract();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code showFrameContract uses; a cancelled contract screen leaves the
        // form unopened.
        if (requestCode == 32323 && resultCode == Activity.RESULT_OK) {
            // Let's refresh frame contract status
            CustomerFrameContractPresenter presenter = new CustomerFrameContractPresenter(this);
            presenter.updateFrameContract();
        }
    }

    @Override
    public void showFrameContract(GetCustomerFrameContractResponse response) {
        if (response.getStatus() == FrameContractStatus.Required) {
            Intent intent = new Intent(activity, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            // This code must stay equal to the one onActivityResult checks.
            activity.startForResult(this, intent, 32323);
        } else if (response.getStatus() == FrameContractStatus.NotRequired) {
            startRegularTransfer();
        } else {
            // Other statuses are left unhandled
            RegularTransferAction.class.getSimpleName();
        }
    }

    @Override
    public void onRefresh() {
        startRegularTransfer();
    }

    @Override
    public void showWaitingDialog() {
        activity.showWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        activity.dismissWaitingDialog();
    }

    @Override
    public void onError(INGError error) {
        activity.onError(error);
    }

    /**
     * The type and inputs are passed unchanged from construction, under the two keys the form
     * reads.
     */
    private void startRegularTransfer() {
        Intent intent = new Intent(activity, RegularTransferAddActivity.class);
        intent.putExtra("regular_extra_transfer_type", transactionType);
        intent.putExtra("regular_extra_inputs", inputs);
        activity.startActivity(intent);
    }
}
