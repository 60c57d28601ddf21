/*
 * Extends BaseView with one display call for each kind of product list response, so a single
 * implementer can render cards, loans, funds, cheques and the other products. Each call receives
 * the whole response object.
 */
package unnamed;

import com.dorvevel.networking.model.response.cheque.GetChequeListResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantsResponse;
import com.dorvevel.networking.model.response.product.GetBESListResponse;
import com.dorvevel.networking.model.response.product.GetCardListResponse;
import com.dorvevel.networking.model.response.product.GetCustomerPolicyInformationResponse;
import com.dorvevel.networking.model.response.product.GetFundListResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;
import com.dorvevel.networking.model.response.product.GetProductAccountsListResponse;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

public interface ProductListView extends BaseView {

    void showCardList(GetCardListResponse getCardListResponse);

    void showLoanList(GetLoanListResponse getLoanListResponse);

    void showRepoList(GetRepoListResponse getRepoListResponse);

    void showBesList(GetBESListResponse getBESListResponse);

    void showProductAccounts(GetProductAccountsListResponse getProductAccountsListResponse);

    void showFundList(GetFundListResponse getFundListResponse);

    void showPolicyInformation(GetCustomerPolicyInformationResponse getCustomerPolicyInformationResponse);

    void showChequeList(GetChequeListResponse getChequeListResponse);

    /**
     * Takes the same GetLoanListResponse type as showLoanList, so an implementer can only tell the
     * two cases apart by which method is called.
     */
    void showLoanListDetail(GetLoanListResponse getLoanListResponse);

    /**
     * The only response here from the pos model package; the other calls take product or cheque
     * responses.
     */
    void showPosMerchants(GetPosMerchantsResponse getPosMerchantsResponse);
}
