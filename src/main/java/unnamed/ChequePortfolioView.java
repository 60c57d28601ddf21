/*
 * Extends BaseView with one call that shows a list of cheque portfolios.
 */
package unnamed;

import com.dorvevel.networking.model.cheque.ChequePortfolio;

import java.util.List;

public interface ChequePortfolioView extends BaseView {

    void showChequePortfolios(List<ChequePortfolio> chequePortfolios);
}
