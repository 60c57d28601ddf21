/*
 * Pairs a DetailPageExportModel with an email address so that both go out in one request body
 * under the keys DetailPage and EmailAddress. It names
 * CompositionResponse<SendEmailExportedPageResponse> as the reply type.
 */
package com.dorvevel.networking.model.request.common;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.DetailPageExportModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.common.SendEmailExportedPageResponse;

import java.lang.reflect.Type;

public class SendEmailExportedPageRequest extends CompositionRequest {

    /**
     * Sent as a nested value under DetailPage rather than flattened into the top-level body.
     */
    @SerializedName("DetailPage")
    private DetailPageExportModel detailPage;

    @SerializedName("EmailAddress")
    private String emailAddress;

    public DetailPageExportModel getDetailPage() {
        return detailPage;
    }

    public void setDetailPage(DetailPageExportModel detailPage) {
        this.detailPage = detailPage;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public Type getResponseType() {
        // The anonymous subclass keeps the generic argument, so the reply is parsed into
        // SendEmailExportedPageResponse.
        return new TypeToken<CompositionResponse<SendEmailExportedPageResponse>>() {
        }.getType();
    }
}
