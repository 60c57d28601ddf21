/*
 * Extends BaseView with a single no-argument onDone hook.
 */
package unnamed;

public interface DoneView extends BaseView {

    void onDone();
}
