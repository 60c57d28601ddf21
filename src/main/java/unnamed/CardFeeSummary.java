/*
 * Plain holder of fee summary display values: texts, the fee, a date and a currency, with no
 * behavior.
 */
package unnamed;

import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.Fee;

import java.util.Date;

/**
 * Class to contain fee summary attributes
 */
public final class CardFeeSummary
{
    String title;
    String subtitle;
    String value;
    Fee fee;
    String label;
    String note;
    Date date;
    Currency currency;
}
