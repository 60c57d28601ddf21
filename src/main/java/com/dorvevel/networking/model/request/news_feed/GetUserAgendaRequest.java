/*
 * A request that carries a single date. getResponseType tells the caller to parse the reply as a
 * CompositionResponse wrapping GetUserAgendaResponse.
 */
package com.dorvevel.networking.model.request.news_feed;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.news_feed.GetUserAgendaResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class GetUserAgendaRequest extends CompositionRequest {
    /**
     * The JSON key is TransactionDate, whatever the Java spelling. The field is public, so it can
     * be set without going through the setter.
     */
    @SerializedName("TransactionDate")
    public Date rransactionDate;

    public Date getRransactionDate() {
        return rransactionDate;
    }

    public void setRransactionDate(Date rransactionDate) {
        this.rransactionDate = rransactionDate;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetUserAgendaResponse>>() {
        }.getType();
    }
}
