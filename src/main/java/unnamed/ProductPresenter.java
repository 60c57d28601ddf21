/*
 * Drives the loading of product accounts and cards for a product list view. Each load method
 * passes an anonymous callback to the presenter's ProductRequests instance. A success goes to the
 * matching view display method, and a failure is parsed from a Volley error, tagged and sent to
 * the view's onError. Neither callback uses the before or after request hooks. The separate
 * callback classes in this package read the view field directly for the other product lists.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetCardListResponse;
import com.dorvevel.networking.model.response.product.GetProductAccountsListResponse;

public final class ProductPresenter extends BasePresenter {
    /**
     * Package-visible so callback classes such as FundListCallbackImpl can reach the view through
     * the presenter.
     */
    ProductListView view;
    public ProductRequests productRequests;

    public ProductPresenter(ProductListView view) {
        super(view);
        this.view = view;
        // One ProductRequests per presenter; the shown class holds no fields.
        productRequests = new ProductRequests();
    }

    /**
     * Loads the product accounts accociated with the user.
     */
    public final void loadAccounts() {
        productRequests.fetchAccounts(new AccountsListCallback() {
            @Override
            public void onAccountsReceived(GetProductAccountsListResponse productAccounts) {
                view.showProductAccounts(productAccounts);
            }

            @Override
            public void onResponseError(Object error) {
                INGError ingError = BasePresenter.parseError((VolleyError) error);
                ingError.setExtra("ERROR_ACCOUNT");
                view.onError(ingError);
            }

            @Override
            public void onAfterRequest() {

            }

            @Override
            public void onBeforeRequest() {

            }
        });
    }

    /**
     * Loads the cards associated with the authenticated user.
     */
    public final void loadCards() {
        productRequests.fetchCards(new CardListCallback() {
            @Override
            public void onCardListReceived(GetCardListResponse cardList) {
                view.showCardList(cardList);
            }

            @Override
            public void onResponseError(Object object) {
                INGError error = BasePresenter.parseError((VolleyError) object);
                error.setExtra("ERROR_CARD");
                view.onError(error);
            }

            @Override
            public void onAfterRequest() {

            }

            @Override
            public void onBeforeRequest() {

            }
        });
    }
}
