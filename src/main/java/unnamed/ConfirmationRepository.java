package unnamed;

/**
 * The repository behind ConfirmationPresenter2; its dismiss request reports through
 * ConfirmationRepository$1 to a DismissCallback.
 */
public final class ConfirmationRepository {
}
