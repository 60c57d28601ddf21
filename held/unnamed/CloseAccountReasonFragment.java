/*
 * Shows the account being closed and, for every type except ORANGE, a row that opens a side list
 * of closing reasons. newInstance stores the account and close type in the arguments, and onCreate
 * restores them. onCreateView finds the views and hides the reason row for ORANGE, and
 * onViewCreated binds the account and wires the row. The public closingReasons and reasonLabels
 * must be filled, index-aligned, before the row is tapped. A picked reason is reported to the
 * ClosingReasonListener host and can enable confirm, whose press submits through
 * FormActionListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class CloseAccountReasonFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener {

	private AccountItemView accountItemView;
	private LinearLayout reasonRow;
	private TextView reasonText;
	private SectionButtonsView buttons;
	
	private FormFragment.FormActionListener formListener;
	private ClosingReasonListener reasonListener;
	
	private AccountListItem accountItem;
	/**
	 * Set by newInstance, stored in arguments and read back in onCreate.
	 */
	private CloseAccountType accountType;
	public List<AccountClosingReason> closingReasons;
	
	/**
	 * Implemented by the hosting activity to receive the picked reason. CloseAccountFormFragment
	 * also casts its context to this interface.
	 */
	public interface ClosingReasonListener {
		public void onReasonSelected(AccountClosingReason reasonAccountClosingReason);
	}
	
	private AccountClosingReason selectedReason;
	/**
	 * Stays -1 until a reason is picked, then holds the position returned by the side list.
	 */
	private int selectedIndex = -1;
	
	private CloseAccountType resolvedType;
	/**
	 * Must line up with closingReasons: the label at position i belongs to closingReasons.get(i).
	 */
	public ArrayList<Object> reasonLabels;
	
	public static CloseAccountReasonFragment newInstance(final AccountListItem accountItem, final CloseAccountType closeType) {
		final CloseAccountReasonFragment fragment = new CloseAccountReasonFragment();
		final Bundle arguments = new Bundle();
		arguments.putSerializable("accountItem", accountItem);
		arguments.putSerializable("accountType", closeType);
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null && getArguments().getSerializable("accountItem") != null) {
			accountItem = (AccountListItem) getArguments().getSerializable("accountItem");
		}
		// accountType is null when the key is absent. onCreateView then shows the reason row,
		// because only ORANGE hides it.
		if (getArguments() != null) {
			accountType = (CloseAccountType) getArguments().getSerializable("accountType");
		}
	}
	
	@Override
	public int getContentView() {
		return R.layout.close_account_reason_layout;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = super.onCreateView(inflater, container, savedInstanceState);
		
		if (isAuthorized()) {
			accountItemView = (AccountItemView) v.findViewById(R.id.close_account_reason_account_item_view);
			reasonText = (TextView) v.findViewById(R.id.text_reason_close);
			reasonRow = (LinearLayout) v.findViewById(R.id.open_layout_reason_close);
			buttons = (SectionButtonsView) v.findViewById(R.id.section_buttons_layout);
			
			// Comparing with == works here because each enum constant is a single instance.
			if (accountType == CloseAccountType.ORANGE) {
				reasonRow.setVisibility(View.GONE);
			} else {
				reasonRow.setVisibility(View.VISIBLE);
			}
			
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
			
			// resolvedType is derived from the account's own type and is separate from the
			// accountType argument. MY or MT accounts map to DEMAND, and all others map to
			// DEPOSIT.
			if (accountItem.getAccount().getType().equals(AccountType.MY.toString()) ||
					accountItem.getAccount().getType().equals(AccountType.MT.toString())) {
				resolvedType = CloseAccountType.DEMAND;
			} else {
				resolvedType = CloseAccountType.DEPOSIT; 
			}
				
			reasonRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					SelectableListFragment newInstance = SelectableListFragment.newInstance(reasonLabels, selectedIndex, getString(R.string.closing_reasons_title), false);
					resolvedType.equals(CloseAccountType.DEPOSIT);
					
					newInstance.selectionListener = new DropSideListener() {
						@Override
						public void onDropSideListItemSelected(final Object object) {
							// For example, tapping the first label returns 0, so
							// closingReasons.get(0) supplies both the shown text and
							// selectedReason.
							selectedIndex = (Integer) object;
							reasonText.setText(closingReasons.get(selectedIndex).getValue());
							selectedReason = closingReasons.get(selectedIndex);
							if (reasonListener != null) {
								reasonListener.onReasonSelected(selectedReason);
							}
							
							// For DEPOSIT, the account must also be present before confirm is
							// enabled; other types need only the reason. This handler only ever
							// enables the button.
							if (accountType == CloseAccountType.DEPOSIT) {
								if (selectedReason != null && accountItem != null) {
									buttons.setState(SectionButtonsView.ButtonState.CONFIRM_ENABLED);
								}
							} else {
								if (selectedReason != null) {
									buttons.setState(SectionButtonsView.ButtonState.CONFIRM_ENABLED);
								}
							}
							((BaseActivity)getActivity()).closeDropSideView();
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
		
		if (context instanceof FormFragment.FormActionListener) {
			formListener = (FormFragment.FormActionListener) context;
		}
		
		if (context instanceof ClosingReasonListener) {
			reasonListener = (ClosingReasonListener) context;
		}
	}
	
	/**
	 * Clears both host callbacks, so later button and selection events are dropped by the null
	 * checks.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		formListener = null;
		reasonListener = null;
	}

	@Override
	public void onPreviousClicked() {
		
	}

	@Override
	public void onForwardClicked() {
		// Submits an empty string and two nulls. Without a FormActionListener host the press does
		// nothing.
		if (formListener != null) {
			formListener.onSubmit("", null, null);
		}
	}
	
}
