package unnamed;

/**
 * The older EFT screen's current tab state (missing class, written from EftActivity).
 */
public final class TransferState {
    public TransferStateType type;

    /** A new transfer, as on the first tab. */
    public static TransferState createDefault() {
        TransferState state = new TransferState();
        state.type = TransferStateType.NEW_TRANSFER;
        return state;
    }
}
