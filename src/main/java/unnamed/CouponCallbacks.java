/*
 * Holds CouponCallback, a RequestListener that adds no members of its own.
 */
package unnamed;

public final class CouponCallbacks {
    public interface CouponCallback extends RequestListener {
    }
}
