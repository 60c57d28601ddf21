/*
 * Runnable that moves the tax pager to index 2, then hides the info button.
 */
package unnamed;

public final class SetPageTwoHideInfoB implements Runnable {
    final TaxPagerFragment fragment;
    public SetPageTwoHideInfoB(TaxPagerFragment f) { fragment = f; }

    @Override
    public final void run() {
        fragment.pager.setCurrentItem(2);
        fragment.setInfoButtonVisibility(false);
    }
}
