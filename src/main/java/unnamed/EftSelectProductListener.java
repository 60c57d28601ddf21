package unnamed;

/**
 * Opens the account picker for one side of a form (missing class, written from
 * EftActivity.onSelectProduct).
 */
public interface EftSelectProductListener {
    void onSelectProduct(AccountSource source);
}
