package unnamed;

/**
 * Opens the source-account picker of the older EFT screen's first tab (missing class, written
 * from EftActivity.openProductSelection).
 */
public interface ProductSelectionListener {
    void openProductSelection();
}
