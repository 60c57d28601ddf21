/*
 * Stand-in for the contactless-payment SDK's default service locator (see ServiceLocator2).
 */
package unnamed;

public class ServiceLocatorImpl extends ServiceLocator2 {
}
