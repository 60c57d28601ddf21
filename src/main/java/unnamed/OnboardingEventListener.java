/*
 * Marker type: adds no methods to RequestListener, only a distinct name.
 */
package unnamed;

public interface OnboardingEventListener  extends RequestListener {
}
