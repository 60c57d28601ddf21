package unnamed;

/**
 * Repo tab. It keeps the base analytics target and the null screen name.
 */
public final class RepoPortfolioFragment extends PortfolioListFragment {
    @Override
    public final int getTitleResId() {
        return 2131756775;
    }

    @Override
    final int getHeaderResId() {
        return 2131758111;
    }
}
