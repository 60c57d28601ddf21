package unnamed;

/**
 * Host of TelephoneSelectionFragment: told when the user has picked a phone.
 */
public interface OnTelephoneSelectionListener {
    void onTelephoneSelected();
}
