/*
 * Shows the closing step of a hybrid product flow: the approved products, a choice of opening
 * method and, for courier delivery, an address, date and time slot. onAttach copies the
 * product-approve response into fields, onCreateView binds the pickers, and onViewCreated fills
 * the lists and wires the continue button. Choosing an address rebuilds the date list, choosing a
 * date rebuilds the time list, and choosing a time resolves one ArrivalTime, so the picks must
 * happen in that order. Continue checks the flags set along this path, then hands the method key,
 * slot, address and vendor id to the host listener.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.BaseHybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;
import com.dorvevel.ingmobil.activity.hybrid.Validation;
import com.dorvevel.ingmobil.activity.hybrid.adapters.HybridConclusionOpeningMethodAdapter;
import com.dorvevel.ingmobil.activity.hybrid.adapters.HybridConclusionProductAdapter;
import com.dorvevel.ingmobil.activity.hybrid.annotaions.FlowName;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetProductApproveInteractor;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.hybrid.ArrivalTime;
import com.dorvevel.networking.model.common.hybrid.CourierAddress;
import com.dorvevel.networking.model.common.hybrid.CourierArrivalTimeInfoItem;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.common.hybrid.OpeningMethodList;
import com.dorvevel.networking.model.common.hybrid.Product;
import com.dorvevel.networking.model.response.hybrid.HibritGetProductApproveResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.DropSideAdapter.DropSideListener;
import unnamed.SelectableListFragment;

/**
 * The annotation ties this fragment to the ConclusionPage flow position, which is also the
 * position passed with every tracked validation error below.
 */
@FlowName(FlowActivityPosition.ConclusionPage)
public class HybridConclusionPageFragment extends BaseHybridFragment implements HybridConclusionOpeningMethodAdapter.OpeningMethodClickListener {

    /**
     * Bundle keys that the continue handler uses for the values it passes on to the host listener.
     */
    public static String VERIFICATION_METHOD = "verificationMethod";
    public static String ARRIVAL_TIME = "arrivalTime";
    public static String COURIER_ADDRESS = "courierAddress";
    public static String COURIER_VENDOR_ID = "courierVendorId";

    private ArrayList<OpeningMethodList> openingMethods;
    private NonScrollableListView openingMethodListView;

    private ArrayList<Product> products;
    private String rejectedMessage;
    private LinearLayout productContainer;

    private  LinearLayout verificationLayout;

    private ScrollView scrollView;

    private Button continueButton;

    private TextView openingMethodTitleView;
    private TextView openingMethodTitle;
    private TextView courierMessageView;
    private TextView courierNoticeView;
    private TextView dateValueView;
    private TextView timeValueView;
    private CheckBox secondAddressCheckBox;
    private CheckBox firstAddressCheckBox;


    HybridConclusionOpeningMethodAdapter openingMethodAdapter;

    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    public static String PARAM_APPLICATION_TYPE = "applicationType";
    /**
     * Value 2 means that, when a "B" opening method exists, the address section's title view stays
     * visible; see onViewCreated.
     */
    private int applicationType;

    private HybridConclusionProductAdapter productAdapter;

    private ArrayList<CourierAddress> courierAddresses;
    private ArrayList<CourierArrivalTimeInfoItem> courierArrivalTimeInfos;
    private ArrayList<ArrivalTime> arrivalTimes;

    private LinearLayout firstAddressLayout;
    private LinearLayout secondAddressLayout;
    private TextView addressValueView;
    private CourierAddress firstAddress;
    private CourierAddress secondAddress;
    private FloatLabelLayout dateLayout;
    private FloatLabelLayout timeLayout;
    private ArrayList<String> dates;
    private SelectableListFragment dateDropSide;
    /**
     * -1 means no date chosen yet. It is passed to the date picker as the preselected row and
     * reset whenever the address changes.
     */
    private int selectedDateIndex = -1;
    private ArrayList<String> timeIntervals;
    private SelectableListFragment timeDropSide;
    /**
     * -1 means no time chosen yet. It is reset when the date or the address changes.
     */
    private int selectedTimeIndex = -1;
    private ArrivalTime selectedArrivalTime;
    private String courierMessage;
    /**
     * Starts from the first arrival-info item in onAttach and is replaced by the matching item's
     * vendor id when an address is chosen.
     */
    private double courierVendorId;

