/*
 * Declares a single no-argument onRefresh callback for implementers.
 */
package unnamed;

public interface Refreshable {

    void onRefresh();
}
