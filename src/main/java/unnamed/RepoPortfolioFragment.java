/*
 * Repo tab: it supplies the repo title and empty message, and inherits the base tracking type and
 * the null screen name.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

public final class RepoPortfolioFragment extends PortfolioListFragment {
    @Override
    public final int getTitleResId() {
        return R.string.portfolio_repo_tab;
    }

    @Override
    final int getHeaderResId() {
        return R.string.portfolio_repo_empty;
    }
}
