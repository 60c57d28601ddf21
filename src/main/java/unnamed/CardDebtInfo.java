package unnamed;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;

import java.io.Serializable;

/**
 * A card's debt as an approval shows it (missing class, written from its callers).
 */
public class CardDebtInfo implements Serializable {
    public String account;
    public CardModel debtDetail;
    public Amount minimumPayment;
    public Amount totalDebt;
    public String status;

    public CardDebtInfo(CardModel debtDetail, String account, Amount minimumPayment, Amount totalDebt, String status) {
        this.debtDetail = debtDetail;
        this.account = account;
        this.minimumPayment = minimumPayment;
        this.totalDebt = totalDebt;
        this.status = status;
    }
}
