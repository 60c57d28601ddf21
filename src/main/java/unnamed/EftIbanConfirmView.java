package unnamed;

/**
 * The view that confirms an EFT to an IBAN through EftPresenter (missing class, written from its caller: it only shows and dismisses the waiting dialog).
 */
public interface EftIbanConfirmView extends TransactionCallback {
}
