package unnamed;

/**
 * Shared parent for the transaction callbacks; adds no methods to BaseView.
 */
public interface TransactionCallback extends BaseView {
  // Base transaction callback
}
