package unnamed;

import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;

/**
 * Drives the waiting dialog around the email request. Errors only dismiss the dialog, because
 * onResponseError does nothing.
 */
public final class ReferenceDataPresenter$1
  implements EmailListCallback
{
  final ReferenceDataPresenter val$presenter;

  public ReferenceDataPresenter$1(ReferenceDataPresenter paramReferenceDataPresenter)
  {
    this.val$presenter = paramReferenceDataPresenter;
  }
  
  @Override
  public final void onAfterRequest()
  {
    this.val$presenter.view.dismissWaitingDialog();
  }
  
  @Override
  public final void onBeforeRequest()
  {
    this.val$presenter.view.showWaitingDialog();
  }
  
  @Override
  public final void onEmails(ArrayList<Email> paramArrayList)
  {
    this.val$presenter.view.showEmails(paramArrayList);
  }
  
  @Override
  public final void onResponseError(Object paramObject) {}
}
