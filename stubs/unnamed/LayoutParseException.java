/*
 * Stand-in for the contactless-payment SDK's failure to read a card's layout description.
 */
package unnamed;

public class LayoutParseException extends Exception {
    public LayoutParseException(String message) {
        super(message);
    }
}
