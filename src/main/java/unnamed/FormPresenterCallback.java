package unnamed;

/**
 * What InstantPasswordService.confirmInstantPassword reports to: the request hooks, then the user
 * id the confirmed instant password belongs to.
 */
public interface FormPresenterCallback extends RequestListener {
    void onUserIdReceived(String userId);
}
