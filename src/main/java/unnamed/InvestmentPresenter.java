package unnamed;

/**
 * The navigator a page of a paged account-opening form calls (missing class, written from its
 * callers). A page's NEXT asks its screen to confirm, its PREVIOUS to go back; the screen
 * overrides onNavigate or onSelected, whichever it names.
 */
public abstract class InvestmentPresenter {

    public final void navigate(int target) {
        int step = target == NavigationTarget.NEXT ? NavigationTarget.CONFIRM
                : target == NavigationTarget.PREVIOUS ? NavigationTarget.BACK : target;
        onNavigate(step);
        onSelected(step);
    }

    public void onNavigate(int step) {
    }

    public void onSelected(int option) {
    }
}
