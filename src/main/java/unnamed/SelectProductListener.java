package unnamed;

/**
 * Opens the account picker for one side of a transfer form; the screen hands the choice back to
 * the form.
 */
public interface SelectProductListener {
    void openAccountPicker(AccountSource source);

    void openProductSelector(AccountSource source);
}
