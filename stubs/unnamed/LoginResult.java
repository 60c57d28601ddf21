/*
 * Stand-in for the social sign-in SDK's login result: the token a sign-in produced.
 */
package unnamed;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
