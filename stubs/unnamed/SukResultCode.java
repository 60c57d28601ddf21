/*
 * Stand-in for the contactless-payment SDK's result codes for adding a single-use key.
 */
package unnamed;

public final class SukResultCode {
    public static final int NOT_INITIALIZED = 1;
    public static final int INVALID_CONTENT = 2;

    private SukResultCode() {
    }
}
