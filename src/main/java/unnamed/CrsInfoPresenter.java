/*
 * Sends a CRS reply through CrsInfoUpdater and maps the request lifecycle onto the view. A waiting
 * dialog is shown before the request and dismissed after it, and request errors go to the
 * inherited handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.CrsReply;

public final class CrsInfoPresenter extends BasePresenter {
    /**
     * Kept alongside the view given to the superclass so that the anonymous callback can reach the
     * dialog methods.
     */
    BaseView view;
    private CrsInfoUpdater updater;

    public CrsInfoPresenter(BaseView view) {
        super(view);
        this.view = view;
        this.updater = new CrsInfoUpdater();
    }

    public final void submitCrsReply(CrsReply reply) {
        this.updater.updateCrsInfo(reply, new NoOpCallback() {
            @Override
            public final void onBeforeRequest() {
                CrsInfoPresenter.this.view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                CrsInfoPresenter.this.view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object response) {
                // The error arrives as an Object. CrsInfoUpdater passes a VolleyError, so this
                // cast holds for errors from that path.
                CrsInfoPresenter.this.handleError((VolleyError) response);
            }
        });
    }
}
