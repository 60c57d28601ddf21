/*
 * Sends profile picture updates and deletions to the API. Each method fills a request with the
 * session's request header, calls onBeforeRequest, then posts the request as JSON to a path under
 * the client's base URL along with an anonymous success handler and error listener. Both listeners
 * call onAfterRequest before the outcome method or onResponseError. A throw while building or
 * posting ends in the same two calls a failed response produces, with the exception wrapped in a
 * VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.ImageInsertTypeEnum;
import com.dorvevel.networking.model.mbr.ImageModel;
import com.dorvevel.networking.model.request.user_operations.DeleteProfilePictureRequest;
import com.dorvevel.networking.model.request.user_operations.UpdateProfilePictureRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateProfilePictureResponse;

public final class ProfilePictureManager {
	public final void updateProfilePicture(ImageModel model, final ProfilePictureCallback callback) {
		UpdateProfilePictureRequest request = new UpdateProfilePictureRequest();
		request.setImageModel(model);
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		callback.onBeforeRequest();
		// onBeforeRequest has already run. If building or sending the request throws, the catch
		// logs it and the callback gets onAfterRequest and onResponseError.
		try {
			ApiService apiService = INGApplication.getInstance().apiClient;
			JsonResponseHandler responseHandler = new JsonResponseHandler() {
				@Override
				public final void handleResponse(Object result) {
					// The first cast runs before onAfterRequest and the second after it: a result
					// that is not a CompositionResponse throws before the callback hears anything,
					// while a wrong inner type throws after onAfterRequest and skips
					// onProfilePictureUpdated.
					CompositionResponse compositionResponse = (CompositionResponse)result;
					callback.onAfterRequest();
					callback.onProfilePictureUpdated((UpdateProfilePictureResponse)compositionResponse.getResponse());
					return;
				}
			};
			RequestErrorListener errorHandler = new RequestErrorListener() {
				@Override
				public final void onErrorResponse(VolleyError error) {
					callback.onAfterRequest();
					callback.onResponseError(error);
					return;
				}
			};
			apiService.client.postJson(apiService.baseUrl + "/user/profilepicture", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), responseHandler, errorHandler, request.getResponseType());
		} catch(Exception e) {
			this.getClass().getName();
			e.getMessage();
			ErrorLogger.logInfo();
			callback.onAfterRequest();
			callback.onResponseError(new VolleyError(e));
		}
	}

	/**
	 * The image is named by its ID and insert type together; the success result is not read, so
	 * the callback only learns that the request completed.
	 */
	public final void deleteProfilePicture(String id, ImageInsertTypeEnum insertType, final ApiCompletionCallback callback) {
		DeleteProfilePictureRequest request = new DeleteProfilePictureRequest();
		request.setHeader(INGApplication.getInstance().appSession.requestHeader);
		request.setImageID(id);
		request.setImageInsertType(insertType);
		// Called before the try, so a throw from onBeforeRequest itself reaches the caller instead
		// of the catch below.
		callback.onBeforeRequest();
		try {
			ApiService apiService = INGApplication.getInstance().apiClient;
			JsonResponseHandler responseHandler = new JsonResponseHandler() {
				@Override
				public final void handleResponse(Object result) {
					callback.onAfterRequest();
					callback.onCompleted();
					return;
				}
			};

			RequestErrorListener errorHandler = new RequestErrorListener() {
				@Override
				public final void onErrorResponse(VolleyError error) {
					callback.onAfterRequest();
					callback.onResponseError(error);
					return;
				}
			};
			apiService.client.postJson(apiService.baseUrl + "/user/profilepicture/delete", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), responseHandler, errorHandler, request.getResponseType());
		} catch(Exception e) {
			this.getClass().getName();
			e.getMessage();
			ErrorLogger.logInfo();
			callback.onAfterRequest();
			callback.onResponseError(new VolleyError(e));
		}
	}
}
