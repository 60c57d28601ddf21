package unnamed;

/**
 * What SmsReceiver posts once it has stored an incoming code; it reaches the OtpEvent subscribers.
 */
public class SmsReceivedEvent extends OtpEvent {
}
