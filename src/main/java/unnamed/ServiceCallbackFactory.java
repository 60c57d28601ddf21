/*
 * Holds no state and does nothing; its package-private constructor means only code in this
 * package, such as VolleyPresenter, can create one.
 */
package unnamed;

public final class ServiceCallbackFactory {
    ServiceCallbackFactory() {

    }
}
