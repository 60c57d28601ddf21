package unnamed;

import android.widget.TextView;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.cif.CIFAddress;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;

import java.util.List;

/**
 * The views of an insurance tab page the application screen fills (missing class, written from
 * InsuranceApplicationActivity): the installment count and amount, the chosen card and the user's
 * addresses (the home-owner policy's address is picked from them).
 */
public final class InsurancePageViews {
    public TextView installmentText;
    public TextView amountText;
    public TextView cardText;
    public List<CIFAddress> addresses;
    public CardModel selectedCard;
    InsurancePageFragment page;

    public final void setSelectedCard(CardModel card) {
        selectedCard = card;
        if (card != null && cardText != null) {
            cardText.setText(maskedNumber(card.getCard()));
        }
        page.updateApply();
    }

    static String maskedNumber(Card card) {
        return AmountFormatter2.maskCardNumber16(INGApplication.getInstance().crypt.decrypt(card.getCardNumber()).replaceAll("\\s+", ""));
    }
}
