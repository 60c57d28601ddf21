/*
 * Builds Volley JsonObjectRequests with caller-supplied headers and a shared no-retry policy, and
 * adds them to one RequestQueue. postJson and getJson are asynchronous. They fill the caller's
 * JsonResponseHandler with the response type, context and URL, which it later uses to parse the
 * reply and to broadcast. sendAndWait instead serializes a request object with Gson and blocks on
 * a RequestFuture until a reply or an error arrives.
 */
package unnamed;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.networking.model.request.hce.HCEClientMessageGatewayCompositionRequest;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequestSender {

    private String baseUrl;
    private Context context;
    private RequestQueue requestQueue;
    private RetryPolicy retryPolicy;

    public JsonRequestSender(RequestQueue queue, Context context, String baseUrl, final int timeout) {
        this.baseUrl = baseUrl;
        this.context = context;
        this.requestQueue = queue;
        // Fixed timeout, no retries
        this.retryPolicy = new RetryPolicy() {
            @Override
            public final int getCurrentTimeout() {
                return timeout;
            }

            @Override
            public final void retry(VolleyError error) throws VolleyError {
                // Volley calls retry after a timeout or failure. Rethrowing the error at once ends
                // the request, so the timeout covers a single attempt.
                throw error;
            }

            @Override
            public final int getCurrentRetryCount() {
                return 0;
            }
        };
    }

    public final void postJson(String url, JSONObject body, final Map<String, String> headers, JsonResponseHandler handler, RequestErrorListener errorCallback, Type responseType) {
        if (body != null) {
            new StringBuilder().append(url).append("\n").append(body.toString());
        }
        ErrorLogger.logInfo();
        // These package-private fields must be set before the request is queued, because the
        // handler's onResponse reads them when the reply arrives. A null type makes it parse into
        // Object.
        handler.responseType = responseType;
        handler.context = this.context;
        handler.requestUrl = url;
        // The anonymous subclass overrides getHeaders so the request carries the caller's map. The
        // handler and errorCallback become Volley's success and error listeners.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, handler, errorCallback) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }
        };
        request.setRetryPolicy(this.retryPolicy);
        this.requestQueue.add(request);
    }

    public final JSONObject sendAndWait(String url, HCEClientMessageGatewayCompositionRequest compositionRequest, final Map<String, String> headers) {
        // Date fields in the request object are written through DateTypeAdapter, so they follow
        // its pattern and Istanbul zone.
        Gson gson = (new GsonBuilder()).registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        JSONObject body = new JSONObject();

        try {
            // If Gson's output cannot be parsed back as a JSONObject, the error is logged and an
            // empty object is sent instead.
            body = new JSONObject(gson.toJson(compositionRequest));
        } catch (JSONException e) {
            e.getMessage();
            ErrorLogger.logError();
        }

        // The future serves as both the success and the error listener. get() returns the
        // response, or throws ExecutionException wrapping the VolleyError.
        RequestFuture future = RequestFuture.newFuture();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, future, future){
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }
        };
        request.setRetryPolicy(this.retryPolicy);
        this.requestQueue.add(request);

        try {
            // get() waits for Volley to deliver the result, so this method must not run on the
            // thread that delivery uses. The retry policy's timeout is what ends a stalled wait.
            return (JSONObject)future.get();
        } catch (InterruptedException e) {
            e.getMessage();
            ErrorLogger.logError();
        } catch (ExecutionException e) {
            e.getMessage();
            ErrorLogger.logError();
        }

        // Null tells the caller that the wait was interrupted or the request failed. In both cases
        // the error is only logged.
        return null;
    }

    public final void getJson(String url, JSONObject body, final Map<String, String> headers, JsonResponseHandler handler, RequestErrorListener errorCallback, Type responseType) {
        handler.responseType = responseType;
        handler.context = this.context;
        handler.requestUrl = url;
        // Same setup as postJson, but using GET and without the info log call.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, body, handler, errorCallback) {
            @Override
            public final Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }
        };
        request.setRetryPolicy(this.retryPolicy);
        this.requestQueue.add(request);
    }
}
