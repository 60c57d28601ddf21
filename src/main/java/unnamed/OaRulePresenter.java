package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CalendarItem;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.ResponseHeader;
import com.dorvevel.networking.model.request.orange_assistant.GetCalendarSummaryRequest;
import com.dorvevel.networking.model.request.orange_assistant.GetCalendarSummaryResponse;
import com.dorvevel.networking.model.request.orange_assistant.GetOARuleListRequest;
import com.dorvevel.networking.model.request.orange_assistant.GetOARuleListResponse;
import com.dorvevel.networking.model.request.orange_assistant.RuleDeleteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's assistant rules on the server: the list (for the assistant's lists and Orange Extra's settings), and a rule's passivate (selectRule), delete
 * (deleteRule) and activate (confirmRule), each reported to its callback after onAfterRequest.
 * A refused activation hands the server's answer to showResponseError.
 */
public final class OaRulePresenter {

    /** The rules go to onRulesLoaded; a screen that builds its items from them takes them in buildSettingsItems. */
    public interface LoadCallback extends RequestListener {
        default void onRulesLoaded(List<OaRuleModel> ruleModels) {
            buildSettingsItems(ruleModels);
        }

        default void buildSettingsItems(List<OaRuleModel> rules) {
        }
    }

    public interface SelectCallback extends RequestListener {
        void onPaymentRuleDismissed();
    }

    public interface DeleteCallback extends RequestListener {
        void onPaymentRuleDeleted();
    }

    public interface ConfirmCallback extends RequestListener {
        void onPaymentRuleUpdated();

        void onConfirmResponse(CompositionResponse response);

        void showResponseError(CompositionResponse response);
    }

    public interface CalendarCallback extends RequestListener {
        void onCalendarLoaded(List<CalendarItem> calendarItems);
    }

    /** The calendar's days between the two dates, each with its rules: /orangeassistant/calendar/rules. */
    public final void loadCalendarItems(Date fromDate, Date toDate, final CalendarCallback callback) {
        GetCalendarSummaryRequest request = new GetCalendarSummaryRequest(fromDate, toDate);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    callback.onAfterRequest();
                    GetCalendarSummaryResponse body = ((CompositionResponse<GetCalendarSummaryResponse>) response).getResponse();
                    callback.onCalendarLoaded(body != null && body.getCalendarItems() != null ? body.getCalendarItems() : new ArrayList<CalendarItem>());
                }
            }, errorListener(callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
        }
    }

    public final void loadRules(final LoadCallback callback) {
        GetOARuleListRequest request = new GetOARuleListRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    callback.onAfterRequest();
                    GetOARuleListResponse body = ((CompositionResponse<GetOARuleListResponse>) response).getResponse();
                    callback.onRulesLoaded(body != null && body.getList() != null ? body.getList() : new ArrayList<OaRuleModel>());
                }
            }, errorListener(callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
        }
    }

    public final void selectRule(OaRuleModel rule, final SelectCallback callback) {
        RuleDeleteRequest request = request(rule, callback);
        try {
            INGApplication.getInstance().apiClient.sendPassivateRule(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    callback.onAfterRequest();
                    callback.onPaymentRuleDismissed();
                }
            }, errorListener(callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
        }
    }

    public final void deleteRule(OaRuleModel rule, final DeleteCallback callback) {
        RuleDeleteRequest request = request(rule, callback);
        try {
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    callback.onAfterRequest();
                    callback.onPaymentRuleDeleted();
                }
            }, errorListener(callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
        }
    }

    public final void confirmRule(OaRuleModel rule, final ConfirmCallback callback) {
        RuleDeleteRequest request = request(rule, callback);
        try {
            INGApplication.getInstance().apiClient.sendActivateRule(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    callback.onAfterRequest();
                    callback.onConfirmResponse((CompositionResponse) response);
                    callback.onPaymentRuleUpdated();
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    INGError parsed = BasePresenter.parseError(error);
                    if (parsed.getType() == INGErrorType.NETWORK) {
                        callback.onResponseError(error);
                        return;
                    }
                    ResponseHeader header = new ResponseHeader();
                    header.setResponseCode(parsed.getErrorCode());
                    header.setResponseMessage(parsed.getMessage());
                    CompositionResponse response = new CompositionResponse();
                    response.setHeader(header);
                    callback.showResponseError(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
        }
    }

    private static RuleDeleteRequest request(OaRuleModel rule, RequestListener callback) {
        RuleDeleteRequest request = new RuleDeleteRequest(rule);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        return request;
    }

    private static RequestErrorListener errorListener(final RequestListener callback) {
        return new RequestErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onAfterRequest();
                callback.onResponseError(error);
            }
        };
    }
}
