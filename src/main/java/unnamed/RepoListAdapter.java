/*
 * Renders repo positions in the shared portfolio row. Each row shows the term date with a day
 * suffix, the repo amount to two decimals, its currency symbol and the formatted total amount,
 * right-aligned.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mnk.RepoListItem;

public final class RepoListAdapter extends PortfolioListAdapter<RepoListItem> {
    /**
     * Kept here because the base class's context is private, and getFirstValue needs it to load
     * the suffix string.
     */
    private Context context;

    public RepoListAdapter(Context context2) {
        super(context2);
        this.context = context2;
    }

    @Override
    final int getFirstHeaderResId() {
        return R.string.portfolio_repo_term_column;
    }

    @Override
    final int getSecondHeaderResId() {
        return R.string.portfolio_repo_amount_column;
    }

    @Override
    final int getThirdHeaderResId() {
        return R.string.portfolio_repo_total_column;
    }

    @Override
    final String getFirstValue(int i) {
        // An empty adapter yields empty cells instead of reaching getItem.
        if (getCount() == 0) {
            return "";
        }
        // The result is the formatted term date, a space, then the localized day suffix.
        return AmountFormatter2.formatDate(((RepoListItem) getItem(i)).getTermDate()) + " " + this.context.getString(R.string.portfolio_repo_day_suffix);
    }

    @Override
    final String getSecondValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        return AmountFormatter2.formatDecimal(((RepoListItem) getItem(i)).getRepoAmount().getValue(), 2);
    }

    @Override
    final String getThirdValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        return ((RepoListItem) getItem(i)).getRepoAmount().getCurrency().getSymbol();
    }

    @Override
    final String getFourthValue(int i) {
        if (getCount() == 0) {
            return "";
        }
        // Concatenating with an empty string makes the cell text a String whatever type
        // formatAmount returns.
        return "" + AmountFormatter2.formatAmount(((RepoListItem) getItem(i)).getTotalAmount());
    }

    @Override
    final int getGravity() {
        // Right-aligned, unlike the left-aligned bond and fund rows.
        return Gravity.RIGHT;
    }
}
