/*
 * Stand-in for the social sign-in SDK's runtime exception.
 */
package unnamed;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
