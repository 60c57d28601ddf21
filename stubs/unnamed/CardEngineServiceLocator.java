/*
 * Stand-in for the contactless-payment SDK's service locator, installed at start.
 */
package unnamed;

public abstract class CardEngineServiceLocator {
    public static CardEngineServiceLocator instance;
}
