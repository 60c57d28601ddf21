package unnamed;

/**
 * Request listener of the corporate e-orange account opening (OrangeAccountService): told whether
 * the account was opened.
 */
public interface CurrencyResultListener extends RequestListener {

    void onOpenSucceeded();

    void onOpenFailed();
}
