package unnamed;

/**
 * Has no fields or methods. The callbacks only keep a reference to it, and the package-private
 * constructor limits creation to this package.
 */
public final class PasswordPeriodManager {
    PasswordPeriodManager() {
    }
}
