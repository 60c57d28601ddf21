/*
 * Shows the user's regular EFT orders and starts either a new regular EFT or an edit of an
 * existing one. Both the floating button and a row's confirm action set a shared selection
 * (transferSelected, selectedTransfer) and then run a frame-contract check. showFrameContract
 * reads the contract status. Required opens the contract screen for a result, and an accepted
 * result updates the contract. NotRequired either loads the selected transfer's details, then
 * opens the stepped form with them through onRegularTransferDetailLoaded, or opens an empty form.
 * Each launch of the form finishes the host activity. Callbacks that arrive after the fragment is
 * detached return early.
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

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.transfers.eft.regular_eft.CreateRegularEFTPresenter;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.RegularTransactionType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RegularTransfer;
import com.dorvevel.networking.model.request.regular_transfer.GetRegularTransferDetailResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;

import java.io.Serializable;
import java.util.ArrayList;

@AuthLevelRequired(authLevels = { AuthLevelTypeEnum.None, AuthLevelTypeEnum.Executer, AuthLevelTypeEnum.Inserter })
public final class RegularEftListFragment extends BaseFragment
        implements CustomerFrameContractView, RegularTransferListener, RegularTransferActionListener{

    private final String logTag = getClass().getCanonicalName();

    private RegularTransferPresenter presenter;

    private CustomerFrameContractPresenter frameContractPresenter;

    private ListView listView;

    private View contentView;

    private TextView emptyView;

    private FloatingActionButton transferFab;

    private int selectedPosition = -1;

    // These two fields tell showFrameContract and onRefresh which path to take. They must be set
    // before checkContractAndProceed runs, and selectedTransfer must be non-null whenever
    // transferSelected is true.
    private RegularTransfer selectedTransfer;

    private boolean transferSelected = false;

    @Override
    public final int getContentView() {
        return R.layout.fragment_regular_transfer_list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters are made here so that they exist before onCreateView calls loadTransfers.
        presenter = new RegularTransferPresenter(this);
        frameContractPresenter = new CustomerFrameContractPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // When not authorized, no views are looked up and no load starts, so listView,
        // contentView, emptyView and transferFab stay null.
        if (isAuthorized()) {
            contentView = view.findViewById(R.id.fragment_regular_transfer_list_container);
            listView = (ListView) view.findViewById(R.id.fragment_regular_transfer_list_listview);
            emptyView = (TextView) view.findViewById(R.id.fragment_regular_transfer_list_empty_msg);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                }
            });

            // The list is loaded only after the views are found, because onRegularTransfersLoaded
            // writes into them.
            loadTransfers();

            transferFab = (FloatingActionButton) view.findViewById(R.id.btn_new_transfer);
            transferFab.setClickable(true);
            transferFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the selection makes the contract check open a blank form instead of
                    // reusing a transfer that was confirmed earlier.
                    RegularEftListFragment.this.transferSelected = false;
                    RegularEftListFragment.this.selectedTransfer = null;
                    RegularEftListFragment.this.checkContractAndProceed();
                }
            });
        }
        return view;
    }

    @Override
    public final void onRegularTransfersLoaded(ArrayList<RegularTransfer> regularTransfers) {
        // The answer can arrive after the fragment has been detached, when getActivity() would be
        // null.
        if (!isAdded()) {
            return;
        }

        // A null list and an empty list both show the empty message. The contentView null check
        // skips that branch when the views were never set up.
        if (regularTransfers != null && regularTransfers.size() > 0) {
            RegularTransfersAdapter adapter = new RegularTransfersAdapter(getActivity(), regularTransfers);
            adapter.setOnRegularTransfersListener(this);

            listView.setAdapter(adapter);
            contentView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (contentView != null) {
            contentView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRegularTransferDeleted(long id) {
        if (!isAdded()) {
            return;
        }
        // After a delete the list is reloaded. Corporate users also get the cancel-success screen
        // for the deleted id.
        loadTransfers();
        if (isCorpUser()) {
            RegularTransferListFragment.openCancelSuccess(getActivity(), id);
        }
    }

    @Override
    public final void showWaitingDialog() {
        // The button is disabled while a request is running, so a second tap cannot start another
        // contract check. It is null-checked because it is set only for authorized users.
        if (this.isAdded()) {
            if (transferFab != null) {
                transferFab.setClickable(false);
            }
            showProgressDialog("", false, null);
        }
    }

    @Override
    public final void dismissWaitingDialog() {
        if (this.isAdded()) {
            if (transferFab != null) {
                transferFab.setClickable(true);
            }
            dismissProgressDialog();
        }
    }

    @Override
    public final void onError(INGError error) {
        // The button is enabled again before the base class handles the error, so the user can
        // retry.
        transferFab.setClickable(true);
        super.onError(error);
    }

    // Returns true only when a load of EFT-type regular transfers was actually started. It returns
    // false with no presenter or without authorization.
    private boolean loadTransfers() {
        if (presenter != null && isAuthorized()) {
            presenter.loadTransfers(RegularTransactionType.EFT);
            return true;
        }
        return false;
    }

    @Override
    public final void onEmailSelected(Email selectedEmail) {
    }

    @Override
    public final void onExecuteTransfer(RegularTransfer transfer) {
        // Gerekli yetkilerin kontrolü onExecute için
        if (AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer}))
            presenter.requestTransactionId(transfer.getOrderNumber(), RegularTransferListFragment.buildTransferDetails(getActivity(), transfer));
        else {
            showAuthorizationMessage();
        }
    }

    @Override
    public final void onConfirmTransfer(RegularTransfer object) {
        // This marks the chosen row for editing, then runs the same contract check as the floating
        // button.
        transferSelected = true;
        selectedTransfer = object;
        this.checkContractAndProceed();
    }

    private void checkContractAndProceed() {
        // When isMasakAuth is true, showMasakError is shown and no contract is loaded, so no form
        // opens.
        if (((BaseActivity) getActivity()).isMasakAuth()) {
            ((BaseActivity) getActivity()).showMasakError();
            return;
        }
        // Each check uses a new presenter, and its answer arrives in showFrameContract. Contract
        // updates go through the frameContractPresenter field.
        new CustomerFrameContractPresenter(this).loadFrameContract();
    }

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
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3527 is the request code used for the contract screen in showFrameContract. The
        // contract is updated only after the user accepts it there.
        if (requestCode == 3527 && resultCode == Activity.RESULT_OK) {
            frameContractPresenter.updateFrameContract();
        }
    }

    @Override
    public final void showFrameContract(GetCustomerFrameContractResponse getCustomerFrameContractResponse) {
        // Only Required and NotRequired are handled. Any other status does nothing.
        if (getCustomerFrameContractResponse.getStatus() == FrameContractStatus.Required) {
            Intent intent = new Intent(getContext(), ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            startActivityForResult(intent, 3527);
        } else if (getCustomerFrameContractResponse.getStatus() == FrameContractStatus.NotRequired) {
            if (transferSelected) {
                // The edit path loads details first and continues in
                // onRegularTransferDetailLoaded.
                presenter.loadTransferDetails(RegularTransactionType.EFT, selectedTransfer.getOrderNumber());
            } else {
                // The new-transfer path opens the stepped form with the corporate theme, the Full
                // level and CreateRegularEFTPresenter. It finishes the host activity before
                // starting the form, and it is skipped when the activity is gone or already
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), NSteppedFormActivity.class);
                    intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
                    intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
                    intent.putExtra("presenterClass", CreateRegularEFTPresenter.class);
                    getActivity().finish();
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void onRegularTransferDetailLoaded(GetRegularTransferDetailResponse response) {
        if (!isAdded()) {
            return;
        }
        if (transferSelected) {
            // The loaded details are overwritten with four values from the listed row: order
            // number, account/IBAN/card flag, IBAN or card number, and beneficiary. The form
            // therefore shows these as they appeared in the list.
            response.getDetails().setOrderNumber(selectedTransfer.getOrderNumber());
            response.getDetails().setAccountIBANCCFlag(selectedTransfer.getAccountIBANCCFlag());
            response.getDetails().setIBANOrCreditCardNo(selectedTransfer.getIBANOrCreditCardNo());
            response.getDetails().setBeneficiaryIdentification(selectedTransfer.getBeneficiaryIdentification());

            FragmentActivity activity = getActivity();
            RegularTransfer details = response.getDetails();
            Intent intent = new Intent(activity, NSteppedFormActivity.class);
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
            intent.putExtra("presenterClass", CreateRegularEFTPresenter.class);
            // The cast lets the object be stored as an Intent extra. It throws ClassCastException
            // if the loaded object is not Serializable.
            intent.putExtra("param_regular_transfer_object", (Serializable) details);
            // Here the form starts before the activity finishes, the opposite of the new-transfer
            // path. Both paths end the host activity.
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public final void onRefresh() {
        // This repeats the NotRequired branch of showFrameContract: edit the selected transfer or
        // open a blank form. Unlike that branch, it does not check whether the activity is present
        // or finishing.
        if (transferSelected) {
            presenter.loadTransferDetails(RegularTransactionType.EFT, selectedTransfer.getOrderNumber());
        } else {
            Intent intent = new Intent(getActivity(), NSteppedFormActivity.class);
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
            intent.putExtra("presenterClass", CreateRegularEFTPresenter.class);
            getActivity().finish();
            startActivity(intent);
        }
    }
}
