/*
 * Display callbacks for a deposit rate screen, added to InvestmentView: selected items, deposit
 * rates, currencies, and bank names keyed by integer id.
 */
package unnamed;

import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.mbr.DepositRateModel;
import com.dorvevel.networking.model.mbr.SelectedItemModel;

import java.util.List;
import java.util.Map;

public interface DepositRateView extends InvestmentView {

    void showSelectedItems(List<SelectedItemModel> items);

    void showDepositRates(List<DepositRateModel> rates);

    void showCurrencies(List<Currency> currencies);

    void showBankNames(Map<Integer, String> bankNames);
}
