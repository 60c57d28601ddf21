/*
 * Stand-in for the contactless-payment SDK's double-tap outcome codes, as ParamsBuilder.kind
 * carries them.
 */
package unnamed;

public final class TapOutcome {
    public static final int FIRST_TAP = 1;
    public static final int FIRST_TAP_ALTERNATE = 2;
    public static final int COMPLETED = 3;
    public static final int COMPLETED_ALTERNATE = 4;

    private TapOutcome() {
    }
}
