/*
 * Waiting screen that computes a value from the app's crypt key and the current time, submits it
 * once through SoftOtpPresenter and shows it under a 60-second progress wheel. onCreateView binds
 * the views, picks the corporate or standard message, and either shows everything at once or runs
 * a chain of fade animations. onViewCreated then reuses the time stored in UserSession if it is
 * under a minute old, or makes, stores and submits a new value. The button asks for confirmation
 * before deleting the value through the presenter, resetting app state and restarting activation
 * in a fresh task. All view work is skipped unless isAuthorized() is true.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.customview.ProgressWheel;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class ActivationWaitFragment extends BaseFragment implements SoftOtpSubmitView, View.OnClickListener {
	public static final java.lang.String TAG = "btf";
	private Context context;

	public int getContentView() {
		return R.layout.fragment_activation_wait;
	}

	private ProgressWheel progressWheel;
	private TextView countdownText;
	private TextView messageText;
	private IngButtonView resendButton;
	private SoftOtpPresenter presenter;

	@Override
	public void onCreate(Bundle items) {
		super.onCreate(items);
		this.context = this.getActivity();
		this.presenter = new SoftOtpPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (isAuthorized()) {
			this.progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel_waiting);
			this.countdownText = (TextView) rootView.findViewById(R.id.text_view_countdown);
			this.messageText = (TextView) rootView.findViewById(R.id.text_view_message);
			this.resendButton = (IngButtonView) rootView.findViewById(R.id.button_btf_resend);
			this.resendButton.setButtonText(this.getString(R.string.btn_confirm));
			// The fragment is the click listener itself, and onClick filters on this button's id.
			this.resendButton.setOnClickListener(this);
			// True only when arguments exist and carry DISABLE_ANIMATION set to true. Without
			// arguments the animation runs.
			boolean disableAnimation = this.getArguments() != null && this.getArguments().getBoolean("DISABLE_ANIMATION");
			if (this.isCorpUser()) {
				this.messageText.setText(this.getString(R.string.waiting_message_corp));
			} else {
				this.messageText.setText(this.getString(R.string.waiting_message));
			}

			if (disableAnimation) {
				// With animation off, the message and the wheel appear at once, and the countdown
				// text keeps its layout visibility.
				this.messageText.setVisibility(View.VISIBLE);
				this.progressWheel.setVisibility(View.VISIBLE);
			} else {
				// Chained animations: countdown, then progress wheel fade in/out, then message fade in/out
				final Animation countdownFadeIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.countdown_fade_in);
				// Each step loads its own Animation object because each one carries a different
				// listener that starts the next step. setAnimationListener replaces any earlier
				// listener, so one shared object could not drive them all.
				final Animation progressFadeIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.countdown_fade_in);
				final Animation progressFadeOut = AnimationUtils.loadAnimation(this.getContext(), R.anim.countdown_fade_out);
				final Animation messageFadeIn = AnimationUtils.loadAnimation(this.getContext(), R.anim.countdown_fade_in);
				final Animation messageFadeOut = AnimationUtils.loadAnimation(this.getContext(), R.anim.countdown_fade_out);
				// Order: the countdown fades in, the wheel becomes visible and fades in then out,
				// then the message becomes visible and fades in then out. messageFadeOut has no
				// listener, so the chain ends there.
				this.countdownText.startAnimation(countdownFadeIn);
				countdownFadeIn.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						ActivationWaitFragment.this.progressWheel.startAnimation(progressFadeIn);
						ActivationWaitFragment.this.progressWheel.setVisibility(View.VISIBLE);
					}
				});
				progressFadeIn.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						ActivationWaitFragment.this.progressWheel.startAnimation(progressFadeOut);
					}
				});
				progressFadeOut.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						ActivationWaitFragment.this.messageText.startAnimation(messageFadeIn);
						ActivationWaitFragment.this.messageText.setVisibility(View.VISIBLE);
					}
				});
				messageFadeIn.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						ActivationWaitFragment.this.messageText.startAnimation(messageFadeOut);
					}
				});
			}
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isAuthorized()) {
			INGApplication.getInstance();
			// Read once. The formatted value, not this time, is what gets displayed.
			final long lastPinGenerationTime = UserSession.getLastPinGenerationTime();
			long currentTimeMillis = System.currentTimeMillis();
			String date;
			// A value generated within the last minute is reused and its timer resumed
			if (lastPinGenerationTime + 60000L > currentTimeMillis) {
				// Example: stored at 100000 ms with now at 145000 ms, so the same time is
				// formatted again, nothing is resubmitted, and the wheel resumes 45000 ms in.
				date = formatTime(lastPinGenerationTime);
				this.progressWheel.setTimer(60);
				this.progressWheel.resumeTimer(currentTimeMillis - lastPinGenerationTime);
			} else {
				date = formatTime(currentTimeMillis);
				// If formatting fails, the time is not stored and nothing is submitted, so the
				// next view creation tries again. The timer starts either way.
				if (date != null) {
					INGApplication.getInstance();
					UserSession.setLastPinGenerationTime(currentTimeMillis);
					// Submitted with false; the confirm button in OnlinePinFragment passes true.
					this.presenter.submitSoftOtp(false, date);
				}
				this.progressWheel.setTimer(60);
				this.progressWheel.startTimer();
			}

			this.countdownText.setText(date);
		}
	}

	/**
	 * Formats whole seconds (timestamp / 1000) using the application's crypt key. Any exception
	 * is logged and yields null, and setText(null) leaves the text empty.
	 */
	private static String formatTime(long timestamp) {
		String date = null;

		try {
			DateFormatter.initialize();
			// generateTimeOtp receives whole seconds, e.g. 145999 ms becomes 145.
			date = DateFormatter.generateTimeOtp(INGApplication.getInstance().crypt.getKey(), timestamp / 1000L);
		} catch (Exception e) {
			// The failure is logged under TAG and not rethrown; onViewCreated tests the result for
			// null.
			Log.e(TAG, "Time value could not be formatted", e);
		}

		return date;
	}

	@Override
	public void onClick(View v) {
		// isAdded() guards the getString calls, which throw when the fragment is not attached to
		// an activity.
		if (v.getId() == R.id.button_btf_resend && this.isAdded()) {
			this.createAlertDialog(this.getString(R.string.alert_title_warning),
					this.getString(R.string.resend_question),
					this.getString(R.string.btn_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Steps run in this order: delete through the presenter, close the
							// dialog, reset app state, then start activation.
							ActivationWaitFragment.this.presenter.deleteSoftOtp();
							dialog.dismiss();
							INGApplication.getInstance().appSession.resetAppState(ActivationWaitFragment.this.getActivity());
							Intent intent = new Intent(ActivationWaitFragment.this.getActivity(), StartActivationActivity.class);
							// NEW_TASK with CLEAR_TASK clears the current task's activities, so
							// the activation screen starts as the only one.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							ActivationWaitFragment.this.startActivity(intent);
						}
					},
					this.getString(R.string.btn_no),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					},
					false)
					.show();
		}
	}

	/**
	 * Does nothing, because this fragment holds no listener to notify.
	 */
	@Override
	public final void onDismissed() {
	}
}
