/*
 * Extends BaseView with three no-argument hooks: cancel, begin and end.
 */
package unnamed;

public interface ThreeActionView extends BaseView {


    void onCancel();


    void onBegin();


    void onEnd();
}
