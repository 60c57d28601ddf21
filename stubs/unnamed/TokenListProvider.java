/*
 * Stand-in for the contactless-payment SDK's token list on the second card scheme. Tokens come
 * only from a provisioned device; this machine has none, so the list stays empty.
 */
package unnamed;

public class TokenListProvider {
    private CardSlot[] cached;

    /** Drops the cached list, so the next getTokens() rebuilds it. */
    public void clear() {
        cached = null;
    }

    public CardSlot[] getTokens() {
        if (cached == null) {
            cached = new CardSlot[0];
        }
        return cached;
    }
}
