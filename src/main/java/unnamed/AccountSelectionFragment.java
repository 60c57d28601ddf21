/*
 * Runs one form step where the user picks an account and ticks a checkbox, and enables the forward
 * button only when both are set. Host callbacks come from the attached context in onAttach, each
 * only if the context implements that interface. Views are bound in onCreateView and wired in
 * onViewCreated, both only when isAuthorized() is true. The selected account and checked state are
 * kept in fields, so setters called before the views exist take effect once onViewCreated runs.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public final class AccountSelectionFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SectionButtonsView.OnSectionButtonsListener {
    private AccountItemView accountItem;
    private RelativeLayout accountContainer;
    private SectionButtonsView buttons;
    private TextView linkText;
    /**
     * Host callbacks stay null when the attached context does not implement their interface, and
     * every use checks for null first.
     */
    private Refreshable listener;
    private ResultListener fragmentListener;
    /**
     * selectedAccount drives the forward button; activeAccount is the default account found for
     * account activation when the view is created.
     */
    private AccountListItem selectedAccount;
    private AccountListItem activeAccount;
    private CheckBox checkBox;
    private OnLinkClickListener actionListener;
    /**
     * Mirrors the checkbox so that a value given to setChecked before the view exists can be
     * applied in onViewCreated.
     */
    private boolean checked = false;

    public static AccountSelectionFragment newInstance() {
        return new AccountSelectionFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is optional: an unimplemented one simply leaves its field null.
        try {
            if (context instanceof Refreshable) {
                this.listener = (Refreshable) context;
            }
            if (context instanceof ResultListener) {
                this.fragmentListener = (ResultListener) context;
            }
            if (context instanceof OnLinkClickListener) {
                this.actionListener = (OnLinkClickListener) context;
            }
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // When not authorized, no views are bound and the view fields stay null, which is why the
        // setters check accountItem and checkBox before using them.
        if (this.isAuthorized()) {
            this.accountContainer = view.findViewById(R.id.transfer_step1_account_container);
            this.accountItem = view.findViewById(R.id.account_item);
            this.linkText = view.findViewById(R.id.link_text);
            this.accountItem.setArrowVisible(true);
            this.checkBox = view.findViewById(R.id.transfer_way4_mobile_cb);
            this.buttons = view.findViewById(R.id.section_buttons_view);
            this.activeAccount = AccountUtils.findDefaultAccount(TransactionType.ActivateAccount);
            // A default account replaces any account passed to setSelectedAccount before the view
            // was created.
            if (this.activeAccount != null) {
                this.selectedAccount = this.activeAccount;
                this.updateButtons();
            }
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.isAuthorized()) {
            // Starts disabled; the updateButtons call at the end of this method recomputes the
            // state from the restored account and checkbox.
            this.buttons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
            this.buttons.setOnSectionButtonsListener(this);
            this.checkBox.setOnCheckedChangeListener(this);
            this.accountItem.setOnClickListener(this);
            SpannableString linkTitle = new SpannableString(this.getResources().getString(R.string.account_activation_contract_link));
            // The underline span covers the whole string, from 0 to its length.
            linkTitle.setSpan(new UnderlineSpan(), 0, linkTitle.length(), 0);
            this.linkText.setText(linkTitle);
            this.linkText.setOnClickListener(this);
            if (this.selectedAccount != null) {
                this.accountItem.setAccountItem(this.selectedAccount);
            }
            // If this changes the box, onCheckedChanged fires, stores the value back and
            // recomputes the buttons.
            this.checkBox.setChecked(this.checked);
            this.updateButtons();
        }
    }

    /**
     * Forward is enabled only with both a selected account and a ticked box; for example, an
     * account with the box unticked keeps it disabled. Needs checkBox and buttons to be bound.
     */
    private void updateButtons() {
        if (this.selectedAccount != null && this.checkBox.isChecked()) {
            this.buttons.setState(SectionButtonsView.ButtonState.FORWARD_ENABLED);
        } else {
            this.buttons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
        }
    }

    /**
     * Before the views exist only the field is stored, and onViewCreated shows it later;
     * afterwards the row and buttons update at once.
     */
    public final void setSelectedAccount(AccountListItem account) {
        this.selectedAccount = account;
        if (this.accountItem != null) {
            this.accountItem.setAccountItem(this.selectedAccount);
            this.updateButtons();
        }
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_account_activation_select;
    }

    @Override
    public final void onForwardClicked() {
        // Passes this fragment's tag to the host's ResultListener, if one is attached.
        if (this.fragmentListener != null) {
            this.fragmentListener.onResult(this.getTag());
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Keeps the field in step with the box so the state survives until onViewCreated runs
        // again.
        this.checked = isChecked;
        this.checkBox.setChecked(this.checked);
        this.updateButtons();
    }

    @Override
    public final void onPreviousClicked() {
    }

    @Override
    public final void onClick(View view) {
        // The link text forwards to the host's OnLinkClickListener; the account row asks the host
        // to refresh through Refreshable.
        switch (view.getId()) {
            case R.id.link_text:
                if (this.actionListener != null) {
                    this.actionListener.onLinkClicked();
                }
                break;
            case R.id.account_item:
                if (this.listener != null) {
                    this.listener.onRefresh();
                }
        }

    }

    /**
     * Same pattern as setSelectedAccount: the field is always stored, and the box and buttons are
     * updated only once bound.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        if (this.checkBox != null) {
            this.checkBox.setChecked(this.checked);
            this.updateButtons();
        }
    }
}
