/*
 * Success-page action that fetches an offered loan amount for a stored identity number and flow
 * id, then opens the loan calculation screen with it. perform keeps the success activity and
 * queues the request through the repository's service. An OfferedAmountCallback wraps this object,
 * and onOfferedAmountReceived later uses the kept activity to start the next screen. The three
 * request lifecycle hooks have empty bodies.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditApplicationOfferedAmountResponse;

import retrofit2.Callback;

public final class ObizzOfferAction implements SuccessAction, CorporateLoanService.OfferedAmountListener {
    /**
     * Written by perform and read by onOfferedAmountReceived, so the response must not arrive
     * before perform has run.
     */
    public SuccessActivity activity;
    private final String flowId;
    private final String identityNumber;

    @Override
    public void onAfterRequest() {
    }

    @Override
    public void onBeforeRequest() {
    }

    @Override
    public void onResponseError(Object error) {
    }

    public ObizzOfferAction(String identityNumber, String flowId) {
        this.identityNumber = identityNumber;
        this.flowId = flowId;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.obizz_loan_offer_button);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        // The activity is kept because the answer comes back later through onOfferedAmountReceived.
        this.activity = successActivity;
        INGApplication.getInstance();
        // The repository comes from Instantiator rather than a constructor call.
        CorporateLoanRepository repository = (CorporateLoanRepository) Instantiator.createInstance(CorporateLoanRepository.class);
        String identityNumber = this.identityNumber;
        String flowId = this.flowId;
        onBeforeRequest();
        // Retrofit's enqueue returns at once and delivers the result later. This action is passed
        // as both arguments of OfferedAmountCallback.
        repository.service.getCorporateCreditApplicationOfferedAmountResponse(identityNumber, flowId).enqueue((Callback) new OfferedAmountCallback(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onOfferedAmountReceived(GetCorporateCreditApplicationOfferedAmountResponse response) {
        Amount offeredAmount = response.getOfferedAmount();
        SuccessActivity successActivity = this.activity;
        SuccessActivity successActivity2 = this.activity;
        // Both locals are the same kept activity, used as the starting screen and as the Context
        // for the intent. The intent carries the identity number, flow id and offered amount; no
        // finish follows.
        successActivity.startActivity(ObizzFlowNavigator.Companion.createLoanCalculationIntent((Context) successActivity2, this.identityNumber, this.flowId, offeredAmount));
    }
}
