/*
 * Declares no body fields; the override tells callers to read the reply as a CompositionResponse
 * carrying a GetNewsFeedMoneyTransfersResponse.
 */
package com.dorvevel.networking.model.request.news_feed;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.news_feed.GetNewsFeedMoneyTransfersResponse;

import java.lang.reflect.Type;

public class GetNewsFeedMoneyTransfersRequest extends CompositionRequest{
    @Override
    public Type getResponseType() {
        // Returns the parameterized type, not the raw CompositionResponse class, so the inner list
        // keeps its element type.
        return new TypeToken<CompositionResponse<GetNewsFeedMoneyTransfersResponse>>(){}.getType();
    }
}
