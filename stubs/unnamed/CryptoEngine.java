/*
 * Stand-in for the contactless-payment SDK's crypto engine (the card engine's core is not in the
 * first commit and no registry serves it): the engine the app installs at start and hands to the
 * card holders. No card keys exist on this machine, so it has no operations yet.
 */
package unnamed;

public abstract class CryptoEngine {
    public static CryptoEngine instance;
}
