/*
 * Receives keypad input: a digit to append, one character to delete, or a request to clear all.
 */
package unnamed;

public interface KeypadListener {
    void appendDigit(String digit);
    void deleteDigit();
    void clearAll();
}
