/*
 * Stand-in for the contactless-payment SDK's transaction listener of the second card scheme.
 */
package unnamed;

public interface VcbpTransactionCallback {
    void onComplete();

    void onError(ApduResponse result);

    void onResult(BufferResultListener listener);
}
