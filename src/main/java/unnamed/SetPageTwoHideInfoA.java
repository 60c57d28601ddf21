/*
 * Runnable that moves the tax pager to index 2, then hides the info button.
 */
package unnamed;

public final class SetPageTwoHideInfoA implements Runnable {
    final TaxPagerFragment fragment;
    public SetPageTwoHideInfoA(TaxPagerFragment f) { fragment = f; }

    @Override
    public final void run() {
        fragment.pager.setCurrentItem(2);
        fragment.setInfoButtonVisibility(false);
    }
}