    private LinearLayout arrivalTimeLayout;

    private CourierAddress selectedAddress;


    /**
     * Recomputed by updateCourierSection on every method pick. When false, continue skips the
     * address, date and time checks.
     */
    boolean courierRequired = false;
    /**
     * True when any opening method has key "B". It hides the verification section and bypasses all
     * continue-time validation.
     */
    private boolean skipVerification;

    boolean openingMethodSelected;
    private boolean addressSelected;
    private boolean dateSelected;
    private boolean timeSelected;


    /**
     * Stores applicationType in the argument bundle, which onCreateView reads back with
     * getArguments.
     */
    public static HybridConclusionPageFragment newInstance(int applicationType) {

        Bundle args = new Bundle();
        args.putInt(PARAM_APPLICATION_TYPE, applicationType);
        HybridConclusionPageFragment hybridConclusionPageFragment = new HybridConclusionPageFragment();
        hybridConclusionPageFragment.setArguments(args);
        return hybridConclusionPageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onAttach runs before this, so courierMessage and the response lists are already filled
        // when the views are bound.
        applicationType = getArguments().getInt(PARAM_APPLICATION_TYPE);
        View view =  inflater.inflate(R.layout.fragment_hybrid_conclusion_page, container, false);
        openingMethodListView = (NonScrollableListView) view.findViewById(R.id.openingMethodListView);
        openingMethodTitle = (TextView) view.findViewById(R.id.openingMethodTitle);
        productContainer = (LinearLayout) view.findViewById(R.id.productContainer);
        verificationLayout = (LinearLayout) view.findViewById(R.id.verificationLayout);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        courierNoticeView = (TextView) view.findViewById(R.id.courierNoticeView);
        openingMethodTitleView = (TextView) view.findViewById(R.id.openingMethodTitleView);
        dateValueView = (TextView) view.findViewById(R.id.dateValueView);
        timeValueView = (TextView) view.findViewById(R.id.timeValueView);

        arrivalTimeLayout = (LinearLayout) view.findViewById(R.id.arrivalTimeLayout);

        courierMessageView = (TextView) view.findViewById(R.id.courierMessageView);
        courierMessageView.setText(courierMessage);

        firstAddressLayout = (LinearLayout) view.findViewById(R.id.firstAddressLayout);
        // The click handler reads firstAddressCheckBox, which is assigned just below. That works
        // because the handler only runs after the view is created.
        firstAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstAddressCheckBox.setChecked(true);
                secondAddressCheckBox.setChecked(false);
                // Each layout ticks its own box and clears the other, so at most one address box
                // is checked after a tap.
                selectCourierAddress(firstAddress);
            }
        });
        firstAddressCheckBox = (CheckBox) view.findViewById(R.id.checkboxFirstAddress);
        secondAddressLayout = (LinearLayout) view.findViewById(R.id.secondAddressLayout);
        secondAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondAddressCheckBox.setChecked(true);
                firstAddressCheckBox.setChecked(false);
                selectCourierAddress(secondAddress);
            }
        });
        secondAddressCheckBox = (CheckBox) view.findViewById(R.id.checkboxSecondAddress);
        addressValueView = (TextView) view.findViewById(R.id.addressValueView);

        dateLayout = (FloatLabelLayout) view.findViewById(R.id.dateLayout);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date cannot be picked before an address, because the date list is built in
                // selectCourierAddress. The address section is animated into view and an error is
                // reported instead.
                if(!addressSelected){
                    Validation validation  = new Validation();
                    validation.setValidationMessage(getString(R.string.validation_address));
                    validationAnimation(validation,firstAddressLayout,scrollView);
                    INGError error;
                    if (getActivity() instanceof BaseHybridActivity) {
                        error = new INGError(validation.getValidationMessage());
                        error.setErrorCode("Kimlik_Teyit_Adres");
                        ((BaseHybridActivity) getActivity()).trackError(error, FlowActivityPosition.ConclusionPage);
                    }
                    return;
                }

                dateDropSide = SelectableListFragment.newInstance(dates,selectedDateIndex,getString(R.string.placeholder_arrival_date),false);
                dateDropSide.selectionListener = new DropSideListener(){
                    @Override
                    public void onDropSideListItemSelected(Object selectedItem) {
                        // The picker returns the chosen row index boxed as an Integer, not the
                        // date string.
                        Integer selectedIndex = (Integer) selectedItem;
                        timeIntervals = new ArrayList<String>();
                        dateSelected = true;
                        selectedDateIndex = selectedIndex;
                        dateValueView.setText(dates.get(selectedIndex));
                        // Changing the date clears the time choice, since the time list is about
                        // to be rebuilt for the new date.
                        timeSelected = false;
                        selectedTimeIndex = -1;
                        timeValueView.setText("");
                        // Keeps every slot whose start date formats to the chosen date string. For
                        // example, with slots on the 5th at 09-12 and 13-17 and on the 6th at
                        // 09-12, choosing the 5th leaves two intervals.
                        for( ArrivalTime arrivalTime : arrivalTimes){
                            if(dates.get(selectedIndex).equals(DateConverter.formatDateDDMMYYYY(arrivalTime.getStartDate())))
                                timeIntervals.add(arrivalTime.getTimeInterval());
                        }
                        ((BaseActivity)getActivity()).closeDropSideView();
                    }
                };
                ((BaseActivity)getActivity()).createDropSideView(dateDropSide, true);
            }
        });

        timeLayout = (FloatLabelLayout) view.findViewById(R.id.timeLayout);
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time list only exists once a date has been chosen, so the time picker is
                // blocked until then.
                if(!dateSelected){
                    Validation validation  = new Validation();
                    validation.setValidationMessage(getString(R.string.validation_arrival_date));
                    validationAnimation(validation,dateValueView,scrollView);
                    INGError error;
                    if (getActivity() instanceof BaseHybridActivity) {
                        error = new INGError(validation.getValidationMessage());
                        error.setErrorCode("Kimlik_Teyit_Tarih");
                        ((BaseHybridActivity) getActivity()).trackError(error, FlowActivityPosition.ConclusionPage);
                    }

                    return;
                }
                timeDropSide = SelectableListFragment.newInstance(timeIntervals, selectedTimeIndex, getString(R.string.placeholder_arrival_time), false);
                timeDropSide.selectionListener = new DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object selectedItem) {
                        Integer selectedIndex = (Integer) selectedItem;
                        timeSelected = true;
                        selectedTimeIndex = selectedIndex;
                        timeValueView.setText(timeIntervals.get(selectedIndex));

                        // Scans every slot for one whose start date matches the chosen date and
                        // whose interval matches the chosen row. If several match, the last one
                        // wins.
                        try {
                            for (ArrivalTime arrivalTime : arrivalTimes) {
                                if (dates.get(selectedDateIndex).equals(AmountFormatter2.formatDate(arrivalTime.getStartDate())) && arrivalTime.getTimeInterval().equals(timeIntervals.get(selectedIndex))) {
                                    selectedArrivalTime = arrivalTime;
                                }
                            }
                        } catch (Exception e) {
                            // If the scan throws, the exception is dropped and the picker still
                            // closes. selectedArrivalTime then keeps whatever value it had.
                            if (e.getMessage() != null) {
                                e.getMessage();
                            }
                        }
                        ((BaseActivity) getActivity()).closeDropSideView();

                    }
                    };
                ((BaseActivity) getActivity()).createDropSideView(timeDropSide, true);
            }
        });

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset on every view creation so a previous pass over openingMethods cannot leave the
        // skip in force.
        skipVerification = false;
        boolean  skipAddress = false;

        if (openingMethods != null && openingMethods.size() > 0) {
            for (OpeningMethodList openingMethod : openingMethods) {
                // Any "B" key turns on the skip. The loop stops early only for application type 2,
                // which also keeps the address title visible.
                if(openingMethod.getKey() != null && openingMethod.getKey().equals("B")) {
                    skipVerification = true;
                    if(applicationType == 2) {
                        skipAddress = true;
                        break;
                    }
                }
            }
        }
        else{
            openingMethodTitle.setVisibility(View.GONE);
        }

        if(skipVerification){
            verificationLayout.setVisibility(View.GONE);
        }

        // Example: with keys [A, B] and type 1, the verification section and this title view are
        // both hidden. With type 2, only the verification section is hidden.
        if(!skipAddress){
            openingMethodTitleView.setVisibility(View.GONE);
        }

       if( openingMethods != null){
           openingMethodAdapter = new HybridConclusionOpeningMethodAdapter(getContext(), openingMethods);
           openingMethodAdapter.setListener(this);
           openingMethodListView.setAdapter(openingMethodAdapter);
           openingMethodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   // courierRequired is cleared before updateCourierSection so a previous courier
                   // pick cannot carry over when a non-courier method is chosen.
                   openingMethodAdapter.setSelectedItemIsChecked(position);
                   openingMethodSelected = true;
                   courierRequired = false;
                   updateCourierSection(position);
               }
           });
        }

        // Only address ids 1 and 2 get a visible row and a stored reference. Other ids are listed
        // but get no row.
        if(courierAddresses!=null && courierAddresses.size()>0) {
            for(CourierAddress address:courierAddresses){
                if(address.getAddressId() == 1){
                    firstAddressLayout.setVisibility(View.VISIBLE);
                    firstAddress = address;

                }
                if(address.getAddressId() == 2){
                    secondAddressLayout.setVisibility(View.VISIBLE);
                    secondAddress = address;
                }
            }
            // A single address is preselected, which builds its date list at once. If its id is
            // neither 1 nor 2, no box is ticked.
            if(courierAddresses.size() == 1){
                selectCourierAddress(courierAddresses.get(0));
            }

        }



        // Rows are inflated one by one into a plain LinearLayout through the adapter's getView.
        // removeAllViews keeps a recreated view from showing duplicate rows.
        if (products !=null){
            productAdapter = new HybridConclusionProductAdapter(getContext(), products);
            int count = productAdapter.getCount();
            productContainer.removeAllViews();
            for (int index = 0; index < count; index++) {
                View item = productAdapter.getView(index, null, null);
                productContainer.addView(item);
            }
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                INGError error;
                // Checks run in the order opening method, address, date, time. The first one
                // missing scrolls to its field, reports its error code when the host is a
                // BaseHybridActivity, and stops.
                if(!skipVerification) {
                    if (!openingMethodSelected) {
                        Validation validation = new Validation();
                        validation.setValidationMessage(getString(R.string.validation_verification));
                        validationAnimation(validation, openingMethodTitle, scrollView);

                        if (getActivity() instanceof BaseHybridActivity) {
                            error = new INGError(validation.getValidationMessage());
                            error.setErrorCode("Kimlik_Teyit_Yontemi");
                            ((BaseHybridActivity) getActivity()).trackError(error, FlowActivityPosition.ConclusionPage);
                        }
                        return;
                    }


                    if (courierRequired) {
                        if (!addressSelected) {
                            Validation validation = new Validation();
                            validation.setValidationMessage(getString(R.string.validation_address));
                            validationAnimation(validation, firstAddressLayout, scrollView);

                            if (getActivity() instanceof BaseHybridActivity) {
                                error = new INGError(validation.getValidationMessage());
                                error.setErrorCode("Kimlik_Teyit_Adres");
                                ((BaseHybridActivity) getActivity()).trackError(error, FlowActivityPosition.ConclusionPage);
                            }
                            return;

                        } else if (!dateSelected) {
                            Validation validation = new Validation();
                            validation.setValidationMessage(getString(R.string.validation_arrival_date));
                            validationAnimation(validation, dateValueView, scrollView);

                            if (getActivity() instanceof BaseHybridActivity) {
                                error = new INGError(validation.getValidationMessage());
                                error.setErrorCode("Kimlik_Teyit_Tarih");
                                ((BaseHybridActivity) getActivity()).trackError(error, FlowActivityPosition.ConclusionPage);
                            }
                            return;
                        } else if (!timeSelected) {
                            Validation validation = new Validation();
                            validation.setValidationMessage(getString(R.string.validation_arrival_time));
                            validationAnimation(validation, timeValueView, scrollView);

                            if (getActivity() instanceof BaseHybridActivity) {
                                error = new INGError(validation.getValidationMessage());
                                error.setErrorCode("Kimlik_Teyit_Saat");
                                ((BaseHybridActivity) getActivity()).trackError(error, FlowActivityPosition.ConclusionPage);
                            }
                            return;
                        }
                        // Reached only when a courier slot is fully chosen, so the courier
                        // tracking state is sent once per successful courier continue.
                        trackAdobeState("applications_telekurye", AdobeTracker.TrackingType.Firebase);
                    }
                }

                Bundle arguments = new Bundle();
                // The method key is added only when the adapter reports a selected position of 0
                // or more. Otherwise VERIFICATION_METHOD is absent from the bundle.
                if (openingMethodAdapter != null && openingMethodAdapter.getSelectedItemPosition() >= 0 && openingMethods != null && openingMethods.size() > 0) {
                    arguments.putString(VERIFICATION_METHOD, openingMethods.get(openingMethodAdapter.getSelectedItemPosition()).getKey());
                }
                // Arrival time and address are put in even when no courier slot was chosen, in
                // which case they may be null.
                arguments.putSerializable(ARRIVAL_TIME, selectedArrivalTime);
                arguments.putSerializable(COURIER_ADDRESS, selectedAddress);
                arguments.putDouble(COURIER_VENDOR_ID, courierVendorId);
                getOnHybridActionListener().onContinue(arguments);
            }
        });
        if(getActivity() instanceof HybridActivity){
            ((HybridActivity)getActivity()).trackAdobeState("urun_acilisi");
        }
    }

    /**
     * Returns a new one-entry list on each call, pairing HybridGetProductApproveInteractor with
     * the method name getProductApprove.
     */
    @Override
    public List<InvokerObject> getNeededFields() {
        List<InvokerObject> response = new ArrayList<>();
        InvokerObject object = new InvokerObject();
        object.setClazz(HybridGetProductApproveInteractor.class);
        object.setMethod("getProductApprove");
        response.add(object);
        return response;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Reads the response array from the same argument bundle. Fields stay null when it is
        // missing, and the null checks in onViewCreated handle that.
        if(getArguments()!=null && getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY)!=null){
            ArrayList<HibritResponse> responseArray = (ArrayList<HibritResponse>) getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY);
            if (responseArray!=null){
                for(HibritResponse hibritResponse:responseArray){
                    // The loop does not break, so if several product-approve responses are
                    // present, the last one sets the fields.
                    if (hibritResponse.getResponse() instanceof HibritGetProductApproveResponse){
                        HibritGetProductApproveResponse productApproveResponse = (HibritGetProductApproveResponse) hibritResponse.getResponse();
                        openingMethods = productApproveResponse.getOpeningMethodList();
                        products = productApproveResponse.getProductList();
                        rejectedMessage = productApproveResponse.getRejectedMessage();
                        courierAddresses = productApproveResponse.getCourierAddressList();
                        courierArrivalTimeInfos = productApproveResponse.getCourierArrivalTimeInfoList();
                        courierMessage = productApproveResponse.getCourierMessageText();
                    }
                }
            }
            // Gives a default vendor id before any address is picked. With no arrival info it
            // stays 0.
            if(courierArrivalTimeInfos!= null && courierArrivalTimeInfos.size() >0){
                courierVendorId = courierArrivalTimeInfos.get(0).getCourierVendorId();
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_hybrid_conclusion_page;
    }

    /**
     * Shared by the address taps and the single-address preselect. It records the address, finds
     * the arrival info with the same id, and rebuilds the date list from it.
     */
    private void selectCourierAddress(CourierAddress address){
        selectedAddress = address;
        addressSelected = true;
        // Only ticks the matching box. Clearing the other box is left to the tap handlers.
        if(address.getAddressId() == 1)
            firstAddressCheckBox.setChecked(true);
        if(address.getAddressId() == 2)
            secondAddressCheckBox.setChecked(true);
        if(courierArrivalTimeInfos != null && courierArrivalTimeInfos.size() > 0){
            for(CourierArrivalTimeInfoItem item:courierArrivalTimeInfos){
                if(item.getAddressId() == address.getAddressId()){
                    courierVendorId = item.getCourierVendorId();
                    // If no info item matches the address id, arrivalTimes, dates and the vendor
                    // id keep their earlier values.
                    arrivalTimes = item.getArrivalTimeList();
                    dates = new ArrayList<String>();
                    timeIntervals = new ArrayList<String>();

                    // Builds distinct date strings in slot order. For example, three slots on the
                    // 5th, 5th and 6th give two dates.
                    for(ArrivalTime time : arrivalTimes){
                        if(!dates.contains(DateConverter.formatDateDDMMYYYY(time.getStartDate()))) {
                            dates.add(DateConverter.formatDateDDMMYYYY(time.getStartDate()));
                        }
                    }
                    // A new address invalidates the earlier date, time and resolved slot, so all
                    // of them are cleared.
                    dateSelected = false;
                    selectedArrivalTime = null;
                    selectedDateIndex = -1;
                    dateValueView.setText("");

                    timeSelected = false;
                    selectedTimeIndex = -1;
                    timeValueView.setText("");
                }

            }
        }
        // The address text is shown even when no arrival info matched.
        addressValueView.setVisibility(View.VISIBLE);
        addressValueView.setText(address.getAddress());
    }

    @Override
    public void onOpeningMethodClick(int position) {
        openingMethodSelected = true;
        courierRequired = false;
        updateCourierSection(position);
    }

    private void updateCourierSection(int position){
        // The courier path is taken only for a key equal to "k" in lower case and when arrival
        // info exists. Any other key hides both the slot pickers and the notice.
        if(openingMethods.get(position).getKey() != null && openingMethods.get(position).getKey().toLowerCase().equals("k") && courierArrivalTimeInfos != null && courierArrivalTimeInfos.size()>0){
            // true when any address has no arrival time to offer
            boolean containsArrivalTimes=false;
            for(CourierArrivalTimeInfoItem courierArrivalTimeInfoItem:courierArrivalTimeInfos){
                if(courierArrivalTimeInfoItem.getArrivalTimeList().size()==0){
                    containsArrivalTimes=true;
                    break;
                }
            }
            // Slot pickers appear and courierRequired is set only when addresses exist and every
            // info item offers at least one slot. For example, if one of two items has an empty
            // list, the notice is shown, no slot is required, and continue skips the courier
            // checks.
            if(courierAddresses != null && courierAddresses.size() > 0 && !containsArrivalTimes){
                courierRequired = true;
                arrivalTimeLayout.setVisibility(View.VISIBLE);
                courierNoticeView.setVisibility(View.GONE);
            }
            else {
                arrivalTimeLayout.setVisibility(View.GONE);
                courierNoticeView.setVisibility(View.VISIBLE);
            }
        }
        else {
            arrivalTimeLayout.setVisibility(View.GONE);
            courierNoticeView.setVisibility(View.GONE);
        }
    }

}
