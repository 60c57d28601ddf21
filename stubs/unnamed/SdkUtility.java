/*
 * Stand-in for the social sign-in SDK's settings: this build is registered with no application.
 */
package unnamed;

public final class SdkUtility {
    public static String getApplicationId() {
        return null;
    }
}
