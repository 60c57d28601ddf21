/*
 * Stand-in for the contactless-payment SDK's card-provisioning result codes.
 */
package unnamed;

public final class ProvisionResult {
    public static final int NOT_INITIALIZED = 1;
    public static final int INVALID_ID = 2;

    private ProvisionResult() {
    }
}
