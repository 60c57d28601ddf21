package unnamed;

/**
 * Adds nothing; implementers get exactly the BaseView contract.
 */
public interface TransferToOtherIngView extends BaseView {
// Empty callback
}
