/*
 * Stand-in for the contactless-payment SDK's record-kind codes, which PaymentCardRecord.fromBuilder maps
 * to its record types 1, 2 and 4.
 */
package unnamed;

public final class PlayerStateCodes {
    public static final int TYPE_CODE_ONE = 1;
    public static final int TYPE_CODE_TWO = 2;
    public static final int TYPE_CODE_FOUR = 3;
    public static final int TYPE_CODE_FOUR_ALT = 4;

    private PlayerStateCodes() {
    }
}
