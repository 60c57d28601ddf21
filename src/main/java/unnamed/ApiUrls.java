package unnamed;

/**
 * Outside addresses the app builds links from (missing class, written from its callers): profile
 * pictures of users who signed in with Facebook come from its Graph API.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static String getFacebookBaseUrl() {
        return "https://graph.facebook.com";
    }
}
