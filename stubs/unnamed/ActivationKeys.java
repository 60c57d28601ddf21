/*
 * Stand-in for the contactless-payment SDK's activation keys of a card that is being provisioned:
 * the confidentiality and MAC keys the card management server gave.
 */
package unnamed;

public class ActivationKeys {
    public McbpBuffer confKey;
    public McbpBuffer macKey;

    public ActivationKeys(McbpBuffer confKey, McbpBuffer macKey) {
        this.confKey = confKey;
        this.macKey = macKey;
    }
}
