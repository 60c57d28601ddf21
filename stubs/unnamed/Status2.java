/*
 * Stand-in for the contactless-payment SDK's transaction status holder that a card fills while it
 * processes a command.
 */
package unnamed;

public class Status2 {
}
