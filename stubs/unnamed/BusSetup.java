/*
 * Stand-in for the contactless-payment SDK's event-bus settings, handed to BusProvider.setup.
 */
package unnamed;

public final class BusSetup {
}
