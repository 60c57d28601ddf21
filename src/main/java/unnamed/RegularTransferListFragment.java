/*
 * Shows the user's intra-bank regular transfers and starts the flows that act on them. A presenter
 * loads the list, and the result comes back to fill the list or show an empty message. Creating a
 * new transfer and editing an existing one both go first through a frame-contract check. That
 * check opens the contract screen, the edit form, or the new-transfer form depending on the
 * returned status. Two fields, editExisting and selectedTransfer, carry the chosen flow from the
 * button or row action to the later callbacks. Executing a transfer needs a higher auth level and
 * sends the transfer's details as JSON with the request. Static helpers build the cancel success
 * screen and those detail rows.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.regular_transfer.NewRegularInternalTransferPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.RegularTransactionType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RegularTransfer;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.None, AuthLevelTypeEnum.Executer, AuthLevelTypeEnum.Inserter})
public class RegularTransferListFragment extends BaseFragment implements CustomerFrameContractView, RegularTransferListener, RegularTransferActionListener {
    // View fields stay null when the user is not authorized, because they are bound only in that
    // case.
    private View containerView;
    private ListView listView;
    private TextView emptyMessageView;
    private FloatingActionButton newTransferButton;
    private RegularTransferPresenter presenter;
    // true when an existing transfer is being edited instead of creating a new one
    private boolean editExisting = false;
    // Row chosen for editing. It is read only while editExisting is true and is null after the
    // new-transfer button is pressed.
    private RegularTransfer selectedTransfer;

    // When j is positive, the screen shows a pending result with an approval-users action and j
    // shown as the transaction id. For example, j = 57 shows "57". Zero or a negative j shows the
    // confirmed title with no id and no extra action.
    public static void openCancelSuccess(Activity activity, long j) {
        LinkedList<SuccessAction> linkedList = new LinkedList<>();
        String string;
        String string2;
        String valueOf;
        int i;
        if (j > 0) {
            linkedList.add(new ApprovalUsersSuccessAction(j));
            string = activity.getString(R.string.success_title_regular_transfer_canceled);
            string2 = activity.getString(R.string.success_info_regular_transfer_transaction_id);
            valueOf = String.valueOf(j);
            i = R.drawable.gif_success_pending;
        } else {
            string = activity.getString(R.string.success_title_regular_transfer_cancel_confirmed);
            string2 = "";
            valueOf = "";
            i = R.drawable.gif_success_confirmed;
        }
        SuccessPageInfo successMessage = new SuccessPageInfo(string, null, string2, valueOf);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = activity.getString(R.string.success_title_regular_transfer);
        builder.showCloseIcon = false;
        builder.info = successMessage;
        builder.gifId = i;
        SuccessPageModel successPageModel = builder.build();
        SuccessActivity.launchWithButtons(activity, successPageModel, null, new DashboardAction(),
                new CloseAction(activity.getString(R.string.ok)), linkedList, false, TransactionType.RegularTransferCancel, false);
    }

    // Builds the labelled rows for a transfer and converts them to approval JSON. The flag picks
    // the recipient rows: "H" gives branch and account, "I" gives bank and IBAN, "K" gives bank
    // and card number, and any other flag adds no recipient row. The flag must be non-null,
    // because a switch on a String dereferences it. The ending date and amount rows are added only
    // when present.
    public static String buildTransferDetails(Activity activity, RegularTransfer regularTransfer) {
        List<MenuListAdapter.ExternalMenuItem> menuItems = new ArrayList<>();
        String bankName = "";
        switch (regularTransfer.getAccountIBANCCFlag()) {
            case "H": {
                String string3 = regularTransfer.getRecipientBranch().getName();
                String b = regularTransfer.getRecipientAccount().getFormattedString();
                menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_branch, activity.getString(R.string.label_transfer_branch), string3, (byte) 0));
                menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_account_no, activity.getString(R.string.label_transfer_account_no), b, (byte) 0));
                break;
            }
            case "I": {
                // With no recipient bank, bankName stays "". Otherwise it uses the bank name if
                // non-empty, else the branch name if one exists.
                if (regularTransfer.getRecipientBank() != null) {
                    if (regularTransfer.getRecipientBank().getName() != null && !"".equals(regularTransfer.getRecipientBank().getName())) {
                        bankName = regularTransfer.getRecipientBank().getName();
                    } else if (!(regularTransfer.getRecipientBranch() == null || regularTransfer.getRecipientBranch().getName() == null)) {
                        bankName = regularTransfer.getRecipientBranch().getName();
                    }
                }
                String i = AmountFormatter2.formatIban(regularTransfer.getIBANOrCreditCardNo());
                menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_bank, activity.getString(R.string.label_transfer_bank), bankName, (byte) 0));
                menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_iban, activity.getString(R.string.label_transfer_iban), i, (byte) 0));
                break;
            }
            case "K": {
                // A missing bank leaves the bank row empty, since bankName is still "" here.
                String string2 = regularTransfer.getRecipientBank() != null ? regularTransfer.getRecipientBank().getName() : bankName;
                String f = AmountFormatter2.formatCardNumber(regularTransfer.getIBANOrCreditCardNo());
                menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_bank, activity.getString(R.string.label_transfer_bank), string2, (byte) 0));
                menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_credit_card_no, activity.getString(R.string.label_transfer_credit_card_no), f, (byte) 0));
                break;
            }
            default:
                break;
        }
        // Needs both the date range and its ending date. Either one missing skips the row.
        if (!(regularTransfer.getDateRange() == null || regularTransfer.getDateRange().getEndingDate() == null)) {
            menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_date_range_ending_date, activity.getString(R.string.label_transfer_date_range_ending_date),
                    DateConverter.formatDateDDMMYYYY(regularTransfer.getDateRange().getEndingDate()), (byte) 0));
        }
        if (regularTransfer.getAmount() != null) {
            menuItems.add(new MenuListAdapter.ExternalMenuItem(R.string.label_transfer_amount, activity.getString(R.string.label_transfer_amount), AmountFormatter2.formatAmount(regularTransfer.getAmount()), (byte) 0));
        }
        return ApprovalResourceHelper.toApprovalResourcesJson(activity, menuItems);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_regular_transfer_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView calls loadRegularTransfers, which
        // returns false while it is null.
        this.presenter = new RegularTransferPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound only for authorized users. Later methods check newTransferButton and
        // containerView for null for this reason.
        if (isAuthorized()) {
            this.containerView = onCreateView.findViewById(R.id.fragment_regular_transfer_list_container);
            this.listView = (ListView) onCreateView.findViewById(R.id.fragment_regular_transfer_list_listview);
            this.emptyMessageView = (TextView) onCreateView.findViewById(R.id.fragment_regular_transfer_list_empty_msg);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                }
            });
            this.newTransferButton = (FloatingActionButton) onCreateView.findViewById(R.id.btn_new_transfer);
            this.newTransferButton.setClickable(true);
            this.newTransferButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clears edit state so that a NotRequired frame contract opens the
                    // new-transfer form rather than the detail load.
                    RegularTransferListFragment.this.editExisting = false;
                    RegularTransferListFragment.this.selectedTransfer = null;
                    RegularTransferListFragment.this.checkFrameContract();
                }
            });
        }
        // Runs even without authorization, but loadRegularTransfers then returns without loading.
        loadRegularTransfers();
        return onCreateView;
    }

    @Override
    public final void onRegularTransfersLoaded(ArrayList<RegularTransfer> regularTransfers) {
        // A null or empty list, or a fragment no longer attached, shows the empty message. The
        // null check on containerView skips this when views were never bound.
        if (regularTransfers == null || regularTransfers.size() <= 0 || !isAdded()) {
            if (this.containerView != null) {
                this.containerView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                this.emptyMessageView.setVisibility(View.VISIBLE);
            }
            return;
        }
        RegularTransfersAdapter regularTransfersAdapter = new RegularTransfersAdapter(getActivity(), regularTransfers);
        // Registers this fragment as the adapter's listener, so row actions come back to this
        // fragment.
        regularTransfersAdapter.setOnRegularTransfersListener(this);
        this.listView.setAdapter(regularTransfersAdapter);
        this.containerView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.VISIBLE);
        this.emptyMessageView.setVisibility(View.GONE);
    }

    @Override
    public final void onRegularTransferDeleted(long orderUniqNo) {
        // Ignored once detached. Otherwise the list is reloaded, and only corporate users see the
        // cancel success screen built from orderUniqNo.
        if (isAdded()) {
            loadRegularTransfers();
            if (isCorpUser()) {
                openCancelSuccess(getActivity(), orderUniqNo);
            }
        }
    }

    private boolean loadRegularTransfers() {
        if (this.presenter == null || !isAuthorized()) {
            return false;
        }
        // Always requests the intra-bank type of regular transfer.
        this.presenter.loadTransfers(RegularTransactionType.IntraBank);
        return true;
    }

    @Override
    public void showWaitingDialog() {
        if (isAdded()) {
            // Disabling the button while a request runs keeps a second flow from starting.
            // dismissWaitingDialog turns it back on.
            if (this.newTransferButton != null) {
                this.newTransferButton.setClickable(false);
            }
            showProgressDialog("", false, null);
        }
    }

    @Override
    public void dismissWaitingDialog() {
        if (isAdded()) {
            if (this.newTransferButton != null) {
                this.newTransferButton.setClickable(true);
            }
            dismissProgressDialog();
        }
    }

    @Override
    public void onError(INGError error) {
        // Turns back on the button that showWaitingDialog turned off before the request failed.
        this.newTransferButton.setClickable(true);
        super.onError(error);
    }

    @Override
    public final void onExecuteTransfer(RegularTransfer regularTransfer) {
        // Requires the High or Executer level. The order number and the JSON rows from
        // buildTransferDetails are passed to the presenter.
        if (AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer})) {
            this.presenter.requestTransactionId(regularTransfer.getOrderNumber(), buildTransferDetails(getActivity(), regularTransfer));
        } else {
            showAuthorizationMessage();
        }
    }

    @Override
    public final void onConfirmTransfer(RegularTransfer regularTransfer) {
        // Marks the edit flow so that the frame-contract and refresh callbacks load this
        // transfer's details.
        this.editExisting = true;
        this.selectedTransfer = regularTransfer;
        checkFrameContract();
    }

    private void checkFrameContract() {
        // When isMasakAuth is true, an error is shown and the flow stops. Otherwise the frame
        // contract is loaded and delivered to showFrameContract.
        if (((BaseActivity) getActivity()).isMasakAuth()) {
            ((BaseActivity) getActivity()).showMasakError();
        } else {
            new CustomerFrameContractPresenter(this).loadFrameContract();
        }
    }

    @Override
    public final void showFrameContract(GetCustomerFrameContractResponse response) {
        // Required opens the contract screen with request code 32323, which onActivityResult
        // matches. NotRequired continues to the edit or new flow. Any other status starts neither.
        if (response.getStatus() == FrameContractStatus.Required) {
            if (!(getActivity() == null || getActivity().isFinishing())) {
                Intent intent = new Intent(getActivity(), ContractActivity.class);
                intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
                getActivity().startActivityForResult(intent, 32323);
            }
        } else if (response.getStatus() == FrameContractStatus.NotRequired) {
            if (this.editExisting) {
                // The loaded detail arrives in onRegularTransferDetailLoaded, which reads
                // selectedTransfer again.
                this.presenter.loadTransferDetails(RegularTransactionType.IntraBank, this.selectedTransfer.getOrderNumber());
            } else {
                openNewTransfer();
            }
        } else {
            RegularTransferListFragment.class.getSimpleName();
        }
    }

    @Override
    public final void onRegularTransferDetailLoaded(GetRegularTransferDetailResponse regularTransferDetailResponse) {
        if (!isAdded()) {
            return;
        }
        // Overwrites the order number, flag, IBAN or card number, and recipient branch on the
        // loaded detail with the values from the selected list row. The form then opens with that
        // detail at the Full level. Nothing happens when the edit flag is false.
        if (this.editExisting) {
            regularTransferDetailResponse.getDetails().setOrderNumber(this.selectedTransfer.getOrderNumber());
            regularTransferDetailResponse.getDetails().setAccountIBANCCFlag(this.selectedTransfer.getAccountIBANCCFlag());
            regularTransferDetailResponse.getDetails().setIBANOrCreditCardNo(this.selectedTransfer.getIBANOrCreditCardNo());
            regularTransferDetailResponse.getDetails().setRecipientBranch(this.selectedTransfer.getRecipientBranch());
            FragmentActivity activity = getActivity();
            RegularTransfer details = regularTransferDetailResponse.getDetails();
            Intent intent = new Intent(activity, NSteppedFormActivity.class);
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("level", (Serializable) new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
            intent.putExtra("presenterClass", (Serializable) NewRegularInternalTransferPresenter.class);
            intent.putExtra("param_regular_transfer_object", (Serializable) details);
            getActivity().startActivity(intent);
            // Finishing the host activity means the list is not returned to after leaving the
            // form.
            getActivity().finish();
        }
    }

    private void openNewTransfer() {
        // Skips the launch when the activity is gone or closing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().startActivity(NewRegularInternalTransferPresenter.Companion.createIntent(getActivity()));
            getActivity().finish();
        }
    }

    @Override
    public final void onRefresh() {
        // Repeats the NotRequired branch of showFrameContract, so the same edit-or-new choice is
        // taken again.
        if (this.editExisting) {
            this.presenter.loadTransferDetails(RegularTransactionType.IntraBank, this.selectedTransfer.getOrderNumber());
        } else {
            openNewTransfer();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled contract screen does not update the frame contract.
        if (requestCode == 32323 && resultCode == Activity.RESULT_OK) {
            // A fresh presenter reports the updated contract through the same view callbacks.
            new CustomerFrameContractPresenter(this).updateFrameContract();
        }
    }

    // These callbacks do nothing here, and neither does onEmailSelected below.
    @Override
    public final void onEftToIbanExecuted(ExecuteEftToIbanResponse response) {
    }

    @Override
    public final void onInternalTransferExecuted(ExecuteInternalMoneyTransferToIbanResponse response) {
    }

    @Override
    public final void onMoneyOrderExecuted(ExecuteMoneyOrderToAccountResponse response) {
    }

    @Override
    public final void onEmailSelected(Email email) {
    }
}
