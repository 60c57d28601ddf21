/*
 * Stand-in for the contactless-payment SDK's event-bus registration: the subscriber an object
 * registered on the bus.
 */
package unnamed;

public final class BusRegistration {
    public final Object subscriber;

    BusRegistration(Object subscriber) {
        this.subscriber = subscriber;
    }
}
