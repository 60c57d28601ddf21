/*
 * Stand-in for the contactless-payment SDK's default service locator (see CardEngineServiceLocator).
 */
package unnamed;

public class ServiceLocatorImpl extends CardEngineServiceLocator {
}
