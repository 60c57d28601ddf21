/*
 * Summary page of a corporate payment flow, whose confirm button starts either an MTV payment or a
 * traffic fine payment. After the base class inflates the layout and the user is authorized, it
 * binds the list, save view, header and section buttons, and fixes the amount formatter to two
 * decimals. When forward is clicked, taxClassIndex picks the payment type. The host
 * PaymentCorporateActivity then receives its transactionId, the selected items as approval JSON
 * and the record name typed into the save view. Callers must set taxClassIndex and selectedItems
 * before forward is clicked.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvevel.ingmobil.activity.payment.corporate.PaymentCorporateActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.SaveTransactionView;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class PaymentSummaryFragment extends BaseFragment {
    /**
     * These view fields stay null if the fragment is not authorized or inflation returns null.
     */
    public ListView listView;
    public SaveTransactionView saveView;
    private SectionButtonsView sectionButtons;
    public View headerView;

    // section buttons
    public static final class ActionType2 {
        public static final int ACTION_PRIMARY = 1;
        public static final int ACTION_SECONDARY = 2;
        /**
         * Private, so the only way out is values(), which returns a copy that callers cannot use
         * to change this array.
         */
        private static final int[] actionValues = {
                ACTION_PRIMARY,
                ACTION_SECONDARY};

        protected ActionType2() {
        }

        public static int[] values()
        {
            return actionValues.clone();
        }
    }

    // model & formatters & variables
    public int taxClassIndex;
    public MenuListAdapter paymentData;
    public ConfirmMtvPaymentResponse mtvResponse;
    public ConfirmTrafficFinePaymentResponse trafficFineResponse;
    public ArrayList<MenuListAdapter.ExternalMenuItem> selectedItems;

    /**
     * Turkish grouping and decimal marks, so with the two-digit settings below 1234.5 formats as
     * "1.234,50".
     */
    public NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getContentView() {
        return R.layout.pag_payment_summary_pager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only an authorized user with an inflated view gets the views bound and listeners
        // attached; otherwise the view is returned as it is.
        if (isAuthorized()) {
            if (view != null) {
                listView = (ListView) view.findViewById(R.id.list_view);
                saveView = (SaveTransactionView) view.findViewById(R.id.save_transaction_view);
                sectionButtons = (SectionButtonsView) view.findViewById(R.id.section_buttons_view);
                sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                    @Override
                    public void onPreviousClicked() {
                        // Previous delegates to the activity's back handling instead of moving the
                        // pager itself.
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onForwardClicked() {
                        // Any value other than 1 or 2, including the default 0, makes forward do
                        // nothing.
                        switch (taxClassIndex) {
                            case ActionType2.ACTION_PRIMARY:
                                // Reads through the activity's flowController.summaryFragment, not
                                // this instance's fields, and casts the host to
                                // PaymentCorporateActivity, which throws ClassCastException under
                                // any other activity.
                                String recordNameMtv = ((PaymentCorporateActivity) getActivity()).flowController.summaryFragment.saveView.getRecordName();
                                String selectedMtvItems = ApprovalResourceHelper.toApprovalResourcesJson(((PaymentCorporateActivity) getActivity()), ((PaymentCorporateActivity) getActivity()).flowController.summaryFragment.selectedItems);
                                ((PaymentCorporateActivity) getActivity()).screenHelper.executeMtvPayment(((PaymentCorporateActivity) getActivity()).transactionId, selectedMtvItems, recordNameMtv);
                                break;
                            case ActionType2.ACTION_SECONDARY:
                                String recordNameTrafficFine = ((PaymentCorporateActivity) getActivity()).flowController.summaryFragment.saveView.getRecordName();
                                String selectedTrafficFineItems = ApprovalResourceHelper.toApprovalResourcesJson(((PaymentCorporateActivity) getActivity()), ((PaymentCorporateActivity) getActivity()).flowController.summaryFragment.selectedItems);
                                ((PaymentCorporateActivity) getActivity()).screenHelper.executeTrafficFinePayment(((PaymentCorporateActivity) getActivity()).transactionId, selectedTrafficFineItems, recordNameTrafficFine);
                                break;
                        }
                    }
                });
                headerView = view.findViewById(R.id.header_view);
                // The maximum and the minimum are both set, so amounts always show exactly two
                // decimals instead of dropping trailing zeros.
                amountFormat.setMaximumFractionDigits(2);
                amountFormat.setMinimumFractionDigits(2);
                // Acts on the container passed in by the framework, not on the inflated view.
                ViewUtils.setEnabledRecursively(container, true);
                sectionButtons.setPreviousText(getString(R.string.back));
                sectionButtons.setConfirmText(getString(R.string.confirm));
                sectionButtons.setState(SectionButtonsView.ButtonState.STATE_6);
            }
        }

        return view;
    }
}
