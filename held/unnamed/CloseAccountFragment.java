/*
 * Hosts one step of the close-account flow: a ListView for reasons and a button bar with previous
 * and confirm. The buttons are relayed to the activity's StepCallback as onBack and onNext. The
 * close type comes from the arguments and is read in onCreate, before super.onCreate runs, so it
 * is already set when onCreateView checks it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.CloseAccountType;

import java.util.List;

public final class CloseAccountFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener {

	private StepCallback listener;
	private CloseAccountType closeAccountType;
	public List<ExternalMenuItem> closingReasonItems;
	public ListView listView;
	
	public static CloseAccountFragment newInstance(final CloseAccountType closeAccountType) {
		final CloseAccountFragment fragment = new CloseAccountFragment();
		final Bundle arguments = new Bundle();
		arguments.putSerializable("key_close_account_type", closeAccountType);
		fragment.setArguments(arguments);
		
		return fragment;
	}
	
	@Override
	public int getContentView() {
		return R.layout.close_account_main_layout;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		
		if (isAuthorized()) {
			
			listView = (ListView) v.findViewById(R.id.close_account_main_reaons_listview);
			
			SectionButtonsView buttonsLayout = (SectionButtonsView) v.findViewById(R.id.section_buttons_layout);
            buttonsLayout.setOnSectionButtonsListener(this);
            
            buttonsLayout.setConfirmText(getString(R.string.close_account_button));
            buttonsLayout.setPreviousText(getString(R.string.previous));
            
            // The bar starts in the WITH_PREVIOUS state. For ORANGE closures the code below
            // overrides this with CONFIRM_ENABLED and hides the forward indicator.
            buttonsLayout.setState(SectionButtonsView.ButtonState.WITH_PREVIOUS);
            
            if (closeAccountType.equals(CloseAccountType.ORANGE)) {
            	buttonsLayout.setConfirmText(getString(R.string.close_account_button));
            	buttonsLayout.setState(SectionButtonsView.ButtonState.CONFIRM_ENABLED);
            	buttonsLayout.hideForwardIndicator();
            }
            
		}
		
		return v;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		final Bundle arguments = getArguments();
		// If there are no arguments, closeAccountType stays null.
		if (arguments != null) {
			closeAccountType = (CloseAccountType) arguments.getSerializable("key_close_account_type");
		}
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		
		// Button events reach the host only when it implements StepCallback.
		if (context instanceof StepCallback) {
			listener = (StepCallback) context;
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		listener = null;
	}

	/**
	 * While no StepCallback host is attached, forward and previous presses are ignored.
	 */
	@Override
	public void onForwardClicked() {
		if (listener != null) {
			listener.onNext();
		}
	}

	@Override
	public void onPreviousClicked() {
		if (listener != null) {
			listener.onBack();
		}
	}
}
