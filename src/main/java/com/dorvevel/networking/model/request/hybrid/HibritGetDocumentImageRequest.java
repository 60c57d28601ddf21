/*
 * Request for a document image identified by a document number, a catalog, a type, an id and a
 * token, each sent under its annotated JSON key. All five fields are object types and stay null
 * until their setters run. The reply is parsed as HibritResponse wrapping
 * HibritGetDocumentImageResponse.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.hybrid.HibritGetDocumentImageResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.lang.reflect.Type;

public class HibritGetDocumentImageRequest extends HibritRequest {

    /**
     * The JSON key comes from the annotation, not the field name, so renaming a field leaves the
     * wire format unchanged but editing an annotation string changes it.
     */
    @SerializedName("GlifDocumentNo")
    private Long glifDocumentNo;

    @SerializedName("DocumentCatalog")
    private String documentCatalog;

    /**
     * A boxed Long, so an unset id is null rather than 0 and, under Gson's default settings, is
     * left out of the JSON.
     */
    @SerializedName("HibritId")
    private Long hibritId;

    @SerializedName("DocumentType")
    private String documentType;

    /**
     * The field name is capitalized, unlike its siblings; the getter and setter below are the only
     * access to it.
     */
    @SerializedName("Token")
    private String Token;

    @Override
    public Type getResponseType() {
        return new TypeToken<HibritResponse<HibritGetDocumentImageResponse>>() {
        }.getType();
    }

    public String getDocumentCatalog() {
        return documentCatalog;
    }

    public void setDocumentCatalog(String documentCatalog) {
        this.documentCatalog = documentCatalog;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public Long getGlifDocumentNo() {
        return glifDocumentNo;
    }

    public void setGlifDocumentNo(Long glifDocumentNo) {
        this.glifDocumentNo = glifDocumentNo;
    }

    public Long getHibritId() {
        return hibritId;
    }

    public void setHibritId(Long hibritId) {
        this.hibritId = hibritId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
