/*
 * Extends BaseView with one no-argument completion hook.
 */
package unnamed;

public interface SimpleView extends BaseView {

    void onComplete();
}
