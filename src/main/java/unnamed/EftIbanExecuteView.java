package unnamed;

/**
 * The view that sends a confirmed EFT to an IBAN through EftPresenter (missing class, written from its caller: it only shows and dismisses the waiting dialog).
 */
public interface EftIbanExecuteView extends TransactionCallback {
}
