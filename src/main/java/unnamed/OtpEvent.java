package unnamed;

/**
 * Posted on the default EventBus when an SMS code has arrived; the open SMS screens subscribe to it.
 */
public class OtpEvent {
}
