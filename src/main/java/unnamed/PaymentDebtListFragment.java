/*
 * Shows a list of either mtv debts or traffic fine debts and hands the debt the user picks to the
 * hosting PaymentCorporateActivity. buildMtvItems and buildTrafficFineItems turn a response into
 * display rows for SlidingDetailAdapter, fill one private debt list, set the other to null and
 * preselect the first debt. Which list is non-null then decides, in both the row click handler and
 * the forward button, which selection field is updated and which submit method is called. The two
 * response fields and debtPresenter are not assigned in this class, so they must be set through
 * their public fields before the user acts.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dorvevel.ingmobil.activity.payment.corporate.PaymentCorporateActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;
import com.dorvevel.networking.model.vrg.MotorcycleTaxDebtListItemModel;
import com.dorvevel.networking.model.vrg.TrafficFineDebtListItemModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PaymentDebtListFragment extends BaseFragment {

    // Response objects from service calls.
    public GetTrafficFineDebtListResponse trafficFineDebtResponse;
    /**
     * Passed unchanged to submitMtvDebtList when forward is pressed while the mtv list is active.
     */
    public GetMtvDebtListResponse mtvDebtResponse;

    // List of traffic fine debts obtained from API response.
    private List<TrafficFineDebtListItemModel> trafficFineDebtList;

    // List of mtv debts obtained from API response.
    private List<MotorcycleTaxDebtListItemModel> mtvDebtList;

    // List used for debt step
    public SlidingDetailAdapter debtPresenter;

    // Traffic fine debt item selected by user from trafficFineDebtList.
    TrafficFineDebtListItemModel selectedTrafficFineDebt;

    // Mtv debt item selected by user from mtvDebtList.
    MotorcycleTaxDebtListItemModel selectedMtvDebt;

    // Number formatter for debt amounts
    private NumberFormat amountFormat;

    /**
     * Row clicks on this list update the current selection and slide debtPresenter to the clicked
     * row.
     */
    public NonScrollableListView debtListView;
    private SectionButtonsView sectionButtons;

    /**
     * Turkish grouping and decimal marks: for example 1234.5 is formatted as "1.234,5".
     */
    public PaymentDebtListFragment() {
        // set the localization for amount format
        amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base view is null or the user is not authorized, the view is returned with no
        // listeners wired.
        final View footerView = super.onCreateView(inflater, container, savedInstanceState);
        if (isAuthorized() && footerView != null) {

            debtListView = (NonScrollableListView) footerView.findViewById(R.id.fragment_list_select_listview);
            debtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A null row item is ignored, so the selection and the sliding panel stay as
                    // they were.
                    if(parent != null && parent.getItemAtPosition(position) != null){
                        // The mtv list is checked first. The click position indexes the debt list
                        // directly, so the adapter rows must be in the same order as the list
                        // returned by the matching build method.
                        if(mtvDebtList != null)
                            selectedMtvDebt = mtvDebtList.get(position);
                        else if(trafficFineDebtList != null)
                            selectedTrafficFineDebt = trafficFineDebtList.get(position);

                        // debtPresenter must be assigned before the first row click reaches this
                        // line.
                        debtPresenter.slideTo(position, debtListView);
                    }
                }
            });

            sectionButtons = (SectionButtonsView) footerView.findViewById(R.id.fragment_list_select_buttons);
            sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {

                @Override
                public void onForwardClicked() {

                    // If neither list has been built, forward does nothing. Without a click, the
                    // selection is the first debt preselected by the build method.
                    if (mtvDebtList != null) {
                        ((PaymentCorporateActivity) getActivity()).submitMtvDebtList(mtvDebtResponse, selectedMtvDebt);
                    } else if (trafficFineDebtList != null) {
                        ((PaymentCorporateActivity) getActivity()).submitTrafficFineDebtList(trafficFineDebtResponse, selectedTrafficFineDebt);
                    }
                }

                @Override
                public void onPreviousClicked() {
                    // Cancel behaves like the system back key of the host activity.
                    getActivity().onBackPressed();
                }
            });

            sectionButtons.setForwardText(getString(R.string.apply_button));
            sectionButtons.setPreviousText(getString(R.string.cancel_button));
            // Both the apply button and the cancel button are shown.
            sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_AND_PREVIOUS);
        }

        return footerView;
    }

    /**
     * Creates display model for list of mtv debts. These are displayed in sliding adapter list.
     */
    public ArrayList<SlidingDetailAdapter.DetailItem> buildMtvItems(GetMtvDebtListResponse response) {

        // Nulling the traffic fine list makes the click and forward handlers take the mtv branch.
        trafficFineDebtList = null;
        // The debt list must be non-null and non-empty, because its first element is preselected
        // below and get(0) throws on an empty list.
        mtvDebtList = response.getDebtList();
        ArrayList<SlidingDetailAdapter.DetailItem> debts = new ArrayList<>();

        // Select first item
        selectedMtvDebt = mtvDebtList.get(0);

        // Each debt gives one row: formatted name, masked ID, main tax, plate, term, penalty, a
        // detail label with period text, and total. Each amount without a currency symbol falls
        // back to "TL". The TcID is used unless it is "" or "0"; in that case the tax number is
        // masked instead.
        for (MotorcycleTaxDebtListItemModel item : mtvDebtList) {

            // End of line information for first period
            Drawable endDrawable = null;
            // Only the first debt detail entry decides the red indicator, so every item needs at
            // least one detail entry.
            if (item.getDebtDetail().get(0).getIsDelayed()) {
                endDrawable = getActivity().getResources().getDrawable(R.drawable.indicator_red);
            }

            // Setup object for ui model
            SlidingDetailAdapter.DetailItem newItem = new SlidingDetailAdapter.DetailItem(
                    AmountFormatter2.formatName(item.getIdentification().getFullName())

                    ,AmountFormatter2.maskMiddle(
                            (!item.getIdentification().getTcID().equals("") && !item.getIdentification().getTcID().equals("0"))
                                    ? item.getIdentification().getTcID()
                                    : item.getIdentification().getTaxNo()
                    )

                    ,amountFormat.format(item.getMainTaxAmount().getValue())
                    ,(item.getMainTaxAmount().getCurrency().getSymbol() != null)
                            ? item.getMainTaxAmount().getCurrency().getSymbol()
                            : "TL"

                    ,item.getPlateNo()
                    ,item.getTerm()

                    ,amountFormat.format(item.getPenaltyAmount().getValue())
                    ,(item.getPenaltyAmount().getCurrency().getSymbol() != null)
                            ? item.getPenaltyAmount().getCurrency().getSymbol()
                            : "TL"

                    ,getString(R.string.mtv_payment_detay) + ": " + buildPeriodLabel(getContext(), item)
                    ,amountFormat.format(item.getTotalAmount().getValue())
                    ,(item.getTotalAmount().getCurrency().getSymbol() != null)
                            ? item.getTotalAmount().getCurrency().getSymbol()
                            : "TL"

                    , endDrawable
            );
            // Rows are appended in list order, which keeps row index equal to debt index for the
            // click handler.
            debts.add(newItem);
        }

        return debts;
    }


    /**
     * Creates display model for list of traffic debts. These are displayed in sliding adapter list.
     */
    public ArrayList<SlidingDetailAdapter.DetailItem> buildTrafficFineItems(GetTrafficFineDebtListResponse response) {

        // Nulling the mtv list makes the click and forward handlers take the traffic fine branch.
        mtvDebtList = null;
        // Same precondition as for mtv debts: the first element is preselected below, so the list
        // must not be empty.
        trafficFineDebtList = response.getDebtList();
        ArrayList<SlidingDetailAdapter.DetailItem> debts = new ArrayList<>();

        // Select first item
        selectedTrafficFineDebt = trafficFineDebtList.get(0);

        // Same row layout as for mtv debts, with two changes: the term column holds the expiration
        // date formatted by DateConverter.formatDateDDMMYYYY, and the detail label is empty.
        for (TrafficFineDebtListItemModel item : trafficFineDebtList) {

            // End of line information for first period
            Drawable endDrawable = null;
            // The red indicator depends only on the delay flag of the first detail entry.
            if (item.getDebtDetail().get(0).getIsDelayed()) {
                endDrawable = getActivity().getResources().getDrawable(R.drawable.indicator_red);
            }

            // Setup object for ui model
            SlidingDetailAdapter.DetailItem newItem = new SlidingDetailAdapter.DetailItem(
                    AmountFormatter2.formatName(item.getIdentification().getFullName())

                    ,AmountFormatter2.maskMiddle(
                    (!item.getIdentification().getTcID().equals("") && !item.getIdentification().getTcID().equals("0"))
                            ? item.getIdentification().getTcID()
                            : item.getIdentification().getTaxNo()
                    )

                    ,amountFormat.format(item.getMainTaxAmount().getValue())
                    ,(item.getMainTaxAmount().getCurrency().getSymbol() != null)
                            ? item.getMainTaxAmount().getCurrency().getSymbol()
                            : "TL"

                    ,item.getPlateNo()
                    ,DateConverter.formatDateDDMMYYYY(item.getExpirationDate())

                    ,amountFormat.format(item.getPenaltyAmount().getValue())
                    ,(item.getPenaltyAmount().getCurrency().getSymbol() != null)
                            ? item.getPenaltyAmount().getCurrency().getSymbol()
                            : "TL"

                    ,""
                    ,amountFormat.format(item.getTotalAmount().getValue())
                    ,(item.getTotalAmount().getCurrency().getSymbol() != null)
                            ? item.getTotalAmount().getCurrency().getSymbol()
                            : "TL"
                    , endDrawable
            );
            // Rows keep the debt list order, so a click position maps back to the same debt.
            debts.add(newItem);
        }

        return debts;
    }


    /**
     * Creates period label for mtv payment.
     */
    public static String buildPeriodLabel(Context context, MotorcycleTaxDebtListItemModel item) {
        String installmentLabel;
        // Installment number 1 gets the one-time label; any other number gets the installment
        // label.
        String periodLabel = (item.getInstallmentNo() == 1) ? context.getString(R.string.mtv_payment_one_time) : context.getString(R.string.mtv_payment_taksit);
        // A period of at least four characters yields its first four characters, " / " and the
        // label, for example "1234X" with installment 2 gives "1234 / " plus the installment
        // label.
        if (item.getPeriod() != null && item.getPeriod().length() > 3) {
            installmentLabel = item.getPeriod().substring(0, 4) + " / " + periodLabel;
        } else {
            // A missing or short period yields only the installment number as text, such as "3",
            // without any label.
            installmentLabel = item.getInstallmentNo() + "";
        }

        return installmentLabel;
    }

    /**
     * Returns layout resource id of this fragment.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_payment_corporate_debt_list;
    }


}
