package unnamed;

/**
 * How StartActivationActivity activates, read from ActivationFragment.getPhoneInputState: a
 * customer number (shorter than 11 digits) or an 11-digit identity number.
 */
public final class ActivationType {
    public static final int CREDENTIALS = PhoneInputState.INCOMPLETE;
    public static final int TCKN = PhoneInputState.COMPLETE;

    private ActivationType() {
    }
}
