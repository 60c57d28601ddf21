/*
 * Presenter that creates its own LimitRepository and keeps the view package-visible, which
 * UserLimitsCallbackAdapter reads to show and hide the waiting dialog.
 */
package unnamed;

public final class TransactionLimitsPresenter extends BasePresenter {
  public LimitRepository limitsService;
  UserLimitsListener view;
  
  public TransactionLimitsPresenter(UserLimitsListener view) {
    super(view);
    this.limitsService = new LimitRepository();
    this.view = view;
  }
}
