/*
 * Receives the Date that RecordedTransactionStateHandler reports from a tag_date change.
 */
package unnamed;

import java.util.Date;

public interface RecordedDateListener {
    void onDateChanged(Date date);
}
