package unnamed;

/**
 * The interface Confirm dialog listener.
 */
public interface ConfirmDialogListener {
    /**
     * On confirm result.
     *
     * @param confirmed the confirmed
     */
    void onConfirmResult(boolean confirmed);
}
