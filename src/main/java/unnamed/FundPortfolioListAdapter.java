package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.fon.FundListItem;

/**
 * Fund rows show the fund name, the total amount with two decimals, its currency symbol and the
 * available share count.
 */
public final class FundPortfolioListAdapter extends PortfolioListAdapter<FundListItem> {
    public FundPortfolioListAdapter(Context context) {
        super(context);
    }

    @Override
    final int getFirstHeaderResId() {
        return R.string.portfolio_fund_name_column;
    }

    @Override
    final int getSecondHeaderResId() {
        return R.string.portfolio_fund_amount_column;
    }

    @Override
    final int getThirdHeaderResId() {
        return R.string.portfolio_fund_shares_column;
    }

    @Override
    final String getFirstValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        return ((FundListItem) getItem(i)).getFund().getFundName();
    }

    @Override
    final String getSecondValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        return AmountFormatter2.formatDecimal(((FundListItem) getItem(i)).getTotalAmount().getValue(), 2);
    }

    @Override
    final String getThirdValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        return ((FundListItem) getItem(i)).getTotalAmount().getCurrency().getSymbol();
    }

    @Override
    final String getFourthValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        // Concatenation gives the share count Java's default text form, not formatted like the
        // amount column.
        return "" + ((FundListItem) getItem(i)).getAvailableShares();
    }

    @Override
    final int getGravity() {
        return Gravity.LEFT;
    }
}
