/*
 * Stand-in for the contactless-payment SDK's answer to a card command, as handed to an
 * ApduListener.
 */
package unnamed;

public class ApduResponse {
}
