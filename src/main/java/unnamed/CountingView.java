/*
 * Extends BaseView with an int count setter and a no-argument confirm hook.
 */
package unnamed;

public interface CountingView extends BaseView {

    void setCount(int count);

    void onConfirm();
}
