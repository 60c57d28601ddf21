/*
 * Builds and dispatches the app's backend calls. Most send overloads take one typed request and
 * append a fixed path, sometimes with a query string, to baseUrl. They serialize the request into
 * a JSONObject with a Gson that has a Date adapter, flatten its header into a string map, and pass
 * everything to JsonRequestSender's getJson or postJson with the caller's response handler, error
 * listener and the request's response type. The compile-time type of the request picks the
 * overload, and so the endpoint; a type already taken needs a separate name such as sendPassivate.
 * A few methods choose the path from the request's contents. Every method returns nothing, so
 * results reach the caller only through the two callbacks.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.ActionType;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaComponentType;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.request.user_operations.GetAddressInformationRequest;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.GeneralEmptyRequest;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.approval.ApproveNYPOrderRequest;
import com.dorvevel.networking.model.request.approval.GetNYPDetailRequest;
import com.dorvevel.networking.model.request.approval.GetNYPOrderInfoRequest;
import com.dorvevel.networking.model.request.approval.RejectNYDetailRequest;
import com.dorvevel.networking.model.request.approval.GetNYApprovalTransactionListRequest;
import com.dorvevel.networking.model.request.atm_branch.GetBankListRequest;
import com.dorvevel.networking.model.request.bill_minder.ReminderDeleteRequest;
import com.dorvevel.networking.model.request.bill_minder.ReminderRenewRequest;
import com.dorvevel.networking.model.request.card.GetAllCardListRequest;
import com.dorvevel.networking.model.request.card.GetCashAdvanceInstallmentItemsRequest;
import com.dorvevel.networking.model.request.card.GetMoneyTransferFromCreditCardInstallmentItemsRequest;
import com.dorvevel.networking.model.request.cheque.GetChequeListRequest;
import com.dorvevel.networking.model.request.crs.UpdateCrsInfoRequest;
import com.dorvevel.networking.model.request.currency.GetCurrencyRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftCampaignRequest;
import com.dorvevel.networking.model.request.eft.GetFirstAvailableEftDateRequest;
import com.dorvevel.networking.model.request.hybrid.HibritRequest;
import com.dorvevel.networking.model.request.hybrid.HibritRequestHeader;
import com.dorvevel.networking.model.request.investment.GetCurrencyRateListRequest;
import com.dorvevel.networking.model.request.map.SaveLocationRequest;
import com.dorvevel.networking.model.request.notificationservice.GetNotificationServiceRequest;
import com.dorvevel.networking.model.request.orange_assistant.ActivateOrangeAssistantPersonalNoteRequest;
import com.dorvevel.networking.model.request.orange_assistant.DeleteOrangeAssistantPersonalNoteRequest;
import com.dorvevel.networking.model.request.orange_assistant.GetCalendarSummaryRequest;
import com.dorvevel.networking.model.request.orange_assistant.GetOARuleListRequest;
import com.dorvevel.networking.model.request.orange_assistant.GetOrangeAssistantRuleListRequest;
import com.dorvevel.networking.model.request.orange_assistant.InsertOrangeAssistantRuleRequest;
import com.dorvevel.networking.model.request.orange_assistant.PassivateOrangeAssistantPersonalNoteRequest;
import com.dorvevel.networking.model.request.orange_assistant.RuleDeleteRequest;
import com.dorvevel.networking.model.request.orange_assistant.UpdateOrangeAssistantRuleRequest;
import com.dorvevel.networking.model.request.payment.ConfirmMtvPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmSSIDebtPaymentRequest;
import com.dorvevel.networking.model.request.payment.ConfirmSSIPaymentOrderRequest;
import com.dorvevel.networking.model.request.payment.ConfirmTrafficFinePaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteBillOrderCancelRequest;
import com.dorvevel.networking.model.request.payment.ExecuteBillOrderEntryRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMtvPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteTrafficFinePaymentRequest;
import com.dorvevel.networking.model.request.payment.GetBillListRequest;
import com.dorvevel.networking.model.request.payment.GetBillOrderExistsRequest;
import com.dorvevel.networking.model.request.payment.GetCompanyDetailRequest;
import com.dorvevel.networking.model.request.payment.GetMtvDebtListRequest;
import com.dorvevel.networking.model.request.payment.GetMtvInstallmentListRequest;
import com.dorvevel.networking.model.request.payment.GetTrafficFineDebtListRequest;
import com.dorvevel.networking.model.request.product.GetLoanListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.DeleteRecordedIngTransactionRequest;
import com.dorvevel.networking.model.request.recorded_transactions.GetRecordedTransactionListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToCreditCardRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToIBANRecordRequest;
import com.dorvevel.networking.model.request.transaction_limits.GetUserLimitsRequest;
import com.dorvevel.networking.model.request.user_operations.GetUserEmailListRequest;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * Servis isteklerini gönderen class.
 */
