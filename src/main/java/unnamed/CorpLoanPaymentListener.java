/*
 * Callbacks for a corporate loan payment view: a receipt, alone or with an amount and flag;
 * payment detail values; and the confirm response with extra text.
 */
package unnamed;

import com.dorvevel.networking.model.bkr.InstallmentDetail;
import com.dorvevel.networking.model.bkr.OdemeFlag;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.response.corp_loan.ConfirmCorpLoanPaymentResponse;

public interface CorpLoanPaymentListener extends BaseView {

  void onReceiptReady(Receipt receipt);

  void onReceiptWithAmountReady(Receipt receipt, Amount amount, Boolean flag);

  /**
   * Twelve positional parameters, seven of them Amount, so callers and implementers must agree on
   * their order; the compiler cannot catch swapped amounts.
   */
  void onLoanPaymentDetailsReady(double value, int number, Amount amount, Amount amount2, InstallmentDetail installmentDetail, OdemeFlag odemeFlag, Amount amount3, String text, Amount amount4, Amount amount5, Amount amount6, Amount amount7);

  void onCorpLoanPaymentConfirmed(ConfirmCorpLoanPaymentResponse confirmCorpLoanPaymentResponse, String text);
}
