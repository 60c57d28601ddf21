package unnamed;

/**
 * Where a paged account-opening form moves (missing class, written from its callers): a page asks
 * for NEXT or PREVIOUS, its screen acts on the step these become (see InvestmentPresenter).
 */
public final class NavigationTarget {
    public static final int NEXT = 1;
    public static final int PREVIOUS = 2;
    public static final int CONFIRM = 3;
    public static final int EXECUTE = 4;
    public static final int BACK = 5;

    private NavigationTarget() {
    }
}
