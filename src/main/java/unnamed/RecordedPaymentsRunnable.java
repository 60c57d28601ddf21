/*
 * When run, moves the given pager fragment to page 2, the summary page, and hides its info button.
 */
package unnamed;

public final class RecordedPaymentsRunnable implements Runnable {
  
  final BillPagerFragment fragment;

  public RecordedPaymentsRunnable(BillPagerFragment fragment) {
    super();
    this.fragment = fragment;
  }

  public final void run() {
    fragment.pager.setCurrentItem(2);
    fragment.setInfoButtonVisibility(false);
  }
}
