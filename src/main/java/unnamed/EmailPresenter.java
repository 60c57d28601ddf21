package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;

public final class EmailPresenter extends BasePresenter {
  public OperationService service;

  EmailListener view;

  public EmailPresenter(EmailListener view) {
    super(view);
    getDataFactory();
    this.service = (OperationService) Instantiator.createInstance(OperationService.class);
    this.view = view;
  }

  /**
   * The email argument is not sent with the request. It is only handed back to the view together
   * with the loaded list.
   */
  public final void loadEmails(final String email) {
    this.service.fetchEmailList(new EmailListCallback() {
      @Override
      public void onEmails(ArrayList<Email> emails) {
        EmailPresenter.this.view.onEmailsLoaded(emails, email);
      }

      @Override
      public void onBeforeRequest() {
        EmailPresenter.this.view.showWaitingDialog();
      }

      @Override
      public void onAfterRequest() {
        EmailPresenter.this.view.dismissWaitingDialog();
      }

      @Override
      public void onResponseError(Object error) {
        // The cast holds because the error path of fetchEmailList forwards the VolleyError it
        // receives.
        EmailPresenter.this.handleError((VolleyError)error);
      }
    });
  }
}
