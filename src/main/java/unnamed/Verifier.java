/*
 * Checks input against data and reports the outcome through the given callback.
 */
package unnamed;

public interface Verifier {
    void verify(McbpBuffer input, McbpBuffer data, VerifyCallback callback);
}
