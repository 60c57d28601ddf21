/*
 * Loads Orange and movable account details for a view. Each load builds an anonymous callback that
 * shows the waiting dialog before the request and dismisses it after. The callback hands a
 * successful response to the matching show method and sends failures to the inherited handleError.
 * The private repository performs the requests; the presenter keeps no result state.
 */
package unnamed;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.account.GetMovableAccountDetailResponse;
import com.dorvevel.networking.model.response.account.GetOrangeAccountDetailResponse;

public final class AccountDetailPresenter extends BasePresenter {
    private AccountDetailRepository detailRepository;
    AccountDetailView view;

    public AccountDetailPresenter(AccountDetailView view) {
        super(view);
        this.view = view;
        this.detailRepository = new AccountDetailRepository();
    }

    public final void loadOrangeDetail(Account account) {
        // The account selects which Orange account the detail request is for.
        detailRepository.fetchOrangeDetail(account, new OrangeDetailCallback() {
            @Override
            public final void onOrangeDetail(GetOrangeAccountDetailResponse response) {
                view.showOrangeAccountDetail(response);
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object response) {
                // The error object is cast to the imported error model type, so any other type
                // arriving here throws ClassCastException.
                handleError((INGError) response);
            }
        });
    }

    /**
     * Takes no account: the movable detail request carries no parameters.
     */
    public final void loadMovableDetail() {
        detailRepository.fetchMovableDetail(new MovableDetailCallback() {
            @Override
            public final void onMovableDetail(GetMovableAccountDetailResponse response) {
                view.showMovableAccountDetail(response);
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object response) {
                handleError((INGError) response);
            }
        });
    }
}
