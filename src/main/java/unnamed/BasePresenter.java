/*
 * Base for presenters: it turns Volley failures into INGError values, marks session error codes,
 * hands the result to the view and drives the view's waiting dialog around requests. parseError
 * reads the JSON body through parseHeader and picks the error type, and both handleError overloads
 * end in baseView.onError. authenticateTransaction sends the phone list and transaction id stored
 * by setAuthenticationValues, so that setter has to run first, then starts the SMS OTP screen from
 * the view's context.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.activation.activities.SMSOtpActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.ResponseHeader;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base presenter. It turns network failures into INGError and implements RequestListener through
 * baseView's waiting dialog. baseView can be null (ViewPresenter passes null) until it is set.
 */
public class BasePresenter implements RequestListener {

    private static final  String TAG                                          = BasePresenter.class.getSimpleName();
    public static final  String AUTHORIZED_SIGNATURES_WARNING                 = "34918";
    public static final  String CIRCULAR_USER_CODE_WILL_EXPIRE_ERROR_CODE     = "34915";
    /**
     * Response codes treated as session errors; parseError and handleError compare the response
     * code with each entry using equals.
     */
    public static final  String[] ERROR_CODE_SESSION                          = {"11019", "11020", "11021", "33039", "11047"};
    public static final  String[] DO_NOT_INTERRUPT_LOGIN_ERROR_CODES          = {CIRCULAR_USER_CODE_WILL_EXPIRE_ERROR_CODE,
            AUTHORIZED_SIGNATURES_WARNING};
    private boolean                       mIsAuthenticationRequired           = false;
    private List<PhoneNumber>             mPhoneNumberList;
    private int                           mCommTransactionId;
    /**
     * Read from the application once, when the presenter is built; getDataFactory returns this
     * same instance.
     */
    private Instantiator                  mDataFactory                        = INGApplication.getInstance().getDataStore();
    private BaseView                      baseView;

    public BasePresenter(BaseView v) {
        baseView = v;
    }

    // error handling start
    public static INGError parseError(VolleyError volleyError) {
        INGError error;
        ResponseHeader responseHeader = BasePresenter.parseHeader(volleyError);
        // The type starts as OTHER and changes only below: it becomes NETWORK when the body gave
        // neither code nor message, and SESSION when the code is in ERROR_CODE_SESSION.
        error = new INGError(INGErrorType.OTHER);
        if (volleyError.getMessage() != null) {
            error.setExtra(volleyError.getMessage());
        }
        // Worked case: a body {"Header":{"ResponseCode":"11020","ResponseMessage":"m"}} sets
        // message m, code 11020 and type SESSION. A missing body, or one that is not JSON, leaves
        // both header fields null, so the type becomes NETWORK.
        if (responseHeader.getResponseCode() == null && responseHeader.getResponseMessage() == null) {
            error.setType(INGErrorType.NETWORK);
        } else {
            if (responseHeader.getResponseMessage() != null) {
                error.setMessage(responseHeader.getResponseMessage());
            }
            if (responseHeader.getResponseCode() != null) {
                error.setErrorCode(responseHeader.getResponseCode());
                for (String errorCode : BasePresenter.ERROR_CODE_SESSION) {
                    if (responseHeader.getResponseCode().equals(errorCode)) {
                        error.setType(INGErrorType.SESSION);
                    }
                }
            }
        }
        // The HTTP status is copied whenever a response exists, even when its body could not be
        // parsed.
        if (volleyError.networkResponse != null) {
            error.setHttpStatusCode(volleyError.networkResponse.statusCode);
        }

        // the message is built but the logger call takes no arguments
        new StringBuilder("Error parsed: ").append(error.toString());
        ErrorLogger.logInfo();

        return error;
    }

