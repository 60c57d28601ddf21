package unnamed;

import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;

/**
 * Drives the waiting dialog around the email request. Errors only dismiss the dialog, because
 * onResponseError does nothing.
 */
public final class UserEmailsListener
  implements EmailListCallback
{
  final ReferenceDataPresenter presenter;

  public UserEmailsListener(ReferenceDataPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void onAfterRequest()
  {
    this.presenter.view.dismissWaitingDialog();
  }
  
  @Override
  public final void onBeforeRequest()
  {
    this.presenter.view.showWaitingDialog();
  }
  
  @Override
  public final void onEmails(ArrayList<Email> emails)
  {
    this.presenter.view.showEmails(emails);
  }
  
  @Override
  public final void onResponseError(Object error) {}
}
