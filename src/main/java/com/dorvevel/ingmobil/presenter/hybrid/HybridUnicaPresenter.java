/*
 * Drives two Unica limit calls for a HybridUnicaView. One asks for a recommended limit from
 * income, the kmhOfferAccepted flag and a reference id; the other executes the limit decision with
 * the customer's response. Each method builds a callback that maps progress to showWaitingDialog
 * and dismissWaitingDialog and sends errors to BasePresenter's handleError. It then sends the
 * request through NetworkManager's unicaService with the session's requestHeader. On success it
 * dismisses the dialog before passing the result to the view, and these calls use enqueue rather
 * than ApiService.postJson.
 */
package com.dorvevel.ingmobil.presenter.hybrid;

import unnamed.NetworkManager;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.hybrid.HibritUnicaLimitExecuteRequest;
import com.dorvevel.networking.model.request.hybrid.HibritUnicaLimitRecommendedRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUnicaLimitRecommendedResponse;

import unnamed.BasePresenter;
import unnamed.HybridUnicaExecuteCallback;
import unnamed.HybridUnicaRecommendedCallback;
import unnamed.HybridUnicaView;
import unnamed.ResponseCallback;
import unnamed.ServiceLocator;

public class HybridUnicaPresenter extends BasePresenter {

    /**
     * Created in the constructor; HybridUnicaInteractor declares no members.
     */
    private HybridUnicaInteractor interactor;
    private HybridUnicaView view;

    /**
     * The view is handed to BasePresenter and also kept here for the view-specific callbacks
     * below.
     */
    public HybridUnicaPresenter(HybridUnicaView view) {

        super(view);
        this.view = view;
        this.interactor = new HybridUnicaInteractor();

    }

    /**
     * Shows the waiting dialog synchronously, then enqueues the request; the view's
     * onHybridUnicaRecommended receives the recommended limit, result code and message.
     */
    public void hybridUnicaRecommended(Amount income, boolean kmhOfferAccepted, String unicaReferenceId) {

        final HybridUnicaRecommendedCallback recommendedCallback = new HybridUnicaRecommendedCallback() {
            @Override
            public void onRecommendedLimit(Amount recommendedLimit, int result, String resultMessage) {
                view.onHybridUnicaRecommended(recommendedLimit, result, resultMessage);
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                if(error instanceof INGError) {
                    handleError((INGError) error);
                } else {
                    handleError((VolleyError) error);
                }
            }
        };

        HibritUnicaLimitRecommendedRequest request = new HibritUnicaLimitRecommendedRequest();
        // This call uses appSession.requestHeader, not the hybridHeader that the hybrid
        // interactors send.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setIncome(income);
        request.setKmhOfferAccepted(kmhOfferAccepted);
        request.setUnicaReferenceId(unicaReferenceId);

        recommendedCallback.onBeforeRequest();

        // ResponseCallback receives the same callback object, and only onSuccess is overridden
        // here.
        NetworkManager.getInstance().unicaService.hybridUnicaLimitRecommended(request).enqueue(new ResponseCallback(recommendedCallback) {
            @Override
            public void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                // The dialog is dismissed before the view gets the limit, so the view handles the
                // result after the dialog is gone.
                recommendedCallback.onAfterRequest();
                // The composition payload must be a HibritUnicaLimitRecommendedResponse or the
                // cast throws ClassCastException.
                HibritUnicaLimitRecommendedResponse rsp = (HibritUnicaLimitRecommendedResponse)response.getResponse();
                recommendedCallback.onRecommendedLimit(rsp.getRecommendedLimit(), rsp.getResult(), rsp.getResultMessage());
            }
        });

    }

    /**
     * Sends the customer's response for the given reference id; success carries no data and only
     * triggers view.onHybridUnicaExecute.
     */
    public void hybridUnicaExecute(String unicaReferenceId, boolean kmhOfferAccepted, boolean customerResponse) {

        final HybridUnicaExecuteCallback executeCallback = new HybridUnicaExecuteCallback() {
            @Override
            public void onExecuted() {
                view.onHybridUnicaExecute();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // INGError goes to its own handleError overload. Any other type is cast to
                // VolleyError.
                if(error instanceof INGError) {
                    handleError((INGError) error);
                } else {
                    handleError((VolleyError)error);
                }
            }
        };

        HibritUnicaLimitExecuteRequest request = new HibritUnicaLimitExecuteRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setUnicaReferenceId(unicaReferenceId);
        request.setKmhOfferAccepted(kmhOfferAccepted);
        request.setCustomerResponse(customerResponse);

        executeCallback.onBeforeRequest();

        NetworkManager.getInstance().unicaService.hybridUnicaLimitExecute(request).enqueue(new ResponseCallback(executeCallback) {
            @Override
            public void onSuccess(Object result) {
                // Same order as the recommended call: dismiss the dialog, then notify the view;
                // the result object is ignored.
                executeCallback.onAfterRequest();
                executeCallback.onExecuted();
            }
        });
    }
}
