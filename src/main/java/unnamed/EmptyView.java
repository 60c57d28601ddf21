/*
 * Declares no methods of its own, so an implementer needs only BaseView's three.
 */
package unnamed;

public interface EmptyView extends BaseView {

}
