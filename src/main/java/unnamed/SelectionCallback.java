/*
 * Receives a boolean array describing the selection each time it changes.
 */
package unnamed;

public interface SelectionCallback {
  void onSelectionChanged(boolean[] newSelectionState);
}
