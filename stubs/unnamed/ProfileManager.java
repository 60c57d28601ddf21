/*
 * Stand-in for the contactless-payment SDK's profile manager of the second card scheme: its key
 * store, its token list, and the service address and client key of its remote service (not set:
 * no card-management server is configured on this machine).
 */
package unnamed;

public class ProfileManager {
    public final VcbpKeyAdapter keys;
    public final TokenListProvider cardService = new TokenListProvider();
    public String serviceUrl;
    public String clientKey;

    public ProfileManager(VcbpKeyAdapter keys) {
        this.keys = keys;
    }
}
