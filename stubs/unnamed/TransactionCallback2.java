/*
 * Stand-in for the contactless-payment SDK's transaction listener of the second card scheme.
 */
package unnamed;

public interface TransactionCallback2 {
    void onComplete();

    void onError(ApduResponse result);

    void onResult(ResultListener2 listener);
}
