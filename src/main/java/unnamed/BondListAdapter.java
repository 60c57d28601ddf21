/*
 * Feeds bond and bill holdings into the shared portfolio row, supplying the three bond column
 * captions and, for each position, the ISIN code, today's value to two decimals, that value's
 * currency symbol and the term-end date, all left-aligned.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.mnk.BillAndBondPortfiloItem;

public final class BondListAdapter extends PortfolioListAdapter<BillAndBondPortfiloItem> {
    public BondListAdapter(Context context) {
        super(context);
    }

    @Override
    final int getFirstHeaderResId() {
        return R.string.portfolio_bond_isin_column;
    }

    @Override
    final int getSecondHeaderResId() {
        return R.string.portfolio_bond_value_column;
    }

    @Override
    final int getThirdHeaderResId() {
        return R.string.portfolio_bond_term_end_column;
    }

    @Override
    final String getFirstValue(int i) {
        // Each value getter returns an empty string while the adapter holds no items, so it never
        // calls getItem on an unset or empty list.
        if (getCount() == 0) {
            return "";
        }
        return ((BillAndBondPortfiloItem) getItem(i)).getIsinCode();
    }

    @Override
    final String getSecondValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        return AmountFormatter2.formatDecimal(((BillAndBondPortfiloItem) getItem(i)).getTodayValue().getValue(), 2);
    }

    @Override
    final String getThirdValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        return ((BillAndBondPortfiloItem) getItem(i)).getTodayValue().getCurrency().getSymbol();
    }

    @Override
    final String getFourthValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        // The term end goes through DateConverter.formatDateDDMMYYYY, so the fourth cell shows a
        // day-month-year date.
        return DateConverter.formatDateDDMMYYYY(((BillAndBondPortfiloItem) getItem(i)).getTermEnd());
    }

    @Override
    final int getGravity() {
        return Gravity.LEFT;
    }
}
