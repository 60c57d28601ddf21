/*
 * Extends BaseView with three setters, each taking one string value.
 */
package unnamed;

public interface ThreeFieldView extends BaseView {

    void setFirstValue(String value);
    void setSecondValue(String value);
    void setThirdValue(String value);
}
