package unnamed;

/**
 * Marker over BaseView that declares no methods of its own.
 */
public interface ViewCallback extends BaseView {
// Empty callback
}
