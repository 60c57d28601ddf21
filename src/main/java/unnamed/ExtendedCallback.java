/*
 * Subtype of PhoneNumberView that declares no methods of its own.
 */
package unnamed;

public interface ExtendedCallback extends PhoneNumberView {
}
