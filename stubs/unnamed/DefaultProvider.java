/*
 * Stand-in for the contactless-payment SDK's default provider, installed as Provider.instance at
 * start.
 */
package unnamed;

public class DefaultProvider extends Provider {
}
