package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;

import java.util.ArrayList;

/**
 * The companies that take automatic payment orders, of the category the form has chosen (all of
 * them before a category is chosen), for the company drop side.
 */
public final class BillCompanyDataSource extends DropsideableDataProvider {
    long categoryId = -1;

    @Override
    public void fetchOptions() {
        new BillCompaniesRepository().getAllCompanies(true, new BillCategoryDataSource.CompaniesListener(this) {
            @Override
            public void onAllCompanies(GetAllCompaniesResponse response) {
                ArrayList<DropSideable> companies = new ArrayList<>();
                if (response.getCompanyList() != null) {
                    for (BillCompanyListItemModel company : response.getCompanyList()) {
                        if (categoryId == -1 || company.getCategoryId() == categoryId) {
                            companies.add(company);
                        }
                    }
                }
                getComponent().onFetchOptions(companies);
            }
        });
    }
}
