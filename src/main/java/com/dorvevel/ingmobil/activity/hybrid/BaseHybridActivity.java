/*
 * Shared base for the hybrid screens that turns Volley failures into INGError values and reports
 * errors for analytics. parseError reads the response body's Header object for a message and code
 * and falls back to a network error when neither is found. trackError maps a flow position to a
 * screen name and, for HybridActivity instances only, passes it on with the error's code and
 * message as attributes.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.ResponseHeader;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;

public abstract class BaseHybridActivity extends BaseActivity {

    public INGError parseError(VolleyError error) {

        ResponseHeader responseHeader = parseResponseHeader(error);
        INGError ingError = new INGError(INGErrorType.OTHER);

        if (error.getMessage() != null) {
            ingError.setExtra(error.getMessage());
        }

        // Both stay null when there is no response body, the body is not JSON, or it lacks a
        // Header; that case becomes NETWORK, while a server header keeps type OTHER with its
        // message and code.
        if (responseHeader.getResponseCode() == null && responseHeader.getResponseMessage() == null) {
            ingError.setType(INGErrorType.NETWORK);
        } else {
            if (responseHeader.getResponseMessage() != null) {
                ingError.setMessage(responseHeader.getResponseMessage());
            }

            if (responseHeader.getResponseCode() != null) {
                ingError.setErrorCode(responseHeader.getResponseCode());
            }
        }

        ingError.toString();
        ErrorLogger.logInfo();

        return ingError;
    }

    /**
     * Never returns null: a null error or a missing body gives an empty header.
     */
    private static ResponseHeader parseResponseHeader(VolleyError error) {
        ResponseHeader responseHeader = new ResponseHeader();
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // The body is decoded with the platform default charset; the message is read
                // before the code, so a Header with ResponseMessage but no ResponseCode keeps the
                // message when getString throws on the missing code.
                JSONObject jsonError = new JSONObject(new String(error.networkResponse.data));
                responseHeader.setResponseMessage(jsonError.getJSONObject("Header").getString("ResponseMessage"));
                responseHeader.setResponseCode(jsonError.getJSONObject("Header").getString("ResponseCode"));
            } catch (JSONException ignored) {
                ErrorLogger.logInfo();
            }
        }
        return responseHeader;
    }

    public void trackError(INGError error, FlowActivityPosition position) {

        HashMap<String, Object> attributes = new HashMap<>();
        if (error.getErrorCode() != null) {
            attributes.put("code", error.getErrorCode());
        }
        if (error.getMessage() != null) {
            attributes.put("message", error.getMessage());
        }

        String screenName;
        // A null position is treated as ApplicationStartPage, so it reports as
        // basvuru_kisiselbilgi; positions with no case fall to hata.
        FlowActivityPosition errorPosition = position == null ? FlowActivityPosition.ApplicationStartPage : position;
        switch (errorPosition) {
            case ApplicationStartPage:
            case CustomerInformationDetailsPage:
                screenName = "basvuru_kisiselbilgi";
                break;
            case CustomerContactDetailsPage:
                screenName = "basvuru_iletisimbilgi";
                break;
            case ProductSelectionPage:
            case CreditCardDetailsPage:
                screenName = "urun_detaylari";
                break;
            case LoanDetailsPage:
                screenName = "kredi_detaylari";
                break;
            case ContractConfirmationPage:
                screenName = "sozlesmelistesi";
                break;
            case ConclusionPage:
                screenName = "urun_acilisi";
                break;
            default:
                screenName = "hata";
        }

        // Other subclasses compute the name and attributes but report nothing.
        if (this instanceof HybridActivity) {
            ((HybridActivity) this).trackAdobeState(screenName, attributes);
        }
    }

    @Override
    public boolean shouldPauseClientTimer() {
        return true;
    }
}
