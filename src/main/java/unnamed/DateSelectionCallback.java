/*
 * Extends TransactionCallback rather than BaseView directly, adding date selection.
 */
package unnamed;

import java.util.Date;

public interface DateSelectionCallback extends TransactionCallback {

  void onDateSelected(Date date);
}
