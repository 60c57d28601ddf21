/*
 * Screen that shows the user's name, a value computed from the app's crypt key and a time, and the
 * date that value belongs to, under a 60-second progress wheel. onCreate builds a
 * SoftOtpPresenter, onCreateView binds the views, and onViewCreated either reuses the time stored
 * in UserSession within the last minute or stores a new one. Confirm submits the value through the
 * presenter. Resend and onDismissed report to the hosting activity, which onAttach requires to
 * implement OnlinePinFragmentListener and onDetach clears. All view work runs only when
 * isAuthorized() is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.customview.ProgressWheel;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RequiredAuthLevel(level = AuthLevelTypeEnum.None)
public class OnlinePinFragment extends BaseFragment implements SoftOtpView {
	public static final java.lang.String TAG = "btg";
	private SoftOtpPresenter presenter;
	/**
	 * Hosting activity, set in onAttach and cleared in onDetach; the click handlers and
	 * onDismissed check it for null before use.
	 */
	private OnlinePinFragmentListener listener;
	private Context context;

	public int getContentView() {
		return 2131493316;
	}

	private ProgressWheel progressWheel;
	private TextView titleText;
	private TextView dateText;
	private Button resendButton;
	private Button confirmButton;

	@Override
	public void onCreate(Bundle items) {
		super.onCreate(items);
		this.context = this.getActivity();
		this.presenter = new SoftOtpPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Views are bound only when authorized, and onViewCreated tests the same condition before
		// it touches these fields.
		if (isAuthorized()) {
			this.progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel_waiting);
			this.titleText = (TextView) view.findViewById(R.id.text_view_title);
			this.dateText = (TextView) view.findViewById(R.id.text_view_message);
			this.resendButton = (Button) view.findViewById(R.id.button_reject);
			this.confirmButton = (Button) view.findViewById(R.id.button_btg_confirm);
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isAuthorized()) {
			INGApplication.getInstance();
			long lastPinGenerationTime = UserSession.getLastPinGenerationTime();
			long currentTimeMillis = System.currentTimeMillis();
			final String data;
			// A value generated within the last minute is reused and its timer resumed
			if (lastPinGenerationTime + 60000L > currentTimeMillis) {
				// Example: a time stored at 100000 ms with now at 130000 ms gives 160000 > 130000,
				// so the stored time is formatted again and the wheel resumes with 30000 ms
				// elapsed. From 160000 ms on, a new time is stored.
				data = formatTime(lastPinGenerationTime);
				this.progressWheel.setTimer(60);
				this.progressWheel.resumeTimer(currentTimeMillis - lastPinGenerationTime);
			} else {
				data = formatTime(currentTimeMillis);
				// Moving the local to now keeps the date text below in step with the value just
				// made.
				lastPinGenerationTime = currentTimeMillis;
				INGApplication.getInstance();
				UserSession.setLastPinGenerationTime(currentTimeMillis);
				this.progressWheel.setTimer(60);
				this.progressWheel.startTimer();
			}

			this.titleText.setText(INGApplication.getInstance().appSession.userName);
			// The date is shown as day, full month name, year and 24-hour time, with Turkish month
			// names.
			SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("tr"));
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(lastPinGenerationTime);
			this.dateText.setText(format.format(calendar.getTime()));

			this.resendButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// The timer stops before the listener hears of it; confirm stops it the same
					// way.
					OnlinePinFragment.this.progressWheel.stopTimer();
					if (OnlinePinFragment.this.listener != null) {
						OnlinePinFragment.this.listener.onResendRequested(false);
						OnlinePinFragment.this.listener.onFinished();
					}
				}
			});
			this.confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					OnlinePinFragment.this.progressWheel.stopTimer();
					// data was fixed in onViewCreated and is null if formatTime failed there.
					OnlinePinFragment.this.presenter.submitSoftOtp(true, data);
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.progressWheel.stopTimer();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that does not implement the listener fails at attach time, with a message naming
		// the activity.
		try {
			this.listener = (OnlinePinFragmentListener) activity;
		} catch (ClassCastException exception) {
			throw new ClassCastException(activity.toString() + " must implement OnOnlinePinFragmentListener");
		}
	}

	public void onDetach() {
		super.onDetach();
		// With the reference cleared, clicks and onDismissed after detaching send no callbacks.
		this.listener = null;
	}

	public void showWaitingDialog() {
	}

	public void dismissWaitingDialog() {
	}

	public void onError(INGError error) {
		this.showErrorMessage(error, true);
	}

	private static String formatTime(long timestamp) {
		String date = null;

		try {
			DateFormatter.getInstance();
			// Receives the crypt key and whole seconds, e.g. 130500 ms becomes 130; any exception
			// is swallowed and null is returned.
			date = DateFormatter.format(INGApplication.getInstance().crypt.getKey(), timestamp / 1000L);
		} catch (Exception ignored) {
		}

		return date;
	}

	public interface OnlinePinFragmentListener {
		void onFinished();

		void onResendRequested(boolean remote);
	}

	@Override
	public final void onDismissed() {
		if (this.listener != null) {
			// Passes true here, where the resend button passes false; both cases then call
			// onFinished.
			this.listener.onResendRequested(true);
			this.listener.onFinished();
		}
	}
}
