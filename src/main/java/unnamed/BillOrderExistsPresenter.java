/*
 * Drives the standing bill order flow for a BillOrderListener view: checking whether an order
 * already exists, reading and setting the customer's frame contract, and entering a new order. The
 * existence check uses an anonymous callback that forwards straight to the view. The contract
 * calls go through static BillCompaniesRepository methods, with callback objects built on this
 * presenter. Order entry builds its request here and sends it through the application's apiClient,
 * with success and error listeners that both wrap one BillOrderEntryHandler.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.request.payment.ExecuteBillOrderEntryRequest;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Bill Order Exists Presenter
 */

public final class BillOrderExistsPresenter extends BasePresenter {
    BillOrderListener view;
    public BillCompaniesRepository billInteractor;

    /**
     * Bill Order Exists Presenter Constructor
     *
     * @param view View interface
     */
    public BillOrderExistsPresenter(BillOrderListener view) {
        super(view);
        this.view = view;
        this.billInteractor = new BillCompaniesRepository();
    }

    /**
     * Check Bill Order Exists
     *
     * @param billInfoModel Bill Info Model
     */
    public final void checkBillOrderExists(BillInfoModel billInfoModel) {
        // A new BillRepository is made for each check. The anonymous callback shows and dismisses
        // the waiting dialog around the request, hands the response to onBillOrderExistsChecked,
        // and passes errors to handleError after casting them to VolleyError.
        new BillRepository().checkBillOrderExists(billInfoModel, new BillOrderExistsCallback() {
            @Override
            public final void onBillOrderExists(GetBillOrderExistsResponse getBillOrderExistsResponse) {
                view.onBillOrderExistsChecked(getBillOrderExistsResponse);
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
            public final void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        });
    }

    /**
     * Asks whether the customer's frame contract must be signed first; the answer reaches
     * view.onFrameContractLoaded.
     */
    public final void checkFrameContract() {
        BillCompaniesRepository.getCustomerFrameContract(new BillOrderFrameContractCallback(this));
    }

    /**
     * Marks the frame contract as signed; view.onContractReset follows.
     */
    public final void contractCompleted() {
        BillCompaniesRepository.setCustomerFrameContract(new BillOrderContractSetCallback(this));
    }

    /**
     * Enters the standing order for the bill; view.onBillOrderEntered gets the answer.
     */
    public final void billOrderEntered(Identification identification, Account fromAccount, BillInfoModel billInfo, List<Parameter> parameters, Card creditCard, String approvalResources) {
        ExecuteBillOrderEntryRequest request = new ExecuteBillOrderEntryRequest();
        // attachHeader is given the request before any of its fields are filled in.
        BillCompaniesRepository.attachHeader(request);
        request.setIdentification(identification);
        request.setFromAccount(fromAccount);
        request.setBillInfo(billInfo);
        // The caller's list is copied into a new ArrayList, so later changes to that list do not
        // reach the request; a null list stays null.
        request.setParameters(parameters != null ? new ArrayList<>(parameters) : null);
        request.setCreditCard(creditCard);
        request.setApprovalResources(approvalResources);
        // One handler instance serves the before and after calls made here as well as both network
        // listeners.
        BillOrderEntryCallback callback = new BillOrderEntryHandler(this);
        try {
            // onBeforeRequest runs before send. If anything in the try block throws, the catch
            // calls onAfterRequest to close the pair, and the exception goes no further.
            callback.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request, new BillOrderEntrySuccessListener(callback), new BillOrderEntryErrorListener(callback));
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
