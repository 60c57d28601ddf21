/*
 * Sends no fields of its own and only declares that its reply is a CompositionResponse wrapping
 * GetNewsFeedLoansResponse.
 */
package com.dorvevel.networking.model.request.news_feed;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.news_feed.GetNewsFeedLoansResponse;

import java.lang.reflect.Type;

public class GetNewsFeedLoansRequest extends CompositionRequest{

    @Override
    public Type getResponseType() {
        // Without the trailing braces TypeToken cannot be built here, since the type argument is
        // taken from the subclass.
        return new TypeToken<CompositionResponse<GetNewsFeedLoansResponse>>(){}.getType();
    }
}
