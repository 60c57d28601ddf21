package unnamed;

/**
 * Marker over BaseView that declares no methods of its own.
 */
public interface PlainCallback3 extends BaseView {
// Empty callback
}
