package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.response.account.GetIsOrangeAccountConvertibleResponse;

public final class ConvertibleCustomerNumbersListener implements OrangeAccountConvertService.ConvertibleListener {

    final OrangeAccountConvertPresenter presenter;

    public ConvertibleCustomerNumbersListener(OrangeAccountConvertPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onBeforeRequest() {
        this.presenter.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.presenter.view.dismissWaitingDialog();
    }

    /**
     * The list is shown and also stored in INGApplication's appSession. The stored value comes
     * from a second call to getConvertableCustomerNumberList.
     */
    @Override
    public final void onConvertibleLoaded(GetIsOrangeAccountConvertibleResponse response) {
        this.presenter.view.showConvertibleCustomerNumbers(response.getConvertableCustomerNumberList());
        INGApplication.getInstance().appSession.convertibleCustomerNumbers = response.getConvertableCustomerNumberList();
    }

    /**
     * Errors cause no view change here. The dialog is still dismissed, because the error handler
     * calls onAfterRequest before this method.
     */
    @Override
    public final void onResponseError(Object object) {
    }
}
