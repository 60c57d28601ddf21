/*
 * Callback contract that reports a selected index to its implementer.
 */
package unnamed;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
