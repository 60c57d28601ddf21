/*
 * Two states recording whether a card reader has been initialized.
 */
package unnamed;

public enum CardReaderInitState {
    UNINITIALIZED,
    INITIALIZED
}
