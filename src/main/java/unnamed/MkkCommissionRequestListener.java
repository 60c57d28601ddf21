package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.fon.MKKCommissionListItem;

import java.util.List;

/**
 * Routes fetcher callbacks to the presenter's listener. Request start and end show and dismiss the
 * waiting dialog.
 */
public final class MkkCommissionRequestListener implements MkkCommissionFetcher.MkkCommissionListener {
    final MkkCommissionPresenter presenter;

    public MkkCommissionRequestListener(MkkCommissionPresenter mkkCommissionPresenter) {
        this.presenter = mkkCommissionPresenter;
    }

    @Override
    public final void onCommissionsLoaded(List<MKKCommissionListItem> list) {
        this.presenter.listener.onMkkCommissionsLoaded(list);
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.listener.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.listener.dismissWaitingDialog();
    }

    /**
     * Errors go to the presenter's handleError. The value must be a VolleyError.
     */
    @Override
    public final void onResponseError(Object error) {
        this.presenter.handleError((VolleyError) error);
    }
}
