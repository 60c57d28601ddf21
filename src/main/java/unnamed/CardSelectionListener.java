package unnamed;

/**
 * A page's card row asks its host to open the card picker (missing class, written from
 * InsuranceApplicationActivity).
 */
public interface CardSelectionListener {
    void openCardSelection();
}