    /**
     * Always returns a header object. Fields that the parse did not reach stay null, whether
     * because the error, its response or its data is absent or because the JSON parse failed.
     */
    private static ResponseHeader parseHeader(VolleyError response) {
        ResponseHeader header = new ResponseHeader();

        if (null != response && response.networkResponse != null && response.networkResponse.data != null) {
            try {
                // The bytes are decoded with the platform default charset. The body has to be a
                // JSON object holding a Header object with both string fields.
                JSONObject rootObject = new JSONObject(new String(response.networkResponse.data));
                JSONObject headerObject = rootObject.getJSONObject("Header");
                // ResponseMessage is read before ResponseCode, so when only the code is missing
                // the message is kept and the code stays null.
                header.setResponseMessage(headerObject.getString("ResponseMessage"));
                header.setResponseCode(headerObject.getString("ResponseCode"));

            } catch (JSONException exception) {
                ErrorLogger.logInfo();
            }
        }
        return header;
    }

    public void handleError(VolleyError volleyError) {
        INGError error = BasePresenter.parseError(volleyError);
        handleError(error);
    }

    public void handleError(INGError error) {
        // Repeats the session-code check, so INGError values that did not come from parseError are
        // still marked SESSION.
        if (error.getErrorCode() != null) {
            for (String errorCode : BasePresenter.ERROR_CODE_SESSION) {
                if (error.getErrorCode().equals(errorCode)) {
                    error.setType(INGErrorType.SESSION);
                }
            }
        }
        // baseView must be set by this point; a null view throws a NullPointerException here.
        baseView.onError(error);
    }

    @Override
    public void onBeforeRequest() {
        baseView.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        baseView.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object object) {
        // Objects of any other type are ignored, so no error reaches the view.
        if (object instanceof VolleyError) {
            handleError((VolleyError) object);
        } else if (object instanceof INGError) {
            handleError((INGError) object);
        }
    }

    protected void authenticateTransaction(long commTransactionId, AuthenticationInvokerObject authenticationInvokerObject) {

        // The context is the view itself when it is an Activity, or comes from a FormStep's
        // getContext; for any other kind of view it stays null.
        Context context = null;
        if (this.baseView instanceof Activity) {
            context = ((Context) baseView);
        } else {
            if (this.baseView instanceof FormStep) {
                context = ((FormStep) baseView).getContext();
            }
        }

        List<PhoneNumber> phoneNumberList = mPhoneNumberList;
        int phoneTransactionId = mCommTransactionId;
        Gson gson = new Gson();
        // Both ids are sent: the argument as KEY_TRANSACTION_ID and the stored mCommTransactionId
        // as KEY_PHONE_TRANSACTION_ID. The phone list travels as a JSON string made by Gson.
        Intent authenticationIntent = new Intent(context, SMSOtpActivity.class);
        authenticationIntent.putExtra("KEY_LIST_PHONE", gson.toJson(phoneNumberList));
        authenticationIntent.putExtra("OTP_TYPE", "OTP_TYPE_TRANSACTION");
        authenticationIntent.putExtra("KEY_TRANSACTION_ID", commTransactionId);
        authenticationIntent.putExtra("KEY_PHONE_TRANSACTION_ID", phoneTransactionId);
        context.startActivity(authenticationIntent);
        // The invoker goes into a static holder only after the OTP screen has been started.
        AuthInvokerHolder.authInvoker = authenticationInvokerObject;
    }

    public void setAuthenticationValues(boolean isAuthenticationRequired, List<PhoneNumber> phoneNumberList, int commTransactionId) {
        mIsAuthenticationRequired = isAuthenticationRequired;
        mPhoneNumberList = phoneNumberList;
        mCommTransactionId = commTransactionId;
    }

    protected boolean getIsAuthenticationRequired() {
        return mIsAuthenticationRequired;
    }

    public BaseView getBaseView() {
        return baseView;
    }

	public void setBaseView(BaseView baseView) {
		this.baseView = baseView;
	}

	public UserSession getAppSession() {
        return INGApplication.getInstance().appSession;
    }

    public Instantiator getDataFactory() {
        return mDataFactory;
    }

    /**
     * The cast has no check: it works only when baseView is a BaseActivity and throws a
     * ClassCastException otherwise.
     */
    public BaseActivity getBaseActivity() {
        return ((BaseActivity) baseView);
    }
}
