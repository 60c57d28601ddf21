/*
 * Extends BaseView with one no-argument hook named onRefresh2.
 */
package unnamed;

public interface RefreshView extends BaseView {

    void onRefresh2();
}
