package unnamed;

/**
 * Adds nothing; implementers get exactly the BaseView contract.
 */
public interface NoOpCallback2 extends BaseView {
// Empty callback
}
