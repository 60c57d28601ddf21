package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritPostDocumentUpdateResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.common.hybrid.Document;

import java.util.ArrayList;
import java.lang.reflect.Type;

/**
 * Sends the approved documents and the address they are mailed to (written from its interactor's calls).
 */
public class HibritPostDocumentUpdateRequest extends HibritRequest {

    @SerializedName("Token")
    private String token;

    @SerializedName("Email")
    private String email;

    @SerializedName("Documents")
    private ArrayList<Document> documents;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDocuments(ArrayList<Document> documents) {
        this.documents = documents;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritPostDocumentUpdateResponse>>() {
        }.getType();
    }
}
