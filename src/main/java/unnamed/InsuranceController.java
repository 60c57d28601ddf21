package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AutoRenew;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.card.ConfirmHomeOwnerInsuranceRequest;
import com.dorvevel.networking.model.request.card.ConfirmMailOrderOutsourceRequest;
import com.dorvevel.networking.model.request.card.GetHomeOwnerInsuranceInstallmentInfoRequest;
import com.dorvevel.networking.model.request.user_operations.GetAddressInformationRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmHomeOwnerInsuranceResponse;
import com.dorvevel.networking.model.response.card.ConfirmMailOrderOutsourceResponse;
import com.dorvevel.networking.model.response.card.ExecuteHomeOwnerInsuranceResponse;
import com.dorvevel.networking.model.response.card.ExecuteMailOrderOutsourceResponse;
import com.dorvevel.networking.model.response.card.GetHomeOwnerInsuranceInstallmentInfoResponse;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The older insurance application screen's requests (missing class, written from
 * InsuranceApplicationActivity), sent through the app's ApiService client; the host shows the
 * waiting state and the server's errors, the answers go to its listeners. The home-owner
 * installment info and the address list have the paths of CardService and UserService; the
 * mail-order and home-owner confirm and execute requests carry no path in any file, so theirs
 * (/insurance/mailorder/..., /insurance/homeowner/...) are guesses in the style of the other
 * insurance calls.
 */
public final class InsuranceController {
    private final BaseActivity host;

    public InsuranceController(BaseActivity host) {
        this.host = host;
    }

    public final void getHomeOwnerInstallmentInfo() {
        send(false, "/card/homeownerinsurance/get/installmentinfo", new GetHomeOwnerInsuranceInstallmentInfoRequest(), new Answer() {
            @Override
            void on(Object response) {
                ((InsuranceActionListener) host).onInstallmentInfoLoaded((GetHomeOwnerInsuranceInstallmentInfoResponse) response);
            }
        });
    }

    public final void getAddressInformation() {
        send(false, "/user/address/get", new GetAddressInformationRequest(), new Answer() {
            @Override
            void on(Object response) {
                ((InsuranceActionListener) host).onAddressInfoLoaded((GetAddressInformationResponse) response);
            }
        });
    }

    public final void confirmMailOrderOutsource(Card card) {
        ConfirmMailOrderOutsourceRequest request = new ConfirmMailOrderOutsourceRequest();
        request.setCardNo(card);
        send(true, "/insurance/mailorder/confirm", request, new Answer() {
            @Override
            void on(Object response) {
                ((MailOrderListener) host).onMailOrderConfirmed((ConfirmMailOrderOutsourceResponse) response);
            }
        });
    }

    public final void confirmHomeOwnerInsurance(Card card, String installmentInfo, String planPriceCode, long referenceNo) {
        ConfirmHomeOwnerInsuranceRequest request = new ConfirmHomeOwnerInsuranceRequest();
        request.setCreditCard(card);
        request.setInstallmentInfo(installmentInfo);
        request.setPlanPriceCode(planPriceCode);
        request.setReferenceNo(referenceNo);
        send(true, "/insurance/homeowner/confirm", request, new Answer() {
            @Override
            void on(Object response) {
                ((InsuranceActionListener) host).onHomeOwnerConfirmed((ConfirmHomeOwnerInsuranceResponse) response);
            }
        });
    }

    public final void executeMailOrderOutsource(int transactionId, boolean autoRenew) {
        send(true, "/insurance/mailorder/execute", new ExecuteRequest(transactionId, autoRenew,
                new TypeToken<CompositionResponse<ExecuteMailOrderOutsourceResponse>>() {}.getType()), new Answer() {
            @Override
            void on(Object response) {
                ((SuccessPageListener) host).onSuccess();
            }
        });
    }

    public final void executeHomeOwnerInsurance(int transactionId, boolean autoRenew) {
        send(true, "/insurance/homeowner/execute", new ExecuteRequest(transactionId, autoRenew,
                new TypeToken<CompositionResponse<ExecuteHomeOwnerInsuranceResponse>>() {}.getType()), new Answer() {
            @Override
            void on(Object response) {
                ((InsuranceActionListener) host).onFlowDone();
            }
        });
    }

    private void send(boolean post, String path, CompositionRequest request, final Answer answer) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        host.onBeforeRequest();
        try {
            ApiService client = INGApplication.getInstance().apiClient;
            JsonResponseHandler handler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object result) {
                    host.onAfterRequest();
                    answer.on(((CompositionResponse) result).getResponse());
                }
            };
            RequestErrorListener error = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    host.onAfterRequest();
                    host.onResponseError(volleyError);
                }
            };
            if (post) {
                client.client.postJson(client.baseUrl + path, client.toJsonObject(request), client.headerToMap(request.getHeader()), handler, error, request.getResponseType());
            } else {
                client.client.getJson(client.baseUrl + path, client.toJsonObject(request), client.headerToMap(request.getHeader()), handler, error, request.getResponseType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            host.onAfterRequest();
        }
    }

    private abstract static class Answer {
        abstract void on(Object response);
    }

    /** The confirmed transaction to execute and whether the policy renews itself. */
    static final class ExecuteRequest extends CompositionRequest {
        @SerializedName("TransactionId")
        final int transactionId;
        @SerializedName("AutoRenew")
        final AutoRenew autoRenew;
        private final transient Type responseType;

        ExecuteRequest(int transactionId, boolean autoRenew, Type responseType) {
            this.transactionId = transactionId;
            this.autoRenew = autoRenew ? AutoRenew.Yes : AutoRenew.No;
            this.responseType = responseType;
        }

        @Override
        public Type getResponseType() {
            return responseType;
        }
    }
}
