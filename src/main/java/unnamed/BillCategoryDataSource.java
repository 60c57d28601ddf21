package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;

import java.util.ArrayList;

/**
 * The bill categories of the companies that take orders (or payments), for the category drop side.
 */
public final class BillCategoryDataSource extends DropsideableDataProvider {
    private final boolean isOrderOperation;

    public BillCategoryDataSource(boolean isOrderOperation) {
        this.isOrderOperation = isOrderOperation;
    }

    @Override
    public void fetchOptions() {
        new BillCompaniesRepository().getAllCompanies(isOrderOperation, new CompaniesListener(this) {
            @Override
            public void onAllCompanies(GetAllCompaniesResponse response) {
                getComponent().onFetchOptions(response.getCategoryList() != null ? new ArrayList<DropSideable>(response.getCategoryList()) : new ArrayList<DropSideable>());
            }
        });
    }

    /**
     * Hands the request's waiting dialog and errors to the asking drop side.
     */
    abstract static class CompaniesListener implements BillCompaniesRepository.BillCompaniesListener {
        private final DropsideableDataProvider source;

        CompaniesListener(DropsideableDataProvider source) {
            this.source = source;
        }

        @Override
        public void onBeforeRequest() {
            source.getComponent().showWaitingDialog();
        }

        @Override
        public void onAfterRequest() {
            source.getComponent().dismissWaitingDialog();
        }

        @Override
        public void onResponseError(Object error) {
            source.getComponent().dismissWaitingDialog();
            source.onResponseError(error);
        }
    }
}
