/*
 * Wraps a statement period as a selectable item whose display text and search text are both the
 * string AmountFormatter2.getMonthYear builds from the period's billing date.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.kkr.StatementPeriod;

import java.io.Serializable;

public final class StatementPeriodItem implements DropSideable, Serializable {
    public final String billingDateText;
    /**
     * transient, so the context is left out on serialization, while the already computed
     * billingDateText is kept.
     */
    private final transient Context context;
    private final StatementPeriod period;

    public StatementPeriodItem(Context context, StatementPeriod period) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(period, "period");
        this.context = context;
        this.period = period;
        // Computed once at construction; both text getters return this stored string.
        this.billingDateText = AmountFormatter2.getMonthYear(this.context, this.period.getBillingDate());
    }

    public String getDropSideItemText() {
        return this.billingDateText;
    }

    public String getSearchText() {
        return this.billingDateText;
    }

    /**
     * Items of this type carry no code text.
     */
    public String getDropSideItemCodeText() {
        return null;
    }
}
