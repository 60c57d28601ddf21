package unnamed;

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
        return 2131756724;
    }

    @Override
    final int getHeaderResId() {
        return 2131757727;
    }

    @Override
    public final String getScreenName() {
        return "investments_portfolio_fonview";
    }
}
