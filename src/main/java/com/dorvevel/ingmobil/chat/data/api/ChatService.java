package com.dorvevel.ingmobil.chat.data.api;

import com.dorvevel.ingmobil.chat.data.api.pojo.ChatBasicResponse;
import com.dorvevel.ingmobil.chat.data.api.pojo.ChatResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The chat server's API (Retrofit), as ChatManager creates it, written from its caller
 * ChatEventHandler: a chat is requested for the user (his data go with it; the last two fields
 * say whether the assistant handed the chat over, and its session), and is then driven by its
 * service id. Each answer (ChatResponse) carries the transcript's new entries; the agent's further
 * entries also come on the comet channel.
 */
public interface ChatService {

    @FormUrlEncoded
    @POST("service/request-chat")
    Call<ChatResponse> startChat(@Field("firstName") String firstName, @Field("lastName") String lastName,
                                 @Field("email") String email, @Field("subject") String subject,
                                 @Field("userData[Channel]") String channel, @Field("userData[CustomerNo]") String customerNo,
                                 @Field("userData[CustomerID]") String customerId, @Field("userData[CustomerType]") String customerType,
                                 @Field("userData[BirthDate]") String birthDate, @Field("userData[City]") String city,
                                 @Field("userData[MaritalStatus]") String maritalStatus, @Field("userData[Nationality]") String nationality,
                                 @Field("userData[Gender]") String gender, @Field("userData[Occupation]") String occupation,
                                 @Field("userData[UserId]") String userId, @Field("userData[Chanel]") String chanel,
                                 @Field("userData[Category]") String category, @Field("userData[Language]") String language,
                                 @Field("userData[DeviceId]") String deviceId, @Field("userData[DeviceModel]") String deviceModel,
                                 @Field("userData[ActivationId]") String activationId, @Field("userData[AppVersion]") String appVersion,
                                 @Field("userData[OsVersion]") String osVersion, @Field("userData[Corporate]") String corporate,
                                 @Field("userData[LoggedIn]") String loggedIn, @Field("userData[ChatStartTime]") String chatStartTime,
                                 @Field("userData[UnicaSession]") String unicaSession, @Field("userData[GmsUser]") String gmsUser,
                                 @Field("notify_by") String notifyBy, @Field("_verbose") String verbose,
                                 @Field("userData[FromChatBot]") String fromChatBot, @Field("userData[ChatBotSessionId]") String chatBotSessionId);

    @FormUrlEncoded
    @POST("service/{serviceId}/ioperation/send")
    Call<ChatResponse> send(@Path("serviceId") String serviceId, @Field("message") String message, @Field("_verbose") boolean verbose);

    @FormUrlEncoded
    @POST("service/{serviceId}/ioperation/refresh")
    Call<ChatResponse> refresh(@Path("serviceId") String serviceId, @Field("transcriptPosition") int transcriptPosition,
                               @Field("message") String message, @Field("_verbose") boolean verbose);

    @FormUrlEncoded
    @POST("service/{serviceId}/ioperation/start_typing")
    Call<ChatResponse> startTyping(@Path("serviceId") String serviceId, @Field("_verbose") boolean verbose);

    @FormUrlEncoded
    @POST("service/{serviceId}/ioperation/stop_typing")
    Call<ChatResponse> stopTyping(@Path("serviceId") String serviceId, @Field("_verbose") boolean verbose);

    @FormUrlEncoded
    @POST("service/{serviceId}/ioperation/disconnect")
    Call<ChatResponse> disconnect(@Path("serviceId") String serviceId, @Field("_verbose") boolean verbose);

    @GET("service/request-chat-basic")
    Call<ChatBasicResponse> basicChat(@Query("_verbose") boolean verbose);
}
