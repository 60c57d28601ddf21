/*
 * Extends BaseView with a boolean setter for the loading state.
 */
package unnamed;

public interface LoadingView extends BaseView {

    void setLoading(boolean loading);
}
