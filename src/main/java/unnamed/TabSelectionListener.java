package unnamed;

/**
 * What a tabbed transfer screen's pages tell it once they are ready, so it applies the accounts
 * and the favourite it was opened with.
 */
public interface TabSelectionListener {
    void onTabsLoaded();

    void onMyAccountReady();

    void applyIntentSelection();
}
