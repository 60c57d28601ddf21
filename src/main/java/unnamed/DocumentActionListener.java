/*
 * Callbacks for picking or clearing one document slot, implemented by AppealSpendingFragment.
 */
package unnamed;

public interface DocumentActionListener {
    void onDocumentPick(SpendingDocument spendingDocument);

    void onDocumentClear(SpendingDocument spendingDocument);
}
