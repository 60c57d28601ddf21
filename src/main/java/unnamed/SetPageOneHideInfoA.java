/*
 * Runnable that moves the tax pager to index 1, then hides the info button.
 */
package unnamed;

public final class SetPageOneHideInfoA implements Runnable {
    final TaxPagerFragment fragment;
    public SetPageOneHideInfoA(TaxPagerFragment f) { fragment = f; }

    @Override
    public final void run() {
        fragment.pager.setCurrentItem(1);
        fragment.setInfoButtonVisibility(false);
    }
}
