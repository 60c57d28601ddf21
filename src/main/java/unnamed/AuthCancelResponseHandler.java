/*
 * Turns a successful response into an authentication-cancelled signal: the result object is
 * ignored and the held callback gets only onAuthCancelled, while the listener goes to
 * ResponseCallback.
 */
package unnamed;

public final class AuthCancelResponseHandler extends ResponseCallback {
  final AuthLevelCallback callback;
  final RoleFetcher roleFetcher;
  
  public AuthCancelResponseHandler(RoleFetcher roleFetcher, RequestListener listener, AuthLevelCallback callback) {
    super(listener);
    this.roleFetcher = roleFetcher;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    callback.onAuthCancelled();
  }
}
