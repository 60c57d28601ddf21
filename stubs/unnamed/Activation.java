/*
 * Stand-in for the contactless-payment SDK's wallet activation: the wallet id the card management
 * server gave, its notification address and keys, and the fields the app wipes once it is stored.
 */
package unnamed;

public class Activation {
    public McbpBuffer mpaId;
    public String notificationUrl;
    public ActivationKeys keys;
    public Location location;
    public String description = "";
    public McbpBuffer sessionData;
    public String reference = "";

    public Activation(McbpBuffer mpaId, String notificationUrl, ActivationKeys keys) {
        this.mpaId = mpaId;
        this.notificationUrl = notificationUrl;
        this.keys = keys;
    }

    public static class Location {
        public double longitude;
        public double latitude;
    }
}
