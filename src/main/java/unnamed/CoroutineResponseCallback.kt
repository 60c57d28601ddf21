/*
 * Turns a Retrofit callback into the result of a suspended coroutine by resuming the held
 * continuation from whichever callback fires. A success resumes with the response body; everything
 * else resumes with a ServiceException holding an error. Transport failures get a network-type
 * error, and non-200 replies get one carrying the HTTP status plus, when the error body parses,
 * the header's message and code.
 */
package unnamed

import com.google.gson.Gson
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.INGErrorType
import com.dorvevel.networking.model.response.CompositionResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CoroutineResponseCallback<T>(private val continuation: Continuation<CompositionResponse<T>>): Callback<CompositionResponse<T>> {

    override fun onFailure(call: Call<CompositionResponse<T>>, t: Throwable) {
        val ingError = INGError(INGErrorType.NETWORK)
        continuation.resumeWithException(ServiceException(ingError))
    }

    override fun onResponse(call: Call<CompositionResponse<T>>, response: Response<CompositionResponse<T>>) {
        if (response.code() == 200) {
            // Only status 200 counts as success, so another 2xx code such as 204 takes the error
            // path; the body is asserted non-null here.
            continuation.resume(response.body()!!)
        } else {
            val ingError = INGError("")
            ingError.httpStatusCode = response.code()
            // take the message and code from the error body's header when there is one
            response.errorBody()?.let {
                try {
                    val body =
                        Gson().fromJson(it.string(), CompositionResponse::class.java)
                    body.getHeader()?.let { header ->
                        ingError.message = header.getResponseMessage()
                        ingError.errorCode = header.getResponseCode()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            continuation.resumeWithException(ServiceException(ingError))
        }
    }

}
