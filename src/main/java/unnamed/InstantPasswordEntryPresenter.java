/*
 * Holds a ThreeFieldView and its own InstantPasswordService. InstantPasswordEntryListener reads
 * both fields to run the flow and report its results.
 */
package unnamed;

public final class InstantPasswordEntryPresenter extends BasePresenter {

    public InstantPasswordService service;
    ThreeFieldView view;

    public InstantPasswordEntryPresenter(ThreeFieldView view) {
        super(view);
        this.view = view;
        service = new InstantPasswordService();
    }
}