public class ApiService {

    /**
     * Prefix for every endpoint except the hybrid one. Each method reads it when it builds its
     * URI, so reassigning it affects later calls, while the client keeps the copy it was given in
     * the constructor.
     */
    public String baseUrl;
    /**
     * This is read only by send(HibritRequest). The constructor sets it to the same server.
     */
    public String hybridBaseUrl;
    /**
     * Does the HTTP work. Every send method in this class ends by calling its getJson or postJson,
     * except the CompositionRequest overload when no branch matches; each call passes a full URI,
     * body object, header map, both callbacks and the request's response type.
     */
    public JsonRequestSender client;
    /**
     * Serializes request bodies, with the registered adapter deciding how Date fields are written.
     * sendActivateRule also uses it to convert a rule component's value into a
     * RecordedTransactionModel. Headers go through JsonMapper instead of this instance.
     */
    private final Gson gson;
    /**
     * Read only in the constructor, to get the request queue and to build the client; none of the
     * methods below use it.
     */
    private Context context;


    /**
     * Yeni bir ApiService oluşturur.
     *
     * @param context    Context
     * @param baseUrl    Base Url
     * @param timeout    Servis timeout degeri
     */
    public ApiService(Context context,
                      String baseUrl,
                      int timeout) {

        this.context = context;
        this.baseUrl = baseUrl;
        // Both prefixes start out equal, so hybrid calls reach the same server as the others
        // unless a caller later reassigns the public hybridBaseUrl field.
        this.hybridBaseUrl = baseUrl;
        // The client gets the request queue that VolleyHolder returns for this context, together
        // with the base URL and timeout. The timeout is not stored on this object, so a different
        // timeout needs a new ApiService.
        this.client = new JsonRequestSender(
                VolleyHolder.getInstance(this.context).getRequestQueue(),
                this.context,
                this.baseUrl,
                timeout);

        // One Gson is built per service and reused for every body, because a created Gson instance
        // can be shared across calls. Without the Date adapter, Date fields would use Gson's
        // default format.
        this.gson = (new GsonBuilder())
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .create();

    }

