package unnamed;

import android.content.Context;

import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.kkr.StatementPeriod;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class for Kredi kartı harcama haritası.
 */
public final class StatementPeriodWrapper implements DropSideable, Serializable {

    /**
     * transient keeps the Context out of the serialized form. After deserialization this field is
     * null.
     */
    private transient final Context context;

    public final StatementPeriod period;
    public final String label;

    public StatementPeriodWrapper(Context context, StatementPeriod period) {
        // Both arguments are checked before use, since the label is built from them.
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(period, "period");

        this.context = context;
        this.period = period;

        // The label is built once here and used for both display and search.
        label = AmountFormatter2.formatDate(period.getBillingDate());
    }

    @Override
    public String getDropSideItemText() {
        return label;
    }

    @Override
    public String getDropSideItemCodeText() {
        // No code text is shown for these entries.
        return null;
    }

    @Override
    public String getSearchText() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StatementPeriodWrapper) {
                StatementPeriodWrapper other = (StatementPeriodWrapper) o;
                // Equal only when both context and period are equal, so the same period under two
                // contexts counts as different.
                if (Intrinsics.areEqual(context, other.context) && Intrinsics.areEqual(period, other.period)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Context ctx = context;
        // 31 * hash(context) + hash(period), matching the fields that equals compares.
        int result = (ctx != null ? ctx.hashCode() : 0) * 31;
        StatementPeriod statementPeriod = period;
        return result + (statementPeriod != null ? statementPeriod.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StatementPeriodWrapper(context=" + context + ", period=" + period + ")";
    }

}
