/*
 * Callback with two signals: go back and go next.
 */
package unnamed;

public interface NavigationCallback {
    void onBack();
    void onNext();
}
