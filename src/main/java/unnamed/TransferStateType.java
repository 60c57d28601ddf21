package unnamed;

/**
 * The kind of transfer the older EFT screen is on: a new one (first tab) or a saved recipient's
 * (second tab). Missing class, written from EftActivity.
 */
public enum TransferStateType {
    NEW_TRANSFER,
    RECORDED_TRANSFER
}
