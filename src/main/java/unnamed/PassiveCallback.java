package unnamed;

/**
 * Marker over BaseView that declares no methods of its own.
 */
public interface PassiveCallback extends BaseView {
// Empty callback
}
