package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.ingmobil.api.service.InvestmentService;
import com.dorvevel.networking.model.common.ConfirmNewInvestmentAccountRequest;

import retrofit2.Callback;

/**
 * The type Investment account repository.
 */
public final class InvestmentAccountRepository {
    /**
     * The Investment service.
     */
    public final InvestmentService investmentService;
    /**
     * The Account service.
     */
    public final AccountService accountService;

    /**
     * Instantiates a new Investment account repository.
     */
    public InvestmentAccountRepository() {
        // Both services are fetched once, when the repository is constructed.
        accountService = NetworkManager.getInstance().getAccountService();
        investmentService = NetworkManager.getInstance().getInvestmentService();
    }

    /**
     * Confirm account.
     *
     * @param confirmNewInvestmentAccountRequest the confirm new investment account request
     * @param investmentAccountConfirmView       the investment account confirm view
     */
    public final void confirmAccount(ConfirmNewInvestmentAccountRequest confirmNewInvestmentAccountRequest, InvestmentAccountConfirmView investmentAccountConfirmView) {
        Intrinsics.checkParameterIsNotNull(confirmNewInvestmentAccountRequest, "request");
        Intrinsics.checkParameterIsNotNull(investmentAccountConfirmView, "listener");

        // onBeforeRequest runs before enqueue, so the view sees the start before any callback can
        // arrive.
        investmentAccountConfirmView.onBeforeRequest();
        // The view is both the result listener and the RequestListener that the base callback
        // reports to.
        ConfirmResponseCallback confirmResponseCallback = new ConfirmResponseCallback(investmentAccountConfirmView, investmentAccountConfirmView);
        // enqueue is asynchronous; confirmAccount returns before any response arrives.
        accountService.confirmNewInvestmentAccount(confirmNewInvestmentAccountRequest).
                enqueue((Callback) confirmResponseCallback);
    }

    /** The interest options for the new investment account (written from InterestOptionsDataProvider's call). */
    public final void getInterestOptions(InterestOptionsListener listener) {
        listener.onBeforeRequest();
        investmentService.getInterestOptions().enqueue((Callback) new InterestOptionsCallback(listener, listener));
    }
}
