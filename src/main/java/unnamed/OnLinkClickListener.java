/*
 * Callback a host implements to react when a fragment's link is tapped.
 */
package unnamed;

public abstract interface OnLinkClickListener {
    public abstract void onLinkClicked();
}
