/*
 * Stand-in for the contactless-payment SDK's activation keys of a card that is being provisioned.
 */
package unnamed;

public class ActivationKeys {
}
