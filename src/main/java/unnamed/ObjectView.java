/*
 * Extends BaseView with two calls that take an untyped Object: an item and an item detail.
 */
package unnamed;

public interface ObjectView extends BaseView {
    void showItemDetail(Object itemDetail);

    void showItem(Object item);
}
