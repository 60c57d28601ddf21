/*
 * Sends reminder, reminder transaction and personal note requests to the API, each stamped with
 * the app session's request header. Six methods hand the request to apiClient.send; the others
 * post JSON to a path under the client's base URL. The instance methods' callbacks hear
 * onBeforeRequest first, then onAfterRequest before the success method. The push reply target is
 * static: it is chosen by whichever one-argument constructor ran last, shared by every instance,
 * and read by sendReply and respond, which need no instance.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.LookupType;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.common.ReminderTransaction;
import com.dorvevel.networking.model.common.hybrid.ReminderTxnStatusModel;
import com.dorvevel.networking.model.request.bill_minder.GetReminderTransactionListRequest;
import com.dorvevel.networking.model.request.bill_minder.GetReminderTransactionListResponse;
import com.dorvevel.networking.model.request.bill_minder.UpdateReminderTxnStatusRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.bill_minder.CreateReminderRequest;
import com.dorvevel.networking.model.request.bill_minder.ListReminderLookupRequest;
import com.dorvevel.networking.model.request.bill_minder.ListReminderLookupResponse;
import com.dorvevel.networking.model.request.bill_minder.ReminderDeleteRequest;
import com.dorvevel.networking.model.request.bill_minder.ReminderPushActionRequest;
import com.dorvevel.networking.model.request.bill_minder.ReminderRenewRequest;
import com.dorvevel.networking.model.request.orange_assistant.ActivateOrangeAssistantPersonalNoteRequest;
import com.dorvevel.networking.model.request.orange_assistant.DeleteOrangeAssistantPersonalNoteRequest;
import com.dorvevel.networking.model.request.orange_assistant.PassivateOrangeAssistantPersonalNoteRequest;

import java.util.Date;
import java.util.List;

public final class ReminderService {
  /** Who hears the answer of the next reminder push reply (sendReply, respond). */
  private static unnamed.ReminderDetailView replyView;
  /**
   * Set together with replyView by the two one-argument constructors, each setting one and nulling
   * the other, so after either runs at most one reply target is non-null.
   */
  private static unnamed.ReminderCallback respondCallback;

  /**
   * Leaves both static reply targets unchanged.
   */
  public ReminderService() {
  }

  public ReminderService(unnamed.ReminderDetailView view) {
    replyView = view;
    respondCallback = null;
  }

  public ReminderService(unnamed.ReminderCallback callback) {
    respondCallback = callback;
    replyView = null;
  }

  /** A reminder push's answer (done or not) with the push's service parameters. */
  public static void sendReply(boolean isDone, String serviceParameters) {
    // Both targets are copied at call time, so a constructor that runs before the answer arrives
    // does not redirect it.
    final unnamed.ReminderDetailView view = replyView;
    final unnamed.ReminderCallback callback = respondCallback;
    ReminderPushActionRequest request = new ReminderPushActionRequest(isDone, serviceParameters);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    // Shows the waiting dialog directly instead of through onBeforeRequest; a null target is
    // skipped, and if both are null the request is still sent.
    if (view != null) view.showWaitingDialog();
    if (callback != null) callback.showWaitingDialog();
    ApiService client = INGApplication.getInstance().apiClient;
    try {
      client.client.postJson(client.baseUrl + "/reminder/push/action", client.toJsonObject(request),
          client.headerToMap(request.getHeader()), new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object result) {
              // Only the view is told that the reply was sent; the callback just has its dialog
              // dismissed.
              if (view != null) { view.dismissWaitingDialog(); view.onReplySent(); }
              if (callback != null) callback.dismissWaitingDialog();
            }
          }, new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
              // Each target parses the VolleyError itself through BasePresenter.parseError.
              if (view != null) { view.dismissWaitingDialog(); view.onError(BasePresenter.parseError(error)); }
              if (callback != null) { callback.dismissWaitingDialog(); callback.onError(BasePresenter.parseError(error)); }
            }
          }, request.getResponseType());
    } catch(Exception e) {
      // A throw while building or posting is printed and not passed to either target.
      e.printStackTrace();
    }
  }

  /** A bill reminder rich push's answer (remind me again or not) for the reminder. */
  public static void respond(boolean isDone, String reminderId) {
    // The reminder ID is sent as the service parameters, so both kinds of push reply use one
    // request type, endpoint and reply target.
    sendReply(isDone, reminderId);
  }

  /**
   * onBeforeRequest is inside the try, so if it or the send throws, the catch prints the exception
   * and calls onAfterRequest without onResponseError.
   */
  public final void deleteReminder(int id, final ReminderDeleteCallback callback) {
    ReminderDeleteRequest request;
    request = new ReminderDeleteRequest();
    request.setID(id);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    try {
      callback.onBeforeRequest();
      INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
        @Override
        public final void handleResponse(Object result) {
          callback.onAfterRequest();
          callback.onReminderDeleted();
        }
      }, new RequestErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError error) {
          callback.onAfterRequest();
          callback.onResponseError(error);
        }
      });
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }
  
  /**
   * Same flow as deleteReminder; the ID goes through the request's constructor instead of a
   * setter.
   */
  public final void renewReminder(int id, final ReminderRenewCallback callback) {
    ReminderRenewRequest request = new ReminderRenewRequest(id);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    try {
      callback.onBeforeRequest();
      INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
        @Override
        public final void handleResponse(Object result) {
          callback.onAfterRequest();
          callback.onReminderRenewed();
        }
      }, new RequestErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError error) {
          callback.onAfterRequest();
          callback.onResponseError(error);
        }
      });
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }
  
  /**
   * Builds the same delete request as deleteReminder, differing only in the callback type and its
   * success method onReminderRemoved.
   */
  public final void removeReminder(int id, final ReminderRemoveCallback callback) {
    ReminderDeleteRequest request;
    request = new ReminderDeleteRequest();
    request.setID(id);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    try {
      callback.onBeforeRequest();
      INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
        @Override
        public final void handleResponse(Object result) {
          callback.onAfterRequest();
          callback.onReminderRemoved();
        }
      }, new RequestErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError error) {
          callback.onAfterRequest();
          callback.onResponseError(error);
        }
      });
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }
  
  /**
   * Same flow as deleteReminder for a personal note; activation success calls onNoteActivated.
   */
  public final void activatePersonalNote(int id, final NoteActivateCallback callback) {
    ActivateOrangeAssistantPersonalNoteRequest request = new ActivateOrangeAssistantPersonalNoteRequest();
    request.setId(id);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    try {
      callback.onBeforeRequest();
      INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
        @Override
        public final void handleResponse(Object result) {
          callback.onAfterRequest();
          callback.onNoteActivated();
        }
      }, new RequestErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError error) {
          callback.onAfterRequest();
          callback.onResponseError(error);
        }
      });
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }
  
  /**
   * Passivation of a personal note; success calls onNoteDeactivated, everything else as in
   * deleteReminder.
   */
  public final void passivatePersonalNote(int id, final NoteDeactivateCallback callback) {
    PassivateOrangeAssistantPersonalNoteRequest request = new PassivateOrangeAssistantPersonalNoteRequest();
    request.setId(id);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    try {
      callback.onBeforeRequest();
      INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
        @Override
        public final void handleResponse(Object result) {
          callback.onAfterRequest();
          callback.onNoteDeactivated();
        }
      }, new RequestErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError error) {
          callback.onAfterRequest();
          callback.onResponseError(error);
        }
      });
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }

  /**
   * Deletes a personal note; same flow as the two note methods above.
   */
  public final void deletePersonalNote(int id, final NoteDeleteCallback callback) {
    DeleteOrangeAssistantPersonalNoteRequest request = new DeleteOrangeAssistantPersonalNoteRequest();
    request.setId(id);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    try {
      callback.onBeforeRequest();
      INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
        @Override
        public final void handleResponse(Object result) {
          callback.onAfterRequest();
          callback.onNoteDeleted();
        }
      }, new RequestErrorListener() {
        @Override
        public final void onErrorResponse(VolleyError error) {
          callback.onAfterRequest();
          callback.onResponseError(error);
        }
      });
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }
  
  /** One list of reminder lookup values (timing options, periods, transaction types). */
  public final void requestLookup(LookupType lookupType, LookupCallback callback) {
    ListReminderLookupRequest request = new ListReminderLookupRequest();
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    request.setLookupType(lookupType);
    // Called outside the try, so a throw here reaches the caller; a throw while posting is only
    // printed, and the callback then gets neither onAfterRequest nor onResponseError.
    callback.onBeforeRequest();
    try {
      ApiService client = INGApplication.getInstance().apiClient;
      // Uses the named LookupResponseHandler and LookupErrorListener, built with this service and
      // the callback, instead of anonymous listeners.
      client.client.postJson(client.baseUrl + "/reminder/list/lookup", client.toJsonObject(request),
          client.headerToMap(request.getHeader()), new LookupResponseHandler(this, callback),
          new LookupErrorListener(this, callback), request.getResponseType());
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /** Saves a new reminder; a success calls showSuccessPage. */
  public final void createReminder(Reminder reminder, final ReminderSubmitListener callback) {
    CreateReminderRequest request = new CreateReminderRequest();
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    request.setReminder(reminder);
    // onBeforeRequest runs before the try; a throw while posting is printed and closes the request
    // with onAfterRequest only.
    callback.onBeforeRequest();
    try {
      ApiService client = INGApplication.getInstance().apiClient;
      // Failures go to a ReminderErrorCallback built from this service and the callback.
      client.client.postJson(client.baseUrl + "/reminder/insert", client.toJsonObject(request),
          client.headerToMap(request.getHeader()), new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object result) {
              callback.onAfterRequest();
              callback.showSuccessPage();
            }
          }, new ReminderErrorCallback(this, callback), request.getResponseType());
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }

  /** The reminder transactions between the two dates (the agenda's month). */
  public final void loadTransactions(Date startDate, Date endDate, final TransactionListCallback callback) {
    GetReminderTransactionListRequest request = new GetReminderTransactionListRequest();
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    request.setReminderStartDate(startDate);
    request.setReminderEndDate(endDate);
    callback.onBeforeRequest();
    try {
      ApiService client = INGApplication.getInstance().apiClient;
      client.client.postJson(client.baseUrl + "/reminder/transaction/list", client.toJsonObject(request),
          client.headerToMap(request.getHeader()), new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object result) {
              callback.onAfterRequest();
              // The result is cast to a CompositionResponse of GetReminderTransactionListResponse
              // after onAfterRequest has run, so a result of another type throws once the request
              // is already closed and showTransactions is skipped.
              callback.showTransactions(((CompositionResponse<GetReminderTransactionListResponse>) result).getResponse().getReminderTransactionList());
            }
          }, new ReminderErrorCallback(this, callback), request.getResponseType());
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }

  /** Marks the given reminder transactions done; a success calls refreshAfterUpdate. */
  public final void updateTransactionStatus(List<ReminderTxnStatusModel> statuses, final AgendaView callback) {
    // The status list is handed to the request unchanged; failures go to a ReminderErrorCallback
    // as in createReminder.
    UpdateReminderTxnStatusRequest request = new UpdateReminderTxnStatusRequest(statuses);
    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
    callback.onBeforeRequest();
    try {
      ApiService client = INGApplication.getInstance().apiClient;
      client.client.postJson(client.baseUrl + "/reminder/transaction/status/update", client.toJsonObject(request),
          client.headerToMap(request.getHeader()), new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object result) {
              callback.onAfterRequest();
              callback.refreshAfterUpdate();
            }
          }, new ReminderErrorCallback(this, callback), request.getResponseType());
    } catch(Exception e) {
      e.printStackTrace();
      callback.onAfterRequest();
    }
  }

  /**
   * Receives the reminder transaction list from loadTransactions, after onAfterRequest.
   */
  public static abstract interface TransactionListCallback extends RequestListener {
    public abstract void showTransactions(List<ReminderTransaction> transactions);
  }

  /**
   * updateTransactionStatus calls refreshAfterUpdate after a successful status update.
   */
  public static abstract interface AgendaView extends RequestListener {
    public abstract void refreshAfterUpdate();
  }

  /**
   * One of the two static reply targets; sendReply uses only its waiting dialog methods and
   * onError on it.
   */
  public static abstract interface ReminderCallback extends RequestListener {
    public abstract void showReminders(List<Reminder> list);
  }

  /**
   * createReminder calls showSuccessPage after onAfterRequest.
   */
  public static abstract interface ReminderSubmitListener extends RequestListener {
    public abstract void showSuccessPage();
  }

  /**
   * The other reply target; sendReply calls its dialog methods, onReplySent on success and onError
   * on failure.
   */
  public static abstract interface ReminderDetailView extends RequestListener {
    public abstract void finishWithResult();
  }

  /**
   * Success callback for deletePersonalNote.
   */
  public static abstract interface NoteDeleteCallback extends RequestListener {
    public abstract void onNoteDeleted();
  }
  
  /**
   * Success callback for passivatePersonalNote.
   */
  public static abstract interface NoteDeactivateCallback extends RequestListener {
    public abstract void onNoteDeactivated();
  }
  
  /**
   * Success callback for activatePersonalNote.
   */
  public static abstract interface NoteActivateCallback extends RequestListener {
    public abstract void onNoteActivated();
  }
  
  /**
   * Success callback for removeReminder.
   */
  public static abstract interface ReminderRemoveCallback extends RequestListener {
    public abstract void onReminderRemoved();
  }
  
  /**
   * Success callback for renewReminder.
   */
  public static abstract interface ReminderRenewCallback extends RequestListener {
    public abstract void onReminderRenewed();
  }
  
  /**
   * Success callback for deleteReminder.
   */
  public static abstract interface ReminderDeleteCallback extends RequestListener {
    public abstract void onReminderDeleted();
  }
  
  /**
   * requestLookup's callback; LookupResponseHandler passes it the unwrapped lookup response.
   */
  public static abstract interface LookupCallback extends RequestListener {
    public abstract void onLookupLoaded(ListReminderLookupResponse response);
  }
  
  /**
   * Used by LoadResponseHandler and LoadErrorListener; onLoaded carries no data.
   */
  public static abstract interface LoadCallback extends RequestListener {
    public abstract void onLoaded();
  }
  
  /**
   * Used by DoneResponseHandler and DoneErrorListener.
   */
  public static abstract interface DoneCallback extends RequestListener {
    public abstract void onDone();
  }
  
  /**
   * Used by CompletionResponseHandler and InsertPersonalNoteErrorCallback.
   */
  public static abstract interface CompletionCallback extends RequestListener {
    public abstract void onCompleted();
  }
  
  /**
   * Used by DeleteResponseHandler and DeleteErrorListener.
   */
  public static abstract interface DeleteCallback extends RequestListener {
    public abstract void onDeleted();
  }
}
