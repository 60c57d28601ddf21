/*
 * View contract for the portfolio tabs: on top of InvestmentView, one method per holding type
 * receives the loaded list.
 */
package unnamed;

import com.dorvevel.networking.model.fon.FundListItem;
import com.dorvevel.networking.model.mnk.BillAndBondPortfiloItem;
import com.dorvevel.networking.model.mnk.RepoListItem;

import java.util.List;

public interface PortfolioView extends InvestmentView {
    void showBondList(List<BillAndBondPortfiloItem> list);

    void showFundList(List<FundListItem> list);

    void showRepoList(List<RepoListItem> list);
}