    /**
     * Header ı Map e çevirir
     *
     * @param header Request header
     * @return Header Map
     */
    public final Map<String, String> headerToMap(RequestHeader header) {
        // Flattens the header by a JSON round trip: the header is serialized to text here, then
        // parsed back as a map below, so each top-level field of that JSON becomes one map entry.
        JsonMapper parser = JsonMapper.getInstance();
        String json = parser.toJson(header);

        // The anonymous TypeToken subclass keeps the generic Map<String, String> type available at
        // run time, which Map.class alone cannot carry, so the parser knows the key and value
        // types it must produce.
        return parser.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * Hibrit Header ı Map e çevirir
     *
     * @param header Request header
     * @return Header Map
     */
    public final Map<String, String> hybridHeaderToMap(HibritRequestHeader header) {
        // Same round trip as headerToMap. The two methods are separate because the hybrid call
        // uses HibritRequestHeader instead of RequestHeader.
        JsonMapper parser = JsonMapper.getInstance();
        String json = parser.toJson(header);

        return parser.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * Tipi belli olmayan requesti Json objesi e çevirir
     *
     * @param request Request
     * @return Json Representation
     */
    public final JSONObject toJsonObject(CompositionRequest request) {
        try {
            // Gson writes the request by its run-time class, so the fields of a subclass passed in
            // as CompositionRequest are included. The text is then parsed into org.json's
            // JSONObject, the form the client takes. Gson leaves out null fields by default and
            // this builder does not change that, so unset fields are absent from the body.
            return new JSONObject(gson.toJson(request));
        } catch (Exception e) {
            // Any failure in Gson or in JSONObject parsing gives null instead of an exception. The
            // send methods pass that null straight on as the body without checking it.
            return null;
        }
    }

    /**
     * Tipi belli olmayan hibrit requesti Json objesi e çevirir
     *
     * @param request Request
     * @return Json Representation
     */
    public final JSONObject hybridToJsonObject(HibritRequest request) throws Exception {
        // Same conversion as toJsonObject, for HibritRequest. Every exception is caught below, so
        // the declared throws clause never comes into play from this body.
        try {
            return new JSONObject(gson.toJson(request));
        } catch (Exception e) {
            // A failed conversion returns null here too, and send(HibritRequest) forwards it as
            // the body.
            return null;
        }
    }

    /**
     * Döviz servisini çağırmak için Request gönderir.
     *
     * @param request Requests.Currency.GetCurrencyRequest
     */
    public final void send(GetCurrencyRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // The account filter goes into the query by plain string concatenation. For example, a
        // value of true gives baseUrl + /application/currency?isAccountFiltered=true. The whole
        // request is still serialized and passed as the body argument.
        final String uri = baseUrl + "/application/currency" +
                "?isAccountFiltered=" + request.isAccountFiltered();

        // This is a GET, so the filter above is carried by the URI, and the body object is passed
        // along as well.
        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Konum Kaydetmek için servisi çağırmak için Request gönderir.
     *
     * @param request Requests.Map.SaveLocationRequest
     */
    public final void send(SaveLocationRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Fixed path with no query, so the location data travels only in the serialized body.
        final String uri = baseUrl + "/location";

        // POST, so the body built by toJsonObject carries the request's fields to the server.
        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Fatura ödeme kurum bilgilerini getiren servisi çağırmak icin request gönderir
     *
     * @param request
     */

    public final void send(GetCompanyDetailRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // String.valueOf renders the company id into the query without URL encoding. For example,
        // an id of 42 gives /payment/company?CompanyId=42.
        final String uri = baseUrl + "/payment/company?CompanyId=" + String.valueOf(request.getCompanyId());

        // Sent as a GET even though the request object is also passed as the body argument.
        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Fatura ödeme alt kurum bilgilerini getiren servisi çağırmak icin request gönderir
     *
     * @param request
     */
    public final void send(GetBillListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Sub-institution bill lists are fetched with POST, so the search fields go in the body
        // instead of the query.
        final String uri = baseUrl + "/payment/bills";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Asks whether a bill payment order already exists. It shares the /payment/bill prefix with
     * order entry and order cancel below.
     */
    public final void send(GetBillOrderExistsRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        final String uri = baseUrl + "/payment/bill/orders";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Creates a bill payment order. The cancel call posts to this same path with /cancel appended.
     */
    public final void send(ExecuteBillOrderEntryRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        final String uri = baseUrl + "/payment/bill/order";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }


    /**
     * MTV borç listesini getiren servisi çağırmak icin request gönderir
     *
     * @param request
     */
    public final void send(GetMtvDebtListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // MTV calls all sit under /payment/mtv: debts, confirm, execute and installment. Only
        // installment uses GET.
        final String uri = baseUrl + "/payment/mtv/debts";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Trafik cezası borç listesini getiren servisi çağırmak icin request gönderir
     *
     * @param request
     */
    public final void send(GetTrafficFineDebtListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Traffic fine calls sit under /payment/tpc and mirror the MTV ones with debts, confirm
        // and execute, all sent as POST.
        final String uri = baseUrl + "/payment/tpc/debts";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Trafik cezası ödeme işlemini onaylayan servisi çağırmak icin request gönderir
     *
     * @param request
     */
    public final void send(ConfirmTrafficFinePaymentRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Confirm and execute are separate endpoints. Nothing in this class links the two calls,
        // so any required order between them is up to the caller.
        final String uri = baseUrl + "/payment/tpc/confirm";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * MTV ödeme işlemini onaylayan servisi çağırmak icin request gönderir
     *
     * @param request
     */
    public final void send(ConfirmMtvPaymentRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Confirm step for MTV payments, parallel to /payment/tpc/confirm above.
        final String uri = baseUrl + "/payment/mtv/confirm";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Trafik cezası ödemesini yapan servisi çağırmak icin request gönderir
     *
     * @param request
     */
    public final void send(ExecuteTrafficFinePaymentRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Execute step for traffic fines; the request carries whatever confirm result the server
        // expects in its body.
        final String uri = baseUrl + "/payment/tpc/execute";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * MTV ödemesini yapan servisi çagırmak icin request gönderir
     *
     * @param request
     */
    public final void send(ExecuteMtvPaymentRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Execute step for MTV payments, parallel to the traffic fine execute path.
        final String uri = baseUrl + "/payment/mtv/execute";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Fatura Ödeme siparişini iptal eden servisi çağırmak icin request gönderir
     *
     * @param request
     */
    public final void send(ExecuteBillOrderCancelRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Cancels a bill order and is the counterpart of /payment/bill/order. The order to cancel
        // is identified only by the body.
        final String uri = baseUrl + "/payment/bill/order/cancel";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * SSI ödeme işlemini onaylayan servisi çağırmak icin request gönderir.
     *
     * @param request
     */
    public final void send(ConfirmSSIDebtPaymentRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // SSI has two confirm endpoints: this one for a debt payment, and
        // /payment/ssi/order/confirm below for a payment order.
        final String uri = baseUrl + "/payment/ssi/confirm";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());

    }

    /**
     * SSI ödeme talimatını onaylayan servisi çağırmak icin request gönderir.
     *
     * @param request
     */
    public final void send(ConfirmSSIPaymentOrderRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Confirm for an SSI payment order, one level deeper than the debt confirm path.
        final String uri = baseUrl + "/payment/ssi/order/confirm";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());

    }

    /**
     * MTV taksit listesini getiren servisi cagırmak icin request gönderir.
     *
     * @param request
     */
    public final void send(GetMtvInstallmentListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // GET on a fixed path with no query, so any installment criteria are present only in the
        // body object.
        final String uri = baseUrl + "/payment/mtv/installment";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());

    }

    /**
     * Tanımlı akvitelerin listesini getiren servisi çagırmak icin request gönderir.
     *
     * @param request
     */
    public final void send(GetRecordedTransactionListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // The transfer type's string form is URL-encoded before it enters the query, so spaces and
        // reserved characters cannot break the URI; for example, a space becomes a plus sign. Java
        // accepts "UTF8" as a charset name, and an unknown name would raise
        // UnsupportedEncodingException, which the throws clause lets through.
        final String encodedType = URLEncoder.encode(request.getTransferType().getStringRecordedTransferType(), "UTF8");

        // The encoded value is the only query parameter, so the URI is baseUrl +
        // /record/list?TransferType= followed by that value.
        final String uri = baseUrl + "/record/list" + "?TransferType=" + encodedType;

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Tanımlı akvite silmek icin servisi çagırmak icin request gönderir.
     *
     * @param request
     */
    public final void send(DeleteRecordedIngTransactionRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Deleting a recorded transaction is a POST to a fixed path, so the record's identity is
        // carried only by the body.
        final String uri = baseUrl + "/record/transaction/delete";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }


    /**
     * Kullanıcının email listesini getiren servisi çagırmak icin request gönderir.
     *
     * @param request
     */
    public final void send(GetUserEmailListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // GET with no query, so the user is identified only by what the header map and body carry.
        final String uri = baseUrl + "/user/email";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Banka listesini cekmek icin
     *
     * @param request
     */
    public final void send(GetBankListRequest request, JsonResponseHandler
            responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Bank list lookup: a GET with no query string and no choices made from the request.
        final String uri = baseUrl + "/bank";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Transferin ne zaman ugulanabileceginin bilgisini cekmek icin
     *
     * @param request
     */
    public final void send(GetFirstAvailableEftDateRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Asks the server for the first date an EFT can run. This method only posts the request;
        // the date is worked out server-side and comes back through the response handler.
        final String uri = baseUrl + "/moneytransfer/eft/availabledate";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }


    /**
     * IBAN a yapilan EFT islemini kaydetmek icin servisi calistirmamizi saglar.
     *
     * @param request
     */
    public final void send(InsertEFTToIBANRecordRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Saves an EFT-to-IBAN transfer as a recorded transaction; the credit-card variant below
        // uses the sibling path under /record/eft.
        final String uri = baseUrl + "/record/eft/iban";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Kredi kartina yapilan EFT islemini kaydetmek icin servisi calistirmamizi saglar.
     *
     * @param request
     */
    public final void send(InsertEFTToCreditCardRecordRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Saves an EFT-to-credit-card transfer, with the same call shape as the IBAN record above.
        final String uri = baseUrl + "/record/eft/creditcard";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }


    /**
     * EFT kampanya islemini calistirmak icin request gonderir.
     *
     * @param request
     */
    public final void send(ExecuteEftCampaignRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Runs an EFT retention campaign. The campaign details travel in the body.
        final String uri = baseUrl + "/moneytransfer/eft/retention/campaign/execute";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }


    /**
     * Transaction tipine gore musteriye ait kartları listlemek icin
     *
     * @param request
     */
    public final void send(GetAllCardListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // The transaction type's code is appended without encoding; for example, a code of 5 gives
        // /card/list?trnId=5. getTransactionType is called on what the request returns, so a null
        // there throws NullPointerException before any call is made.
        final String uri = baseUrl + "/card/list" +
                "?trnId=" + request.getTransactionType().getTransactionType();

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * The user's registered addresses (the same path as UserService.getAddressList).
     */
    public final void send(GetAddressInformationRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Same shape as the other GETs, written on one line: fixed path, serialized body, header
        // map, callbacks and response type.
        client.getJson(baseUrl + "/user/address/get", toJsonObject(request), headerToMap(request.getHeader()), responseHandler, errorListener, request.getResponseType());
    }


    /**
     * Para cekmek veya transfer islemlerinde secilen kredi kartina göre taksit listesinin cekmek icin
     *
     * @param request GetCashAdvanceInstallmentItemRequest
     *                GetMoneyTransferFromCreditCardInstallmentItemsRequest
     */
    public final void send(CompositionRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Java picks overloads by the static type at compile time, so this catch-all only receives
        // requests whose declared type has no more specific send overload. The instanceof checks
        // then choose the path at run time.
        if (request instanceof GetCashAdvanceInstallmentItemsRequest) {
            // Installment options for a cash advance on the chosen card.
            final String uri = baseUrl + "/card/cashadvance/installment";

            client.postJson(
                    uri,
                    toJsonObject(request),
                    headerToMap(request.getHeader()),
                    responseHandler,
                    errorListener,
                    request.getResponseType());

        } else if (request instanceof GetMoneyTransferFromCreditCardInstallmentItemsRequest) {
            // Installment options for a money transfer from a credit card. The chain has no final
            // else, so any other CompositionRequest sends nothing, and neither callback is invoked
            // from this method.
            final String uri = baseUrl + "/card/moneytransfer/installment";

            client.postJson(
                    uri,
                    toJsonObject(request),
                    headerToMap(request.getHeader()),
                    responseHandler,
                    errorListener,
                    request.getResponseType());
        }
    }


    /**
     * Kullanici limitlerini getirecek servisi calistirmak icin
     *
     * @param request GetUserLimitsRequest
     */
    public final void send(GetUserLimitsRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // The user's transaction limits, fetched by GET on a fixed path.
        final String uri = baseUrl + "/limit";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Doviz kurlarini getirecek servisi calistirmak icin
     *
     * @param request GetCurrencyRateListRequest
     */
    public final void send(GetCurrencyRateListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Currency rates for the fx screens, a GET under /application, like the currency call
        // above.
        final String uri = baseUrl + "/application/fx/currency/rate";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Musterinin sahip cek listesini cekmesi icin servis calistirmak icin
     *
     * @param request GetChequeListRequst
     */
    public final void send(GetChequeListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // The customer's cheque list, fetched by GET with no query.
        final String uri = baseUrl + "/cheque/list";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }


    /**
     * Hibrit base url uzerinden hibrit url servisine request gonderir
     *
     * @param request Request
     */
    public final void send(HibritRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // This is the only call built on hybridBaseUrl.
        final String uri = hybridBaseUrl + "/hybrid/url";

        // Uses the hybrid converters for both body and header, because this request's header is a
        // HibritRequestHeader and not the RequestHeader the other calls use.
        client.postJson(
                uri,
                hybridToJsonObject(request),
                hybridHeaderToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Reminder silmek icin servis calistirmamizi saglar.
     *
     * @param request
     */
    public final void send(ReminderDeleteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Reminder delete, renew and passivate share /reminder. Passivate takes the same request
        // type as delete, which is why it needs its own method name.
        final String uri = baseUrl + "/reminder/delete";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Reminder güncellemek icin servis calistirmamizi saglar.
     *
     * @param request
     */
    public final void send(ReminderRenewRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Renews a reminder. The renewed settings are carried in the body.
        final String uri = baseUrl + "/reminder/renew";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Reminder pasiflestirmek icin servis calistirmamizi saglar.
     *
     * @param request
     */
    public final void sendPassivate(ReminderDeleteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Passivate reuses ReminderDeleteRequest; only the path differs from
        // send(ReminderDeleteRequest).
        final String uri = baseUrl + "/reminder/passivate";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Lists NY orders waiting for approval. Like the other NY calls, it declares no checked
     * exceptions, because nothing in its body throws one.
     */
    public final void send(GetNYApprovalTransactionListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) {
        final String uri = baseUrl + "/nyp/order/list";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * One request type serves both decisions, and whether it carries a reject reason picks the
     * endpoint.
     */
    public final void send(ApproveNYPOrderRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) {

        // Any non-null reject reason selects the reject path; a null reason selects approve. For
        // example, with a reason set, the URI becomes baseUrl + /nyp/order/reject.
        final String urlHeader
                = request.getCorporateRejectReason() != null ? "/nyp/order/reject" : "/nyp/order/approve";
        final String uri = baseUrl + urlHeader;

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * An NY order's summary, its records, and the rejection of chosen records (paths written from
     * the callers; the order list and approval share the /nyp/order prefix).
     */
    public final void send(GetNYPOrderInfoRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) {
        // Order summary, sent through the shared postNyp helper.
        postNyp("/nyp/order/info", request, responseHandler, errorListener);
    }

    /**
     * The order's detail records, through the same helper.
     */
    public final void send(GetNYPDetailRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) {
        postNyp("/nyp/order/detail", request, responseHandler, errorListener);
    }

    /**
     * Rejects chosen detail records, one level below the detail path.
     */
    public final void send(RejectNYDetailRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) {
        postNyp("/nyp/order/detail/reject", request, responseHandler, errorListener);
    }

    /**
     * Shared by the three calls above. Its parameter type is GetNYPOrderInfoRequest, so the detail
     * and reject requests reach it only because they are assignable to that type. toJsonObject
     * still serializes each one by its run-time class.
     */
    private void postNyp(String path, GetNYPOrderInfoRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) {
        // Same POST shape as the other calls; only the path comes from the caller.
        client.postJson(baseUrl + path, toJsonObject(request), headerToMap(request.getHeader()), responseHandler, errorListener, request.getResponseType());
    }

    /**
     * Orange Assistant ozellik listemizi getirmek icin Request gonderir
     *
     * @param request Request
     */
    public final void send(GetOrangeAssistantRuleListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // The assistant's category rule list, fetched with POST, while the user rule list below
        // uses GET.
        final String uri = baseUrl + "/orangeassistant/category/rules";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Calisan rule listesini getirmek icin Request gonderir
     *
     * @param request Request
     */
    public final void send(GetOARuleListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // The rules the user has running, a GET on a fixed path.
        final String uri = baseUrl + "/orangeassistant/user/rules";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Whether the user is a member of the assistant (the address is not named in the first commit:
     * written after the user rule list's).
     */
    public final void send(GetNotificationServiceRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Membership check as a GET. The request type differs from the other assistant calls, but
        // the call shape is the same.
        client.getJson(baseUrl + "/orangeassistant/membership", toJsonObject(request), headerToMap(request.getHeader()),
                responseHandler, errorListener, request.getResponseType());
    }

    /**
     * Belirtilen rule u silmek icin request gonderir
     *
     * @param request Request
     */
    public final void send(RuleDeleteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Deletes a rule. Passivate and activate below take this same request type, so each of
        // them has its own method name.
        final String uri = baseUrl + "/orangeassistant/rule/delete";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Belirtilen rule u pasiflestirmek icin request gonderir
     *
     * @param request Request
     */
    public final void sendPassivateRule(RuleDeleteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Passivation uses one fixed path whatever the rule's type, unlike activation.
        final String uri = baseUrl + "/orangeassistant/rule/passivate";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Belirtilen rule u aktiflestirmek icin request gonderir
     *
     * @param request Request
     */
    public final void sendActivateRule(RuleDeleteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {

        // Starts empty. Any branch below that assigns nothing leaves it empty, and the request
        // then posts to baseUrl with no path appended.
        String urlHeader = "";

        // The rule type decides the family of the path. Switching on an enum throws
        // NullPointerException if getRuleType returns null.
        switch (request.getRuleModel().getRuleType()) {

            // These five types fall through to one assignment: the own-account money-transfer
            // activation path.
            case SmartActions_MoneyIncomingToMyOtherAccount:
            case SmartActions_MoneyIncomingToMyOrangeAccount:
            case SmartActions_SalaryPaymentToMyOrangeAccount:
            case SmartActions_OrangeExtraFromOrangeAccount:
            case SmartActions_OrangeExtraFromOrangeAccountToAccount: {

                urlHeader = "/orangeassistant/rule/moneytransfer/own/activate";
                break;
            }


            // Transfers to another account in the same bank split by action type. ToIban,
            // ToDebitCard and ToAccount each have a path, and any other action type leaves the
            // path empty.
            case SmartActions_MoneyIncomingToOtherINGAccount: {

                // Action types are compared with ==, which is correct for enum constants.
                if (request.getRuleModel().getActionType() == ActionType.ToIban) {

                    urlHeader = "/orangeassistant/rule/moneytransfer/iban/activate";
                } else if (request.getRuleModel().getActionType() == ActionType.ToDebitCard) {

                    urlHeader = "/orangeassistant/rule/moneytransfer/debitcard/activate";
                } else if (request.getRuleModel().getActionType() == ActionType.ToAccount) {

                    urlHeader = "/orangeassistant/rule/moneytransfer/other/activate";
                }

                break;
            }

            // Transfers to another bank use the EFT paths, and only ToIban and ToCreditCard set
            // one here; any other action type leaves the path empty.
            case SmartActions_MoneyIncomingToOtherBank: {

                if (request.getRuleModel().getActionType() == ActionType.ToIban) {

                    urlHeader = "/orangeassistant/rule/eft/iban/activate";
                } else if (request.getRuleModel().getActionType() == ActionType.ToCreditCard) {

                    urlHeader = "/orangeassistant/rule/eft/creditcard/activate";
                }
                break;
            }

            // Recorded-transfer rules take their path from the recorded transaction inside the
            // rule's actions, not from the action type.
            case SmartActions_MoneyIncomingToMyRecorded: {

                // Every action component is scanned, but only Record components change the path.
                // If several match, the last one wins, because each overwrites urlHeader.
                for (OaComponentModel componentModel : request.getRuleModel().getActionList()) {

                    if (componentModel.getOaComponentType() == OaComponentType.Record) {

                        // The component value has no fixed static type here, so it is serialized
                        // with gson and parsed back as RecordedTransactionModel. This works as
                        // long as its JSON fields line up with that model's.
                        String jsonObj
                                = gson.toJson(componentModel.getComponentValue());

                        RecordedTransactionModel model
                                = gson.fromJson(jsonObj, RecordedTransactionModel.class);

                        // Each record type maps to the matching non-recorded path with /recorded
                        // appended. For example, IntraBankToIBAN gives
                        // /orangeassistant/rule/moneytransfer/iban/activate/recorded.
                        switch (model.getTransferRecordType()) {

                            case IntraBankToOwnAccount: {

                                urlHeader = "/orangeassistant/rule/moneytransfer/own/activate/recorded";
                                break;
                            }
                            case IntraBankToAccount: {

                                urlHeader = "/orangeassistant/rule/moneytransfer/other/activate/recorded";
                                break;
                            }
                            case IntraBankToDebitCard: {

                                urlHeader = "/orangeassistant/rule/moneytransfer/debitcard/activate/recorded";
                                break;
                            }
                            case IntraBankToIBAN: {

                                urlHeader = "/orangeassistant/rule/moneytransfer/iban/activate/recorded";
                                break;
                            }
                            case EFTToCreditCard: {

                                urlHeader = "/orangeassistant/rule/eft/creditcard/activate/recorded";
                                break;
                            }
                            case EFTToIBAN: {

                                urlHeader = "/orangeassistant/rule/eft/iban/activate/recorded";
                                break;
                            }
                            // Other record types keep whatever path an earlier component set, or
                            // the empty starting value.
                            default: {

                                break;
                            }
                        }
                    }
                }
                // Without this break, control would fall into the Notify case and replace the
                // recorded path with the generic one.
                break;
            }

            // Plain notification rules use the generic activate path.
            case Notify: {

                urlHeader = "/orangeassistant/rule/activate";
                break;
            }

            default: {

                // Any rule type not listed resets the path to empty.
                urlHeader = "";
                break;
            }
        }

        // Worked case: a Notify rule gives baseUrl + /orangeassistant/rule/activate, and a rule
        // whose type or action matched nothing gives baseUrl alone.
        final String uri = baseUrl + urlHeader;

        // Whatever path was chosen, the whole request, rule model included, is sent as the body.
        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Saves a new assistant rule (the address is not named in the first commit: written after the
     * personal note's insert).
     */
    public final void send(InsertOrangeAssistantRuleRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Saves a new assistant rule with the same POST shape; the rule travels in the body.
        client.postJson(baseUrl + "/orangeassistant/rule/insert", toJsonObject(request), headerToMap(request.getHeader()),
                responseHandler, errorListener, request.getResponseType());
    }

    /** Saves a changed assistant rule (address written after the personal note's update). */
    public final void send(UpdateOrangeAssistantRuleRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Saves changes to an existing rule, sent to the sibling of the insert path.
        client.postJson(baseUrl + "/orangeassistant/rule/update", toJsonObject(request), headerToMap(request.getHeader()),
                responseHandler, errorListener, request.getResponseType());
    }

    /**
     * Belirtilen kisi notunu aktiflestirmek icin request gonderir
     *
     * @param request Request
     */
    public final void send(ActivateOrangeAssistantPersonalNoteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Personal notes have their own request type for each action, so they can share the send
        // name under /orangeassistant/rule/personalnote.
        final String uri = baseUrl + "/orangeassistant/rule/personalnote/activate";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Belirtilen kisi notunu pasiflestirmek icin request gonderir
     *
     * @param request Request
     */
    public final void send(PassivateOrangeAssistantPersonalNoteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Passivates a personal note; here the type decides the path, while the rule passivate
        // call above needs a separate method name.
        final String uri = baseUrl + "/orangeassistant/rule/personalnote/passivate";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Belirtilen kisi notunu silmek icin request gonderir
     *
     * @param request Request
     */
    public final void send(DeleteOrangeAssistantPersonalNoteRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Deletes a personal note. The note's identity is carried only in the body.
        final String uri = baseUrl + "/orangeassistant/rule/personalnote/delete";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Takvim rule ozetini getirmek icin request gonderir
     *
     * @param request Request
     */
    public final void send(GetCalendarSummaryRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // The calendar rule summary is fetched with POST, not GET.
        final String uri = baseUrl + "/orangeassistant/calendar/rules";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * CRS update
     */
    public final void send(UpdateCrsInfoRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // Posts the updated CRS information in the body to a fixed path.
        final String uri = baseUrl + "/crs/update";

        client.postJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Kurumsal kredilerin listelenmesi
     */
    public final void send(GeneralEmptyRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // GeneralEmptyRequest is tied to the corporate loan list here. Overloads are chosen by
        // type, so any other call that also uses an empty request needs a different method name.
        final String uri = baseUrl + "/loan/corporateloans";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }

    /**
     * Kurumsal kredilerin taksitlerinin listelenmesi
     */

    public final void send(GetLoanListRequest request, JsonResponseHandler responseHandler, final RequestErrorListener errorListener) throws Exception {
        // GET on a fixed path, so which loan's installments are listed depends only on the body
        // object and header.
        final String uri = baseUrl + "/loan/corporate/repayment";

        client.getJson(
                uri,
                toJsonObject(request),
                headerToMap(request.getHeader()),
                responseHandler,
                errorListener,
                request.getResponseType());
    }
}
