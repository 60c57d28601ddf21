/*
 * Stand-in for the contactless-payment SDK's wallet set-up result listener that the app hands in
 * (the app's listener implements none of its calls).
 */
package unnamed;

public interface MpaResultCallback {
}
