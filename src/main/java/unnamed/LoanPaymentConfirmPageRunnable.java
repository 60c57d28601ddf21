package unnamed;

/**
 * Posted on the loan payment pager once the confirm page is filled: moves to the confirm page
 * (page 1) and hides the info button, as the pager does after updateDetails.
 */
public final class LoanPaymentConfirmPageRunnable implements Runnable {
    final LoanPaymentPagerFragment fragment;

    public LoanPaymentConfirmPageRunnable(LoanPaymentPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.viewPager.setCurrentItem(1);
        this.fragment.setInfoButtonVisibility(false);
    }
}
