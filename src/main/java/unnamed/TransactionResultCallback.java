/*
 * Subtype of TransactionCallback that declares no methods of its own.
 */
package unnamed;

public interface TransactionResultCallback extends TransactionCallback {
}
