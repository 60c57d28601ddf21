/*
 * Orders statement periods by billing date, newest first.
 */
package unnamed;

import java.util.Comparator;

public final class StatementPeriodComparator implements Comparator {

    final CreditCardSpendingFragment fragment;

    public StatementPeriodComparator(CreditCardSpendingFragment cardSpendingFragment) {
        fragment = cardSpendingFragment;
    }

    @Override
    public final int compare(Object o, Object o2) {

        StatementPeriodWrapper first = (StatementPeriodWrapper) o;
        StatementPeriodWrapper second = (StatementPeriodWrapper) o2;

        // Comparing second to first reverses the natural order, so a later billing date sorts
        // before an earlier one.
        return second.period.getBillingDate().compareTo(first.period.getBillingDate());
    }
}
