package unnamed;

import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ConfirmMoneyOrderFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToCreditCardResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ConfirmMoneyOrderFromCreditCardToIbanResponse;

/**
 * Holds the selected card and one request/response pair for each of three transfers: EFT to IBAN,
 * money order to IBAN and EFT to card. Every pair starts as null, and each clear method resets
 * only its own pair.
 */
public class CreditCardTransferState {

    /**
     * Card object
     */
    public CardModel card;

    /**
     * EFT to Iban response
     */
    public ConfirmEftFromCreditCardToIbanResponse eftIbanResponse = null;
    /**
     * EFT to Iban request
     */
    public ConfirmEftFromCreditCardToIbanRequest eftIbanRequest = null;

    /**
     * Money order to Iban request
     */
    public ConfirmMoneyOrderFromCreditCardToIbanRequest moneyOrderIbanRequest = null;
    /**
     * Money order to Iban response
     */
    public ConfirmMoneyOrderFromCreditCardToIbanResponse moneyOrderIbanResponse = null;

    /**
     * EFT to Card request
     */
    public ConfirmEftFromCreditCardToCreditCardRequest eftCardRequest = null;
    /**
     * EFT to Card response
     */
    public ConfirmEftFromCreditCardToCreditCardResponse eftCardResponse = null;

    /**
     * Storing an EFT to IBAN request also drops any money order request and response. EFT to card
     * state is left untouched.
     */
    public final void setEftIbanRequest(ConfirmEftFromCreditCardToIbanRequest request) {
        eftIbanRequest = request;
        clearMoneyOrderState();
    }

    /**
     * Clears money order state
     */
    public final void clearMoneyOrderState() {
        moneyOrderIbanRequest = null;
        moneyOrderIbanResponse = null;
    }

    /**
     * Clears EFT to card state
     */
    public final void clearEftToCardState() {
        eftCardRequest = null;
        eftCardResponse = null;
    }

    /**
     * Clears EFT to Iban state
     */
    public final void clearEftToIbanState() {
        eftIbanResponse = null;
        eftIbanRequest = null;
    }
}
