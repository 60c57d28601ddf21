/*
 * Shows three action buttons and reports which one was tapped to a Listener supplied by the
 * hosting context. newInstance stores the from-my-page flag in the arguments, and onViewCreated
 * reads it back, wires the buttons and, when the flag is set, hides the third button. onAttach
 * keeps the context as listener only if it implements Listener, and onDetach clears it, so taps
 * outside that window are dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.IngButtonView;

import pl.droidsonroids.gif.GifImageView;

public final class ConfirmChoiceFragment extends BaseFragment implements View.OnClickListener {

	private static final String PARAM_IS_FROM_MY_PAGE = "PARAM_IS_FROM_MY_PAGE";

	private ConfirmChoiceFragment.Listener listener;
	private boolean fromMyPage;
	private IngButtonView firstButton;
	private IngButtonView secondButton;
	private IngButtonView thirdButton;
	private GifImageView gifImage;

	// -------------------------------------------------------------------------
	// Static methods

	public static ConfirmChoiceFragment newInstance(boolean isFromMyPage) {
		// The flag goes into the arguments bundle rather than a field, so it is still there when
		// the system recreates the fragment.
		Bundle arg = new Bundle();
		arg.putBoolean(PARAM_IS_FROM_MY_PAGE, isFromMyPage);

		ConfirmChoiceFragment result = new ConfirmChoiceFragment();
		result.setArguments(arg);
		return result;
	}

	// -------------------------------------------------------------------------
	// Base methods

	@Override
	public int getContentView() {
		return R.layout.fragment_confirm_choice;
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		// Without arguments fromMyPage keeps its default false, so all three buttons stay visible.
		if (getArguments() != null) {
			fromMyPage = getArguments().getBoolean(PARAM_IS_FROM_MY_PAGE);
		}

		if (rootView != null) {
			firstButton = (IngButtonView) rootView.findViewById(R.id.firstButton);
			secondButton = (IngButtonView) rootView.findViewById(R.id.secondButton);
			thirdButton = (IngButtonView) rootView.findViewById(R.id.thirdButton);
			gifImage = (GifImageView) rootView.findViewById(R.id.gifImage);

			firstButton.setOnClickListener(this);
			secondButton.setOnClickListener(this);
			thirdButton.setOnClickListener(this);

			// GONE removes the third button from the layout rather than just hiding it, and the
			// second button's bottom line is turned on in its place.
			if (fromMyPage) {
				thirdButton.setVisibility(View.GONE);
				secondButton.setBottomLineVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// A context that does not implement Listener leaves listener null, and onClick then
		// ignores every tap.
		if (context instanceof ConfirmChoiceFragment.Listener) {
			listener = (ConfirmChoiceFragment.Listener) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onClick(View view) {
		if (listener == null) {
			return;
		}

		// All three buttons share this handler and are told apart by view id; any other id falls
		// through to default.
		switch (view.getId()) {
			case R.id.firstButton:
				listener.onFirstAction();
				break;
			case R.id.secondButton:
				listener.onSecondAction();
				break;
			case R.id.thirdButton:
				listener.onThirdAction();
				break;
			default:
				break;
		}
	}

	// -------------------------------------------------------------------------
	// Inner classes

	public interface Listener {
		void onFirstAction();

		void onSecondAction();

		void onThirdAction();
	}
}
