/*
 * Bond tab of the portfolio screen. The base fragment picks the bond adapter and the bonds
 * endpoint when it sees this class, and this tab supplies its title, empty message and screen
 * name.
 */
package unnamed;

import android.os.Bundle;
import com.dorvevel.ingmobil.R;

public final class BondPortfolioFragment extends PortfolioListFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        // The flag is set before super.onCreate, so it is already in place when the base onCreate
        // runs.
        setCheckMasakAuth(true);
        super.onCreate(bundle);
    }

    @Override
    public final AdobeTracker.TrackingType getAnalyticsType() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public final int getTitleResId() {
        return R.string.portfolio_bond_tab;
    }

    @Override
    final int getHeaderResId() {
        return R.string.portfolio_bond_empty;
    }

    @Override
    public final String getScreenName() {
        return "investments_portfolio_bonoview";
    }
}
