/*
 * Outcome codes: one success value and four distinct error categories.
 */
package unnamed;

public enum ResultCode {
    SUCCESS,
    ERROR_SACBPP,
    ERROR_NETWORK,
    ERROR_URL,
    ERROR_CRYPTO
}
