/*
 * Orders credit card spending entries by amount, largest first.
 */
package unnamed;

import com.dorvevel.networking.model.common.CreditCardSpendingMapModel;

import java.util.Comparator;

public final class CreditCardSpendingComparator implements Comparator {

    final CreditCardSpendingFragment fragment;

    public CreditCardSpendingComparator(CreditCardSpendingFragment cardSpendingFragment) {
        fragment = cardSpendingFragment;
    }

    @Override
    public final int compare(Object o, Object o2) {

        CreditCardSpendingMapModel first = (CreditCardSpendingMapModel) o;
        CreditCardSpendingMapModel second = (CreditCardSpendingMapModel) o2;

        // Arguments are swapped: with amounts 50 and 120, Double.compare(120, 50) is positive, so
        // 120 sorts first.
        return Double.compare(second.getAmount().getValue(), first.getAmount().getValue());
    }
}
