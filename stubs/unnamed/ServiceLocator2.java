/*
 * Stand-in for the contactless-payment SDK's service locator, installed at start.
 */
package unnamed;

public abstract class ServiceLocator2 {
    public static ServiceLocator2 instance;
}
