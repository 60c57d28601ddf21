/*
 * Stand-in for the contactless-payment SDK's result codes of storing a wallet activation.
 */
package unnamed;

public final class EntryResult {
    public static final int SUCCESS = 0;
    public static final int ALREADY_INITIALIZED = 1;
    public static final int FAILED = 2;

    private EntryResult() {
    }
}
