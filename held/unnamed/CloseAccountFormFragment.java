/*
 * Shows the account being closed, lets the user pick a closing reason from a side list, and passes
 * the choice and the final submit to the hosting activity. newInstance stores the account in the
 * arguments and onCreate reads it back. onCreateView looks up the views only while isAuthorized()
 * holds, and onViewCreated then binds them and wires the click handlers. setClosingReasons must
 * run before the reason row is tapped, because the side list is built from reasonLabels and the
 * picked index is looked up in closingReasons. Host callbacks go through listener, reasonListener
 * and formListener, and onAttach sets each one only when the context implements that interface.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.networking.model.common.AccountClosingReason;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccountType;
import com.dorvevel.networking.model.common.CloseAccountType;

import java.util.ArrayList;
import java.util.List;

public final class CloseAccountFormFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener {
	
	private AccountItemView accountItemView;
	public AccountItemView arrowAccountView;
	private TextView reasonText;
	private SectionButtonsView buttons;
	
	private FormFragment.FormActionListener formListener;
	private CloseAccountReasonFragment.ClosingReasonListener reasonListener;
	
	private AccountListItem accountItem;
	private CloseAccountType closeType;
	
	private Refreshable listener;
	private AccountClosingReason selectedReason;
	/**
	 * Stays -1 until a reason is picked. It is passed to the side list as the current selection
	 * and then replaced by the position the list returns.
	 */
	private int selectedIndex = -1;

	/**
	 * setClosingReasons fills this with one label per reason, in the same order, so an index here
	 * also indexes closingReasons.
	 */
	private ArrayList<Object> reasonLabels;
	private List<AccountClosingReason> closingReasons;
	public AccountListItem selectedAccount;
	
	/**
	 * The account is packed under the "accountItem" key so that onCreate can restore it when the
	 * framework recreates the fragment.
	 */
	public static CloseAccountFormFragment newInstance(final AccountListItem accountItem) {
		final CloseAccountFormFragment fragment = new CloseAccountFormFragment();
		final Bundle arguments = new Bundle();
		arguments.putSerializable("accountItem", accountItem);
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a non-null serialized account replaces the field, so arguments without the key
		// leave accountItem null.
		if (getArguments() != null && getArguments().getSerializable("accountItem") != null) {
			accountItem = (AccountListItem) getArguments().getSerializable("accountItem");
		}
	}
	
	@Override
	public int getContentView() {
		return R.layout.close_account_form_layout;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		
		// Views are looked up only in an authorized session. Otherwise the fields stay null, and
		// onViewCreated skips its binding under the same check.
		if (isAuthorized()) {
			accountItemView = (AccountItemView) v.findViewById(R.id.close_account_reason_account_item_view);
			arrowAccountView = (AccountItemView) v.findViewById(R.id.refreshable_account_main_account_item_view);
			reasonText = (TextView) v.findViewById(R.id.text_reason_close);
			buttons = (SectionButtonsView) v.findViewById(R.id.section_buttons_layout);
		}
		
		return v;
	}
	
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isAuthorized()) {
			accountItemView.setAccountItem(accountItem);
			accountItemView.setIconVisible(false);
			accountItemView.setArrowVisible(false);
			accountItemView.setIbanVisible(true);
			arrowAccountView.setIconVisible(false);
			arrowAccountView.setArrowVisible(true);
			arrowAccountView.setIbanVisible(true);
			
			// Tapping the second account view asks the Refreshable host to refresh.
			arrowAccountView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					listener.onRefresh();		
				}
			});
			
			// An account whose type string equals the string form of MY or MT counts as a demand
			// account; every other type is treated as a deposit.
			if (accountItem.getAccount().getType().equals(AccountType.MY.toString()) ||
					accountItem.getAccount().getType().equals(AccountType.MT.toString())) {
				closeType = CloseAccountType.DEMAND;
			} else {
				closeType = CloseAccountType.DEPOSIT;
			}
			
			view.findViewById(R.id.open_layout_reason_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The side list gets the labels and the current index, which is -1 when
					// nothing has been picked yet.
					SelectableListFragment newInstance = SelectableListFragment.newInstance(reasonLabels, selectedIndex, "Kapama Nedeni", false);
					closeType.equals(CloseAccountType.DEPOSIT);
					
					newInstance.selectionListener = new DropSideListener() {

						@Override
						public void onDropSideListItemSelected(final Object object) {
							// The list returns the chosen position as an Integer. For example,
							// picking the third label gives 2, so selectedReason becomes
							// closingReasons.get(2) and its value is shown.
							selectedIndex = (Integer) object;
							selectedReason = closingReasons.get(selectedIndex);
							reasonText.setText(selectedReason.getValue());
							
							// The host receives the reason first, then the side view is closed,
							// and only after that is the confirm state recomputed.
							reasonListener.onReasonSelected(selectedReason);
							((BaseActivity)getActivity()).closeDropSideView();
							
							updateButtonState();
						}
					};
					((BaseActivity)getActivity()).createDropSideView(newInstance, true);
				}
			});
			
			buttons.setOnSectionButtonsListener(this);
		}
	}
	
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		
		if (context instanceof Refreshable) {
			listener = (Refreshable) context;
		}
		
		if (context instanceof CloseAccountReasonFragment.ClosingReasonListener) {
			reasonListener = (CloseAccountReasonFragment.ClosingReasonListener) context;
		}
		
		if (context instanceof FormFragment.FormActionListener) {
			formListener = (FormFragment.FormActionListener) context;
		}
	}
	
	/**
	 * Clears the refresh and reason callbacks set in onAttach, so they do not outlive the
	 * attachment.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
		reasonListener = null;
	}
	
	/**
	 * Stores the reasons and rebuilds reasonLabels from each reason's getValue(), which keeps both
	 * lists index-aligned. Passing a null list throws when the loop starts.
	 */
	public void setClosingReasons(final List<AccountClosingReason> closingReasons) {
		
		this.closingReasons = closingReasons;
		reasonLabels = new ArrayList<Object>();
		
		for (final AccountClosingReason reason : closingReasons) {
			reasonLabels.add(reason.getValue());
		}
		
	}
	
	/**
	 * Confirm is enabled only when both a reason and selectedAccount are non-null. For example, if
	 * a reason has been picked but selectedAccount is still null, the button stays disabled.
	 */
	public void updateButtonState() {
		if (selectedReason != null && selectedAccount != null) {
			buttons.setState(SectionButtonsView.ButtonState.CONFIRM_ENABLED);
		} else {
			buttons.setState(SectionButtonsView.ButtonState.CONFIRM_DISABLED);
		}
	}

	@Override
	public void onPreviousClicked() {
		
	}

	@Override
	public void onForwardClicked() {
		// Submits with all three arguments null. If the host does not implement
		// FormActionListener, pressing the button does nothing.
		if (formListener != null) {
			formListener.onSubmit(null, null, null);
		}
	}
}
