package unnamed;

/**
 * Marks a screen that takes an SMS one-time password (SMSOtpActivity); it declares nothing.
 */
public interface OtpListener {
}
