package unnamed;

/**
 * The repository behind ConfirmationPresenter2; its dismiss request reports through
 * DismissResponseCallback to a DismissCallback.
 */
public final class ConfirmationRepository {
}
