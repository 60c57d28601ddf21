package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.RegularTransactionType;
import com.dorvevel.networking.model.mbr.RegularTransfer;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;

import java.util.ArrayList;

/**
 * Presenter for regular transfers: it loads the list, fetches one transfer's detail and cancels a
 * transfer. Each request shows the waiting dialog while it runs and hands results to the view.
 */
public final class RegularTransferPresenter extends BasePresenter {

    RegularTransferManager loader;
    /**
     * Kept in a field so the callback classes can reach the view as presenter.view.
     */
    RegularTransferListener view;
    /**
     * The executor and callback classes read this field through the presenter to send their
     * follow-up requests.
     */
    public TransferService2 transferService;

    public RegularTransferPresenter(RegularTransferListener view) {

        super(view);

        getDataFactory();
        transferService = (TransferService2) Instantiator.createInstance(TransferService2.class);
        loader = new RegularTransferManager();
        this.view = view;
    }

    public void loadTransfers(RegularTransactionType type) {

        transferService.loadRegularTransfers(type, new RegularTransferListCallback() {

            @Override
            public void onBeforeRequest() {
                // The dialog is shown only when a view is attached.
                if (view != null) {
                    view.showWaitingDialog();
                }
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {
                handleError((VolleyError) errorResponse);
            }

            @Override
            public void onRegularTransfers(ArrayList<RegularTransfer> regularTransfers) {

                view.onRegularTransfersLoaded(regularTransfers);
            }
        });

    }

    public void loadTransferDetails(RegularTransactionType transferType, String messageId) {

        loader.fetchRegularTransferDetail(transferType, messageId, new RegularTransferManager.RegularTransferDetailListener() {

            @Override
            public void onRegularTransferDetail(GetRegularTransferDetailResponse response) {

                view.onRegularTransferDetailLoaded(response);
            }

            @Override
            public void onBeforeRequest() {
                if (view != null) {
                    view.showWaitingDialog();
                }
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {

                // Errors for the detail fetch arrive either as INGError or as VolleyError. Each
                // type goes to its own handleError overload.
                if (errorResponse instanceof INGError) {
                    handleError((INGError) errorResponse);
                } else {
                    handleError((VolleyError) errorResponse);
                }
            }
        });
    }


    /**
     * Sends a cancellation for the transfer identified by messageId and encryptedId. The long that
     * comes back is passed to the view as the deleted transfer's transaction id.
     */
    public void requestTransactionId(String messageId, String encryptedId) {

        transferService.cancelRegularTransfer(messageId, encryptedId, new LongValueCallback() {


            @Override
            public void onBeforeRequest() {

                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object errorResponse) {
                // This path expects errors only as VolleyError.
                handleError((VolleyError) errorResponse);
            }

            @Override
            public void onLongValue(long transactionId) {

                view.onRegularTransferDeleted(transactionId);
            }
        });

    }
}
