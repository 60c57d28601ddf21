package unnamed;

/**
 * Length state of the activation screen's number field: fewer than 11 digits, exactly 11, or more.
 */
public final class PhoneInputState {
    public static final int INCOMPLETE = 1;
    public static final int COMPLETE = 2;
    public static final int INVALID = 3;

    private PhoneInputState() {
    }
}
