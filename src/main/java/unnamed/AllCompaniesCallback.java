/*
 * Handles the all-companies reply. It narrows the company list to the entries whose payment type
 * fits the requested operation and writes the narrowed list back into the same response object. It
 * then hands that response to the companies listener. The request-level listener goes to the
 * ResponseCallback base class.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.CompanyPaymentType;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllCompaniesCallback extends ResponseCallback {
    /**
     * Picks the filter. True keeps OnlyOrder and PaymentAndOrder, and false keeps OnlyPayment and
     * PaymentAndOrder, so PaymentAndOrder passes either way.
     */
    boolean isOrderOperation;
    BillCompaniesRepository.BillCompaniesListener listener;

    AllCompaniesCallback(boolean isOrderOperation, BillCompaniesRepository.BillCompaniesListener listener, RequestListener listener2) {
        super(listener2);
        this.isOrderOperation = isOrderOperation;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        GetAllCompaniesResponse companiesResponse = (GetAllCompaniesResponse)clientResponse.getResponse();
        if (companiesResponse != null) {
            List<BillCompanyListItemModel> companyList = companiesResponse.getCompanyList();
            List<BillCompanyListItemModel> list;
            if (companyList != null) {
                // keep only the companies that support the requested operation (order or payment)
                List<BillCompanyListItemModel> filtered = new ArrayList<>();
                for (BillCompanyListItemModel bcm : companyList) {
                    // Example: for types [OnlyOrder, OnlyPayment, PaymentAndOrder], an order
                    // request keeps items 1 and 3 and a payment request keeps items 2 and 3, each
                    // in its original order.
                    boolean matches = this.isOrderOperation ? (bcm.getPaymentType() == CompanyPaymentType.OnlyOrder || bcm.getPaymentType() == CompanyPaymentType.PaymentAndOrder) : (bcm.getPaymentType() == CompanyPaymentType.OnlyPayment || bcm.getPaymentType() == CompanyPaymentType.PaymentAndOrder);
                    if (!matches) continue;
                    filtered.add(bcm);
                }
                list = filtered;
            } else {
                // A null list stays null; it does not become empty.
                list = null;
            }
            // The filtered list replaces the original inside the response, so the getResponse()
            // read below returns the narrowed list.
            companiesResponse.setCompanyList(list);
        }
        BillCompaniesRepository.BillCompaniesListener billCompaniesListener = this.listener;
        Object result = clientResponse.getResponse();
        // A reply without a payload throws NullPointerException here, and the listener is not
        // called.
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        billCompaniesListener.onAllCompanies((GetAllCompaniesResponse)result);
    }
}
