/*
 * Fetches assistant rules in two ways: fetchRules sends a typed request through the application's
 * API client, while fetchSuggestedRules calls the JSON client directly with a built URL, the
 * session header and named callback classes. Both call onBeforeRequest first and, on success or
 * error, call onAfterRequest, delivering to the RuleListListener defined here.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.OaCategoryEnum;
import com.dorvevel.networking.model.request.orange_assistant.GetOrangeAssistantRuleListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantRuleListResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantSuggestedRuleListResponse;

public final class OrangeAssistantRuleFetcher {

    public final void fetchRules(
            final OaCategoryEnum categoryId,
            final RuleListListener listener) {

        GetOrangeAssistantRuleListRequest request = new GetOrangeAssistantRuleListRequest();
        // The header is read from the current app session on each call, so it reflects the session
        // at request time.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setCategoryId(categoryId);
        listener.onBeforeRequest();

        // The catch covers failures thrown while sending, ending the request and reporting them
        // wrapped in a VolleyError so the listener sees one error type.
        try {
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    GetOrangeAssistantRuleListResponse ruleListResponse = ((CompositionResponse<GetOrangeAssistantRuleListResponse>) response).getResponse();
                    listener.onRuleListReceived(ruleListResponse);
                    listener.onAfterRequest();
                }
            }, new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onAfterRequest();
                    listener.onResponseError(error);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            listener.onAfterRequest();
            listener.onResponseError(new VolleyError(e));
        }
    }


    /** Asks for the rules the assistant suggests; the list goes to onSuggestedRuleListReceived. */
    public final void fetchSuggestedRules(final RuleListListener listener) {
        ApiService apiClient = INGApplication.getInstance().apiClient;
        listener.onBeforeRequest();
        // No catch here, so an exception thrown by getJson reaches the caller after
        // onBeforeRequest; SuggestedRuleTypeToken supplies the generic reply type used for
        // parsing.
        apiClient.client.getJson(apiClient.baseUrl + "/orangeassistant/suggested/rules", null,
                apiClient.headerToMap(INGApplication.getInstance().appSession.requestHeader),
                new SuggestedRuleListCallback(this, listener), new SuggestedRuleErrorCallback(this, listener),
                new SuggestedRuleTypeToken(this).getType());
    }

    public interface RuleListListener extends RequestListener {
        void onRuleListReceived(GetOrangeAssistantRuleListResponse response);

        void onSuggestedRuleListReceived(GetOrangeAssistantSuggestedRuleListResponse response);
    }
}
