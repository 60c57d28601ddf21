package unnamed;

/**
 * Takes an input and a data buffer and answers through a VerifyCallback.
 */
public interface Verifier {
    void verify(Buffer2 input, Buffer2 data, VerifyCallback callback);
}
