package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.waitFor;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorvevel.ingmobil.api.service.ProductService;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.currency.GetCurrencyRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.currency.GetCurrencyRateListResponse;
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.StandInBackend;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network core against the backend stand-in: a Volley call through ApiService and a Retrofit
 * call through a service interface, each parsed into a CompositionResponse, and the error Header
 * of a failed call turned into an INGError.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NetworkCoreTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        write("application/currency.json", "{\"ResponseBody\":{\"CurrencyList\":[{\"Code\":949,\"Symbol\":\"TL\"}]}}");
        write("products/loans.json", "{\"ResponseBody\":{\"LoanSummaryList\":[{\"Loan\":{\"ReferenceNumber\":\"R-1\"}}]}}");
        write("expired.json", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"11020\",\"ResponseMessage\":\"Session ended\"}}");
        backend = new StandInBackend(data.getRoot(), 0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void write(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(AtomicReference<?> result) throws InterruptedException {
        waitFor(() -> result.get() != null);
    }

    @Test
    public void volleyCallSendsSessionHeadersAndParsesEnvelope() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiService api = new ApiService(context, backend.getBaseUrl(), 60000);
        GetCurrencyRequest request = new GetCurrencyRequest();
        request.setHeader(RequestHeader.createRequestHeader("Mobile", "tr", "device-1", "model", "APP", "key",
                "session-7", "activation-3", "", "", "1.0", false));
        final AtomicReference<Object> result = new AtomicReference<>();
        api.send(request, new JsonResponseHandler<CompositionResponse<GetCurrencyResponse>>() {
            @Override
            public void handleResponse(CompositionResponse<GetCurrencyResponse> response) {
                result.set(response);
            }
        }, new RequestErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                result.set(error);
            }
        });
        await(result);

        CompositionResponse<GetCurrencyResponse> response = (CompositionResponse<GetCurrencyResponse>) result.get();
        assertEquals("0", response.getHeader().getResponseCode());
        assertEquals("TL", response.getResponse().getCurrencyList().get(0).getSymbol());
        StandInBackend.Request sent = backend.lastRequest("/application/currency");
        assertEquals("session-7", sent.headers.get("SessionToken"));
        assertEquals("activation-3", sent.headers.get("ActivationId"));
        assertEquals("tr", sent.headers.get("Language"));
    }

    @Test
    public void volleyErrorHeaderBecomesSessionError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonRequestSender sender = new JsonRequestSender(VolleyHolder.getInstance(context).getRequestQueue(), context, backend.getBaseUrl(), 60000);
        final AtomicReference<VolleyError> failure = new AtomicReference<>();
        sender.postJson(backend.getBaseUrl() + "/expired", null, new java.util.HashMap<String, String>(), new JsonResponseHandler<Object>() {
            @Override
            public void handleResponse(Object result) {
            }
        }, new RequestErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                failure.set(error);
            }
        }, Object.class);
        await(failure);

        INGError error = ErrorParser.parseError(failure.get());
        assertEquals(INGErrorType.SESSION, error.getType());
        assertEquals("11020", error.getErrorCode());
        assertEquals("Session ended", error.getMessage());
    }

    @Test
    public void retrofitCallParsesEnvelopeAndErrorHeader() throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.getBaseUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ProductService service = retrofit.create(ProductService.class);

        Object loans = call(service.getLoanList());
        GetLoanListResponse body = ((CompositionResponse<GetLoanListResponse>) loans).getResponse();
        assertEquals("R-1", body.getLoanSummaryList().get(0).getLoan().getReferenceNumber());

        write("products/loans.json", "{\"HttpStatus\":500,\"Header\":{\"ResponseCode\":\"34240\",\"ResponseMessage\":\"Not now\"}}");
        Object failed = call(service.getLoanList());
        INGError error = ((ServiceException) ((Result.Failure) failed).exception).getError();
        assertEquals("34240", error.getErrorCode());
        assertEquals(500, error.getHttpStatusCode());
        assertNotEquals(INGErrorType.SESSION, error.getType());
    }

    @Test
    public void currencyRateListReadsTheEffectiveSellingRate() {
        GetCurrencyRateListResponse rates = new Gson().fromJson(
                "{\"CurrencyRateList\":[{\"EffectiveBuyingRate\":32.1,\"EffectiveSellingRate\":32.9}]}", GetCurrencyRateListResponse.class);
        assertEquals(32.9, rates.getCurrencyRateList().get(0).getGetEffectiveSellingRate(), 0.0);
    }

    /** Runs the call through the app's coroutine callback and returns what it resumes with. */
    private static <T> Object call(retrofit2.Call<CompositionResponse<T>> call) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new CoroutineResponseCallback<T>(new Continuation<CompositionResponse<T>>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result.set(value);
                done.countDown();
            }
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }
}
