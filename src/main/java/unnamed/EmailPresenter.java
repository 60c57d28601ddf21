/*
 * Presenter that links an email-entry view to the network layer. It loads the user's email list
 * through an OperationService made by Instantiator. While that runs it shows a waiting dialog,
 * then hands the list back to the view together with the caller's address. The other methods build
 * requests and enqueue them, sending a receipt, a loan reference, account transactions or a
 * chargeback form. Their success bodies are empty.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.account.SendAccountTransactionsEmailRequest;
import com.dorvevel.networking.model.request.appeal_spending.SendChargeBackFormRequest;
import com.dorvevel.networking.model.request.loan.SendLoanEmailRequest;
import com.dorvevel.networking.model.request.receipt.SendReceiptRequest;

import java.util.ArrayList;

public final class EmailPresenter extends BasePresenter {
  /**
   * Public and non-final. loadEmails and sendChargeBakForm read it at call time, so a replacement
   * service takes effect on their next call.
   */
  public OperationService service;

  /**
   * A typed copy of the view, kept so EmailListener methods can be called. The listener objects
   * reach it as presenter.view.
   */
  EmailListener view;

  public EmailPresenter(EmailListener view) {
    super(view);
    getDataFactory();
    this.service = (OperationService) Instantiator.createInstance(OperationService.class);
    this.view = view;
  }

  /**
   * The email argument is not part of the request. It is handed back unchanged alongside the
   * loaded list.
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

      // fetchEmailList delivers Volley errors here, so the cast to VolleyError holds for the
      // inherited handleError.
      @Override
      public void onResponseError(Object error) {
        EmailPresenter.this.handleError((VolleyError)error);
      }
    });
  }

  /*
   * The sends below are written from ReceiptActivity, which goes on to its success page as soon as
   * they are sent; like OperationService.sendChargeBackForm, nothing waits for their answers.
   */
  public final void sendEmail(String email, Receipt receipt, TransactionType transactionType, int transactionId) {
    SendReceiptRequest request = new SendReceiptRequest();
    request.setEmailAddress(email);
    request.setReceipt(receipt);
    request.setTransactionType(transactionType);
    request.setTransactionId(transactionId);
    // A null request listener is given to ResponseCallback, whereas loadReceiptHtml passes its
    // caller's callback.
    NetworkManager.getInstance().receiptService.sendReceipt(request).enqueue(new ResponseCallback(null) {
      @Override
      public void onSuccess(Object response) {
      }
    });
  }

  public final void sendLoanEmail(String email, String loanReferenceNumber) {
    NetworkManager.getInstance().loanService.sendLoanEmail(new SendLoanEmailRequest(email, loanReferenceNumber)).enqueue(new ResponseCallback(null) {
      @Override
      public void onSuccess(Object response) {
      }
    });
  }

  /**
   * recordCount is copied to the request as given, with no range check here.
   */
  public final void sendAccountTransactions(String email, AccountListItem account, DateRange dateRange, int recordCount) {
    SendAccountTransactionsEmailRequest request = new SendAccountTransactionsEmailRequest();
    request.setEmailAddress(email);
    request.setAccount(account);
    request.setDateRange(dateRange);
    request.setRecordCount(recordCount);
    NetworkManager.getInstance().accountService.sendAccountTransactions(request).enqueue(new ResponseCallback(null) {
      @Override
      public void onSuccess(Object response) {
      }
    });
  }

  /**
   * Unlike the other sends, this goes through the service field, not straight to NetworkManager.
   */
  public final void sendChargeBakForm(SendChargeBackFormRequest request) {
    service.sendChargeBackForm(request);
  }
}
