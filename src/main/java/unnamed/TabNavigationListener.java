package unnamed;

/**
 * The first tab's host: it hides the tab strip while the form's confirm step shows (missing
 * class, written from EftActivity, whose back press brings the strip back).
 */
public interface TabNavigationListener extends ProductSelectionListener {
    void hideTabStrip();
}
