package unnamed;

/**
 * What a keypad's host activity hears from it, written from its callers: the currency calculator
 * gives the keypad an empty one, and nothing calls it.
 */
public interface KeypadActivityListener {
}
