package unnamed;

import com.dorvevel.ingmobil.R;

/**
 * Fund tab. The base fragment recognises this exact class to choose FundPortfolioListAdapter and the funds
 * endpoint.
 */
public final class FundPortfolioFragment extends PortfolioListFragment {
    @Override
    public final AdobeTracker.TrackingType getAnalyticsType() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public final int getTitleResId() {
        return R.string.portfolio_fund_tab;
    }

    @Override
    final int getHeaderResId() {
        return R.string.portfolio_fund_empty;
    }

    @Override
    public final String getScreenName() {
        return "investments_portfolio_fonview";
    }
}
