/*
 * Callback that receives the exchange cheques once their list has been loaded.
 */
package unnamed;

import java.util.List;

public interface ChequeListListener {

    void onChequesLoaded(List<ExchangeCheque> chequeList);

}
