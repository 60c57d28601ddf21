/*
 * Stand-in for the contactless-payment SDK's event bus: the engine's parts register on it; the
 * stand-in keeps the registrations (no card events happen on this machine).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BusProvider {
    private static BusProvider instance = new BusProvider();
    private final List<BusRegistration> registrations = new ArrayList<>();

    public static void setup(BusSetup setup) {
        instance = new BusProvider();
    }

    public static BusProvider getInstance() {
        return instance;
    }

    public static BusProvider get() {
        return instance;
    }

    public BusRegistration register(Object subscriber) {
        BusRegistration registration = new BusRegistration(subscriber);
        registrations.add(registration);
        return registration;
    }
}
