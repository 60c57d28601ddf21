/*
 * Declares Retrofit endpoints for the chat assistant: creating and ending a chat session, a
 * non-secure authorization session, user data, button delivery and answers. Each method returns an
 * unsent Call whose reply is parsed into a CompositionResponse.
 */
package com.dorvevel.ingmobil.api.service;

import com.dorvevel.networking.model.AnswerRequest;
import com.dorvevel.networking.model.AnswerResponse;
import com.dorvevel.networking.model.CreateSessionRequest;
import com.dorvevel.networking.model.CreateSessionResponse;
import com.dorvevel.networking.model.DeliverButtonUrlRequest;
import com.dorvevel.networking.model.GetUserDataRequest;
import com.dorvevel.networking.model.GetUserDataResponse;
import com.dorvevel.networking.model.NonSecureAuthResponse;
import com.dorvevel.networking.model.request.orange_assistant.EmptyResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatBotService {

    /**
     * Ending a session is a GET with SessionId in the query string, and a null id drops the
     * parameter.
     */
    @GET("chatbot/endsession")
    Call<CompositionResponse<EmptyResponse>> endSession(@Query("SessionId") String SessionId);

    @GET("authorization/session/nonsecure/create")
    Call<CompositionResponse<NonSecureAuthResponse>> nonSecureChat();

    @POST("authorization/userdata")
    Call<CompositionResponse<GetUserDataResponse>> getUserData(@Body GetUserDataRequest request);

    @POST("chatbot/createsession")
    Call<CompositionResponse<CreateSessionResponse>> createSession(@Body CreateSessionRequest request);

    @POST("chatbot/getbutton")
    Call<CompositionResponse<EmptyResponse>> deliverButtonUrl(@Body DeliverButtonUrlRequest request);

    /**
     * The secure and plain answer calls take the same AnswerRequest and AnswerResponse and differ
     * only by the secure path segment.
     */
    @POST("chatbot/getanswer/secure")
    Call<CompositionResponse<AnswerResponse>> getAnswerSecure(@Body AnswerRequest request);

    @POST("chatbot/getanswer")
    Call<CompositionResponse<AnswerResponse>> getAnswer(@Body AnswerRequest request);
}
