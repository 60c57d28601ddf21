/*
 * Callback interface that delivers two date strings in a single call.
 */
package unnamed;

public interface DateSelectListener {
    void onDateSelected(String date1, String date2);
}
