/*
 * Stand-in for the contactless-payment SDK's activation keys of a card that is being provisioned:
 * the confidentiality and MAC keys the card management server gave.
 */
package unnamed;

public class ActivationKeys {
    public Buffer2 confKey;
    public Buffer2 macKey;

    public ActivationKeys(Buffer2 confKey, Buffer2 macKey) {
        this.confKey = confKey;
        this.macKey = macKey;
    }
}
