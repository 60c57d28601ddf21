package unnamed

import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.response.CompositionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import kotlin.coroutines.suspendCoroutine

/**
 * Runs the call and suspends until it finishes. Any failure comes back as a
 * response that only carries the error.
 */
suspend fun <T> Call<CompositionResponse<T>>.awaitCall(): CompositionResponse<T> =
    withContext(Dispatchers.IO) {
        // suspendCoroutine hands back the callback's result or rethrows its exception here, and
        // the catch below turns that exception into an error response.
        return@withContext try {
            suspendCoroutine<CompositionResponse<T>> { cont ->
                this@awaitCall.enqueue(CoroutineResponseCallback(cont))
            }
        } catch (ex: Exception) {
            // Only a ServiceException carries a real error. Any other exception becomes a bare
            // INGError, so no failure escapes this function.
            val error = if (ex is ServiceException) ex.error else INGError("")
            val response = CompositionResponse<T>()
            response.error = error
            response
        }
    }

/**
 * Launches the service call, shows the waiting dialog while it runs and hands
 * an error to the view or the response to [success].
 */
fun <T> CoroutineScope.callService(
    view: BaseView?,
    success: (data: T) -> Unit,
    service: suspend () -> CompositionResponse<T>,
) {
    launch {
        view?.showWaitingDialog()
        val compositionResponse = service.invoke()
        // The dialog is dismissed before either handler runs. Error and response are checked
        // separately, so a response carrying both reaches both handlers.
        view?.dismissWaitingDialog()

        compositionResponse.error?.let {
            view?.onError(it)
        }

        compositionResponse.response?.let {
            success.invoke(it)
        }
    }
}
