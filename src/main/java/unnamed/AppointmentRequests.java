/*
 * Static entry points for appointment calls on NetworkManager's mobile IVR service. Each method
 * first calls the listener's onBeforeRequest, then enqueues the call with a ResponseCallback built
 * on the same listener. That callback's onSuccess unwraps the CompositionResponse and passes the
 * typed body on, or null when the response is null. The nested listener interfaces all extend
 * RequestListener. RefreshCallback here, and the callbacks in separate classes, each pair a result
 * listener with a RequestListener handed to the base callback.
 */
package unnamed;

import com.dorvevel.networking.model.request.mobile_ivr.CancelIVRAppointmentRequest;
import com.dorvevel.networking.model.request.mobile_ivr.GetActiveAppointmentInfoResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetAppointmentAvailableSlotsResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetIVROperationsResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetWaitingTimeResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class AppointmentRequests {
	
	public static void loadAvailableSlots(final AvailableSlotsListener listener) {
		// Runs before enqueueing, so the listener hears of the request before any response can
		// reach it.
		listener.onBeforeRequest();

		NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.getMobileIVRService().getAppointmentAvailableSlots().enqueue(new ResponseCallback(listener) {
			@Override public final void onSuccess(Object response) {
				CompositionResponse compositionResponse = (CompositionResponse) response;
				// A null CompositionResponse gives null. A non-null one is cast, so a body of
				// another type throws ClassCastException.
				listener.onAvailableSlotsLoaded(compositionResponse != null ? ((GetAppointmentAvailableSlotsResponse) compositionResponse.getResponse()) : null);
			}
		});
	}

	public static void loadActiveAppointment(final ActiveAppointmentListener listener) {
		listener.onBeforeRequest();

		NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.getMobileIVRService().getActiveAppointmentInfo().enqueue(new ResponseCallback(listener) {
			@Override public final void onSuccess(Object response) {
				CompositionResponse compositionResponse = (CompositionResponse) response;
				listener.onActiveAppointmentLoaded(compositionResponse != null ? ((GetActiveAppointmentInfoResponse) compositionResponse.getResponse()) : null);
			}
		});
	}

	public static void cancelAppointment(Integer ivrAppointmentId, final CancelListener listener) {
		listener.onBeforeRequest();

		CancelIVRAppointmentRequest request = new CancelIVRAppointmentRequest(ivrAppointmentId);

		NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.getMobileIVRService().cancelIVRAppointment(request).enqueue(new ResponseCallback(listener) {
			@Override public final void onSuccess(Object response) {
				// The response body is ignored, and success alone triggers onCancelled.
				listener.onCancelled();
			}
		});
	}

	public static final class RefreshCallback extends ResponseCallback {

		final AppointmentRequests.RefreshListener listener;

		/**
		 * Takes two listeners: requestListener goes to the base callback, and listener only
		 * receives onRefreshed.
		 */
		public RefreshCallback(AppointmentRequests.RefreshListener listener, RequestListener requestListener) {
			super(requestListener);
			this.listener = listener;
		}

		@Override public final void onSuccess(Object response) {
			listener.onRefreshed();
		}
	}

	public interface RefreshListener
	extends RequestListener {
		void onRefreshed();
	}

	public interface CancelListener
	extends RequestListener {
		void onCancelled();
	}

	public interface ActiveAppointmentListener
	extends RequestListener {
		void onActiveAppointmentLoaded(GetActiveAppointmentInfoResponse response);
	}

	public interface AvailableSlotsListener
	extends RequestListener {
		void onAvailableSlotsLoaded(GetAppointmentAvailableSlotsResponse response);
	}

	public interface ReloadListener
	extends RequestListener {
		void onReloaded();
	}

	public interface IvrOperationsListener
	extends RequestListener {
		void onIvrOperationsLoaded(GetIVROperationsResponse getIVROperationsResponse);
	}

	public interface WaitingTimeListener
	extends RequestListener {
		void onWaitingTimeLoaded(GetWaitingTimeResponse getWaitingTimeResponse);
	}
}
