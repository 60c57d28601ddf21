/*
 * Builds a customer detail form from server responses passed in the fragment arguments, lets the
 * user pick values from slide-in selection lists, checks the required fields and passes the chosen
 * codes on in a Bundle. onAttach runs first. It builds the three fixed marital status entries and
 * unpacks each response into lists, visibility flags, income limits and the stored customer
 * record. onCreateView then finds the views, preselects each field whose code matches the stored
 * record, and fills validationMap with the Validation objects that must pass, keyed by their order
 * number. Listeners write each pick into shared index, code and object fields, and a valid submit
 * sends those codes to the hybrid action listener.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.BaseHybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;
import com.dorvevel.ingmobil.activity.hybrid.MaritalStatusMenu;
import com.dorvevel.ingmobil.activity.hybrid.Validation;
import com.dorvevel.ingmobil.activity.hybrid.annotaions.FlowName;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetActivitiesInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetCustomerEducationInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetCustomerInfoInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetHomeStatesInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetJobsInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetLimitsInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetWorkingTypesInteractor;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.hybrid.ActivityArea;
import com.dorvevel.networking.model.common.hybrid.CustomerInformation;
import com.dorvevel.networking.model.common.hybrid.CustomerKind;
import com.dorvevel.networking.model.common.hybrid.Education;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.common.hybrid.IncomeDeclaration;
import com.dorvevel.networking.model.common.hybrid.MaritalStatus;
import com.dorvevel.networking.model.common.hybrid.Profession;
import com.dorvevel.networking.model.common.hybrid.ResidenceType;
import com.dorvevel.networking.model.common.hybrid.WorkingType;
import com.dorvevel.networking.model.response.hybrid.HibritGetActivitiesResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetCustomerInfoResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetEducationsResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetHomeStatesResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetJobsResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetLimitResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetWorkingTypesResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.AmountFormatter2;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;

/**
 * Ties this screen to the customer information details step of the flow; the submit handler passes
 * the same position when it tracks validation errors.
 */
@FlowName(FlowActivityPosition.CustomerInformationDetailsPage)
public class HybridCustomerInformationDetailsFragment extends BaseHybridFragment {
    /**
     * Bundle keys under which a valid submit stores each chosen value for onContinue. AKS holds
     * the typed text as a String, while the code-valued keys below hold longs.
     */
    public static final String AKS = "AKS";
    public static final String EDUCATION_STATUS = "EDUCATION_STATUS";
    public static final String WORK_TYPE = "WORK_TYPE";
    /**
     * Written on every valid submit, taking its value from householdIncome.
     */
    public static final String HOUSE_INCOME = "HOUSE_INCOME";
    public static final String WORK_ACTIVITY_TYPE = "WORK_ACTIVITY_TYPE";
    public static final String JOB = "JOB";
    /**
     * Written only when the home state row is visible.
     */
    public static final String HOME_STATE = "HOME_STATE";
    /**
     * Written as a String, and only when the submit handler can resolve a declaration code or
     * income source.
     */
    public static final String INCOME_DECLARATION = "INCOME_DECLARATION";
    /**
     * Written as a Serializable enum, and only when the marital status row is visible.
     */
    public static final String MARITAL_STATUS = "MARITAL_STATUS";
    /**
     * Written as a double, and only when the monthly income row is visible.
     */
    public static final String MONTHLY_INCOME = "MONTHLY_INCOME";
    private final String defaultCustomerKind = "Normal";
    /**
     * Compared with WorkingType.getWorkingStatus(). A match shows the profession and activity area
     * rows and makes them required. Any other status hides those rows and drops their validations.
     */
    private final String workingEmployedCode = "1";
    private ScrollView scrollView;
    private EditText aksEditText;
    private TextView educationText;
    private RelativeLayout monthlyIncomeLayout;
    private LinearLayout educationLayout;
    private LinearLayout workingTypeLayout;
    private LinearLayout maritalStatusLayout;
    private LinearLayout professionLayout;
    private LinearLayout activityAreaLayout;
    private LinearLayout homeStateLayout;
    private TextView workingTypeText;
    private LinearLayout incomeDeclarationLayout;
    private TextView incomeDeclarationText;
    private TextView jobText;
    private TextView activityAreaText;
    private TextView maritalStatusText;
    private LinearLayout aksLayout;
    private TextView homeStateText;
    /**
     * Filled in onAttach from the education response. A position picked in the education selector
     * indexes straight into this list.
     */
    private ArrayList<Education> educationList;
    /**
     * The current education pick. Its level caps which professions are offered. It stays null
     * until the stored record matches an entry or the user picks one.
     */
    private Education education;
    private ArrayList<WorkingType> workingTypeList;
    /**
     * The working type that matched the stored record when the view was built. The working type
     * listener compares picks against it to decide whether to reload income declarations.
     */
    private WorkingType workingType;
    /**
     * The current working type pick. It may already be set in onAttach when the stored work type
     * code matches an entry.
     */
    private WorkingType selectedWorkingType;
    private ArrayList<Profession> jobList;
    /**
     * Professions whose minimum education is at or below the chosen education level. Positions
     * returned by the profession selector index this list, not jobList.
     */
    private ArrayList<Profession> filteredJobList;
    private Profession profession;
    private ArrayList<ActivityArea> activityAreaList;
    /**
     * Built in onAttach with the married, single and divorced entries, in that order.
     */
    private ArrayList<MaritalStatusMenu> maritalStatusMenuList;
    private MaritalStatus maritalStatus;
    /**
     * Created up front because it is cleared and refilled in place. The income declaration
     * selector is handed this same instance.
     */
    private ArrayList<IncomeDeclaration> incomeDeclarationList = new ArrayList<>();
    private ArrayList<ResidenceType> homeStateList;
    private ResidenceType residenceType;
    private ActivityArea activityArea;
    private IncomeDeclaration incomeDeclaration;
    private Button submitButton;
    private AmountView amountView;
    /**
     * The upper and lower bounds for the monthly income, taken from the limits response. Both are
     * inclusive, and they stay 0.0 when that response is absent.
     */
    private double maxIncomeAmount;
    private double minIncomeAmount;
    private View professionDivider;
    private View activityAreaDivider;
    /**
     * Sent under HOUSE_INCOME on every valid submit.
     */
    private double householdIncome;
    /**
     * Visibility flags copied from the stored customer record in onAttach. They stay false when
     * there is no record or no arguments.
     */
    private boolean homeStateVisible;
    private boolean householdIncomeVisible;
    /**
     * The stored customer record from the customer info response. onCreateView prefills the fields
     * and matches codes against it.
     */
    private CustomerInformation customerInformation;
    private boolean workingTypeVisible;
    private boolean monthlyIncomeVisible;
    /**
     * Position of the current pick in its list, passed to the selector when it opens. Each
     * defaults to 0 until a stored value matches or the user picks.
     */
    private int workingTypeIndex;
    private int educationIndex;
    private int activityAreaIndex;
    private int maritalStatusIndex;
    private int jobIndex;
    private int homeStateIndex;
    private boolean maritalStatusVisible;
    /**
     * Reset to -1 whenever a new working type is picked, because the declaration list it indexed
     * is about to change.
     */
    private int incomeDeclarationIndex;
    private View workingTypeDivider;
    private View homeStateDivider;
    /**
     * Income source string from the stored record. When it is non-null and the user stays on the
     * original working type, the declaration row stays hidden. A valid submit may then send this
     * string in place of a declaration code.
     */
    private String incomeSource;
    /**
     * Codes of the current picks, copied into the Bundle on submit. Each stays 0 until a stored
     * value matches or the user picks.
     */
    private long jobCode;
    private long activityAreaCode;
    private int educationCode;
    private long workingTypeCode;
    private long homeStateCode;
    private double monthlyIncome;
    /**
     * A TreeMap keyed by each Validation's order number, so entries iterate in ascending key order
     * from 1 to 9. Entries are added or removed as their rows are shown or hidden, and only those
     * present are checked on submit.
     */
    private SortedMap<Integer, Validation> validationMap = new TreeMap<Integer, Validation>();
    private View incomeDeclarationDivider;
    /**
     * Each Validation is built with the same number later used as its key in validationMap. Its
     * view and message are attached in onCreateView.
     */
    private Validation aksValidation = new Validation(1);
    private Validation educationValidation = new Validation(2);
    private Validation workingTypeValidation = new Validation(3);
    private Validation activityAreaValidation = new Validation(4);
    private Validation jobValidation = new Validation(5);
    private Validation incomeDeclarationValidation = new Validation(6);
    private Validation homeStateValidation = new Validation(7);
    private Validation maritalStatusValidation = new Validation(8);
    private Validation monthlyIncomeValidation = new Validation(9);

    /**
     * Opens the activity area selector. It is attached to its row only once a working type is
     * known, and picking an area attaches the profession listener. Rows therefore unlock in order:
     * education, then working type, then activity area, then profession.
     */
    View.OnClickListener activityAreaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // Closes the soft keyboard first, since it may still be open from the text or amount
            // fields.
            AmountFormatter2.hideKeyboard(getActivity());

            SelectableListFragment fragment = SelectableListFragment
                    .newInstance(activityAreaList,
                            activityAreaIndex, getResources().getString(R.string.HybridActivityAreaDropDownMessage)
                            , true);
            fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                @Override
                public void onDropSideListItemSelected(Object item) {
                    // The selector reports the picked position as an Integer, unboxed here, which
                    // indexes activityAreaList directly.
                    final int index = (int) item;
                    activityAreaIndex = index;
                    activityAreaCode = activityAreaList.get(activityAreaIndex).getCode();
                    activityAreaText.setText(activityAreaList.get(activityAreaIndex).getName());
                    activityArea = activityAreaList.get(activityAreaIndex);
                    ((BaseActivity) getActivity()).closeDropSideView();
                    // Any new pick re-enables submit.
                    submitButton.setEnabled(true);
                    // Unlocks the profession row now that an activity area has been chosen.
                    professionLayout.setOnClickListener(professionClickListener);
                }
            };

            ((BaseActivity) getActivity()).createDropSideView(fragment, true);
        }
    };

    /**
     * Opens the working type selector. It is attached once an education is known, either from the
     * stored record or a user pick.
     */
    View.OnClickListener workingTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            AmountFormatter2.hideKeyboard(getActivity());

            SelectableListFragment fragment = SelectableListFragment
                    .newInstance(workingTypeList,
                            workingTypeIndex, getResources().getString(R.string.HybridWorkPlaceFormMessage)
                            , true);
            fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                @Override
                public void onDropSideListItemSelected(Object item) {
                    final int index = (int) item;
                    workingTypeIndex = index;
                    // Keeps both the object and its code, because the submit handler reads the
                    // code while the declaration fallback reads the object.
                    selectedWorkingType = workingTypeList.get(workingTypeIndex);
                    workingTypeCode = selectedWorkingType.getCode();
                    workingTypeText.setText(selectedWorkingType.getName());

                    // Any earlier income declaration belongs to the previous working type, so it
                    // is cleared before the new type's list is loaded or hidden.
                    incomeDeclarationIndex = -1;
                    incomeDeclaration = null;
                    incomeDeclarationText.setText("");

                    // Declarations are reloaded unless the user picked the working type matched
                    // from the stored record and that record carries an income source. In that
                    // case the row is hidden and submit falls back to incomeSource. Example: with
                    // stored type A and an income source set, picking B loads B's list, while
                    // picking A again hides the row.
                    if (!(selectedWorkingType.equals(workingType) && incomeSource != null)) {
                        loadIncomeDeclarations();
                    } else {
                        hideIncomeDeclarations();
                    }
                    ((BaseActivity) getActivity()).closeDropSideView();
                    submitButton.setEnabled(true);
                    // Unlocks the activity area row now that a working type exists.
                    activityAreaLayout.setOnClickListener(activityAreaClickListener);

                    // For the employed status the profession and activity area rows are shown, but
                    // only when the working type panel itself is visible, and both become required
                    // under keys 4 and 5. For any other status both rows are hidden and their
                    // validations removed.
                    if (selectedWorkingType.getWorkingStatus().equals(workingEmployedCode)) {
                        if (workingTypeVisible) {
                            professionLayout.setVisibility(View.VISIBLE);
                            activityAreaLayout.setVisibility(View.VISIBLE);
                            professionDivider.setVisibility(View.VISIBLE);
                            activityAreaDivider.setVisibility(View.VISIBLE);
                        }
                        if (!validationMap.containsValue(activityAreaValidation)) {
                            validationMap.put(4, activityAreaValidation);
                        }

                        if (!validationMap.containsValue(jobValidation)) {
                            validationMap.put(5, jobValidation);
                        }
                    } else {
                        professionLayout.setVisibility(View.GONE);
                        activityAreaLayout.setVisibility(View.GONE);
                        if (validationMap.containsValue(jobValidation)) {
                            validationMap.remove(5);
                        }
                        if (validationMap.containsValue(activityAreaValidation)) {
                            validationMap.remove(4);
                        }
                        professionDivider.setVisibility(View.GONE);
                        activityAreaDivider.setVisibility(View.GONE);
                    }
                }
            };

            ((BaseActivity) getActivity()).createDropSideView(fragment, true);
        }
    };

    /**
     * Opens the income declaration selector over the list that loadIncomeDeclarations last filled.
     * It is attached to its row unconditionally, and the row's visibility decides whether it can
     * be tapped.
     */
    View.OnClickListener incomeDeclarationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            AmountFormatter2.hideKeyboard(getActivity());

            SelectableListFragment fragment = SelectableListFragment
                    .newInstance(incomeDeclarationList,
                            incomeDeclarationIndex, getString(R.string.TutorialIncomeOriginDropDownMessage)
                            , false);
            fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                @Override
                public void onDropSideListItemSelected(Object item) {
                    final int index = (int) item;
                    incomeDeclarationIndex = index;
                    // The position indexes incomeDeclarationList as it stands now. The working
                    // type listener resets the index to -1 before each reload.
                    incomeDeclaration = incomeDeclarationList.get(index);
                    incomeDeclarationText.setText(incomeDeclaration.getDeclarationDesc());
                    ((BaseActivity) getActivity()).closeDropSideView();
                }
            };

            ((BaseActivity) getActivity()).createDropSideView(fragment, true);
        }
    };

    /**
     * Opens the profession selector. It is attached only after an activity area is known.
     */
    View.OnClickListener professionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            AmountFormatter2.hideKeyboard(getActivity());
            // The filter is rebuilt on every open so it follows the current education, and with no
            // education chosen every profession is listed. Example: an education of level 3 keeps
            // professions whose minimum education is 0 to 3 and drops those needing 4.
            filteredJobList = new ArrayList<Profession>();
            for (Profession profession : jobList) {
                if (education == null || profession.getMinEducation() <= education.getLevel()) {
                    filteredJobList.add(profession);
                }
            }
            // indexOf relies on Profession's equals. If the current profession is missing from the
            // filtered list, or none is chosen, jobIndex becomes -1.
            jobIndex = filteredJobList.indexOf(profession);
            SelectableListFragment fragment = SelectableListFragment
                    .newInstance(filteredJobList,
                            jobIndex, getResources().getString(R.string.HybridProfessionDropDownMessage)
                            , true);
            fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                @Override
                public void onDropSideListItemSelected(Object item) {
                    final int index = (int) item;
                    jobIndex = index;
                    // The code is read from the filtered list, so it matches the row the user
                    // actually saw.
                    jobCode = filteredJobList.get(jobIndex).getCode();

                    jobText.setText(filteredJobList.get(jobIndex).getName());
                    profession = filteredJobList.get(jobIndex);
                    ((BaseActivity) getActivity()).closeDropSideView();
                    submitButton.setEnabled(true);
                }
            };

            ((BaseActivity) getActivity()).createDropSideView(fragment, true);
        }
    };

    /**
     * Needs onAttach to have filled the lists and customerInformation, because the preselection
     * loops read workingTypeList, educationList, jobList, activityAreaList and customerInformation
     * directly. The code after the big block runs even when the base view is null, which is why it
     * null-checks each view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Everything inside the following block depends on the base view being non-null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {

            // The dividers are looked up first because later visibility changes and
            // loadIncomeDeclarations reach them.
            workingTypeDivider = view.findViewById(R.id.workTypeDivider);
            professionDivider = view.findViewById(R.id.professionDivider);
            activityAreaDivider = view.findViewById(R.id.activityDivider);
            incomeDeclarationDivider = view.findViewById(R.id.incomeDeclarationDivider);

            scrollView = view.findViewById(R.id.scrollView);

            homeStateDivider = view.findViewById(R.id.homeStateDivider);
            aksLayout = view.findViewById(R.id.AKSLayout);
            aksEditText = view.findViewById(R.id.AKS);
            // Attaches the field and its message. Whether this validation is required is decided
            // further down from the customer kind.
            aksValidation.setView(aksEditText);
            aksValidation.setValidationMessage(getString(R.string.HybridAksMessage));
            monthlyIncomeLayout = view.findViewById(R.id.monthlyIncomeLayout);

            // The monthly income row is hidden unless the stored record asks for it.
            if (!monthlyIncomeVisible) {
                monthlyIncomeLayout.setVisibility(View.GONE);
            }

            amountView = view.findViewById(R.id.amountView);

            activityAreaLayout = view.findViewById(R.id.activityLayout);
            workingTypeLayout = view.findViewById(R.id.WorkTypeLayout);

            // Hiding the working type panel also keeps the profession and activity area rows
            // hidden, since their show paths check workingTypeVisible.
            if (!workingTypeVisible) {
                workingTypeLayout.setVisibility(View.GONE);
                workingTypeDivider.setVisibility(View.GONE);
            }

            incomeDeclarationLayout = view.findViewById(R.id.incomeDeclarationLayout);
            // The listener is attached here before the row's visibility is known.
            // loadIncomeDeclarations or hideIncomeDeclarations later decides whether the row
            // shows.
            incomeDeclarationLayout.setOnClickListener(incomeDeclarationClickListener);

            workingTypeText = view.findViewById(R.id.workType);
            workingTypeValidation.setView(workingTypeText);
            workingTypeValidation.setValidationMessage(getString(R.string.HybridWorkTypeValidationMessage));

            incomeDeclarationText = view.findViewById(R.id.incomeDeclaration);
            incomeDeclarationValidation.setView(incomeDeclarationText);
            incomeDeclarationValidation.setValidationMessage(getString(R.string.HybridIncomeDeclarationValidationMessge));

            educationText = view.findViewById(R.id.EducationName);
            educationValidation.setView(educationText);
            educationValidation.setValidationMessage(getString(R.string.HybridEducationValidationMessage));

            homeStateLayout = view.findViewById(R.id.homeStatusLayout);
            if (!homeStateVisible) {
                homeStateLayout.setVisibility(View.GONE);
            }

            homeStateText = view.findViewById(R.id.homeState);
            homeStateValidation.setView(homeStateText);
            homeStateValidation.setValidationMessage(getString(R.string.HybridHomeStateValidationMessage));

            maritalStatusText = view.findViewById(R.id.maritalStatus);
            maritalStatusValidation.setView(maritalStatusText);
            maritalStatusValidation.setValidationMessage(getString(R.string.HybridAskMaritalStatusDropDownMessage));

            // Education is always required. Working type and activity area are required only when
            // the working type panel is visible, and marital status only when its flag is set.
            // Job, income declaration, home state and monthly income are added later, once it is
            // known whether their rows show.
            validationMap.put(2, educationValidation);
            if (workingTypeVisible) {
                validationMap.put(3, workingTypeValidation);
                validationMap.put(4, activityAreaValidation);
            }
            if (maritalStatusVisible) {
                validationMap.put(8, maritalStatusValidation);
            }
            // Prefills the field from the stored record.
            aksEditText.setText(customerInformation.getMotherMaidenName());
            // Any edit re-enables submit, and only afterTextChanged does work.
            aksEditText.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {
                    submitButton.setEnabled(true);


                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }
            });

            // The field is hidden and not required only for a customer of the Normal kind whose
            // record already has it. In every other case its validation is added under key 1.
            boolean isExist = customerInformation != null  &&  customerInformation.getCustomerKind() == CustomerKind.Normal && customerInformation.isAKSExist();

            if (isExist) {
                aksLayout.setVisibility(View.GONE);
                homeStateDivider.setVisibility(View.GONE);

                if (validationMap.containsValue(aksValidation)) {
                    validationMap.remove(1);
                }

            } else {
                validationMap.put(1, aksValidation);

            }
            // The stored monthly income is shown through the amount view, and monthlyIncome is set
            // from what the view parses back. Edits to the decimal field re-enable submit.
            if (monthlyIncomeVisible) {
                amountView.setAmount(customerInformation.getMonthlyIncome() + "");
                monthlyIncome = amountView.getAmount();
                amountView.getEtAmountDecimal().addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        submitButton.setEnabled(true);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }
                });
            }
            // Preselects the working type whose code matches the stored record. A match becomes
            // both the original and the current pick, unlocks the activity area row and, when the
            // record has no income source, loads that type's declarations. If several entries
            // share the code, the last one wins.
            for (int i = 0; i < workingTypeList.size(); i++) {
                WorkingType workType = workingTypeList.get(i);
                if (workType.getCode() == customerInformation.getWorkType()) {
                    selectedWorkingType = workType;
                    workingType = selectedWorkingType;
                    workingTypeCode = selectedWorkingType.getCode();
                    workingTypeText.setText(selectedWorkingType.getName());
                    activityAreaLayout.setOnClickListener(activityAreaClickListener);
                    workingTypeIndex = i;
                    if (incomeSource == null) {
                        loadIncomeDeclarations();

                    }
                }
            }
//region <<education>>
            educationLayout = view.findViewById(R.id.EducationLayout);
            // Opens the education selector. A pick resets the profession and unlocks the working
            // type row.
            educationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AmountFormatter2.hideKeyboard(getActivity());
                    SelectableListFragment fragment = SelectableListFragment
                            .newInstance(educationList,
                                    educationIndex, getResources().getString(R.string.HybridAskEducationDropDownMessage)
                                    , false);
                    fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            final int index = (int) item;
                            educationIndex = index;
                            educationCode = educationList.get(educationIndex).getCode();
                            educationText.setText(educationList.get(educationIndex).getName());
                            education = educationList.get(educationIndex);
                            ((BaseActivity) getActivity()).closeDropSideView();
                            // A new education clears the profession code and text, since the old
                            // job may no longer meet the level. The profession object itself is
                            // kept, so reopening the profession selector finds it again only if it
                            // still qualifies.
                            jobCode = 0L;
                            jobText.setText("");
                            // Filtered without a null check because education was assigned just
                            // above. The profession listener rebuilds this list again when it
                            // opens.
                            filteredJobList = new ArrayList<Profession>();
                            for (Profession profession : jobList) {
                                if (profession.getMinEducation() <= education.getLevel()) {
                                    filteredJobList.add(profession);
                                }
                            }
                            submitButton.setEnabled(true);
                            workingTypeLayout.setOnClickListener(workingTypeClickListener);
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(fragment, true);
                }
            });
//endregion
            for (int i = 0; i < educationList.size(); i++) {
                Education education = educationList.get(i);
                if (education.getCode() == customerInformation.getEducation()) {
                    this.education = education;
                    educationCode = education.getCode();
                    educationText.setText(education.getName());
                    workingTypeLayout.setOnClickListener(workingTypeClickListener);
                    educationIndex = i;
                }
            }
//region <<profession >>
            professionLayout = view.findViewById(R.id.professionLayout);

            // jobText is looked up only here, after the education listener that writes to it has
            // been set. That listener runs on a later click, so the field is assigned by then.
            jobText = view.findViewById(R.id.job);
            jobValidation.setView(jobText);
            jobValidation.setValidationMessage(getString(R.string.HybridJobValidationMessage));
            // Stores a jobList position, while the selector works on filteredJobList. The
            // profession listener recomputes jobIndex with indexOf before opening.
            for (int i = 0; i < jobList.size(); i++) {
                Profession job = jobList.get(i);
                if (job.getCode() == customerInformation.getJob()) {
                    profession = job;
                    jobCode = profession.getCode();
                    jobText.setText(profession.getName());
                    jobIndex = i;
                }
            }
//endregion
            activityAreaText = view.findViewById(R.id.activity);
            activityAreaValidation.setView(activityAreaText);
            activityAreaValidation.setValidationMessage(getString(R.string.HybridActivityAreaValidationMessage));

            // Preselects the stored activity area and unlocks the profession row.
            for (int i = 0; i < activityAreaList.size(); i++) {
                ActivityArea activityArea = activityAreaList.get(i);
                if (activityArea.getCode() == customerInformation.getActivity()) {
                    this.activityArea = activityArea;
                    activityAreaCode = activityArea.getCode();
                    activityAreaText.setText(activityArea.getName());
                    professionLayout.setOnClickListener(professionClickListener);
                    activityAreaIndex = i;
                }
            }

            // homeStateList is read only when the row is visible, so a missing home state response
            // matters only in that case.
            if (homeStateVisible) {
                for (int i = 0; i < homeStateList.size(); i++) {
                    ResidenceType residenceType = homeStateList.get(i);
                    if (residenceType.getCode() == customerInformation.getHomeState()) {
                        this.residenceType = residenceType;
                        homeStateCode = residenceType.getCode();
                        homeStateText.setText(residenceType.getName());
                        homeStateIndex = i;
                    }
                }
                // Opens the home state selector, and a pick updates the code, the text and the
                // residenceType object.
                homeStateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        AmountFormatter2.hideKeyboard(getActivity());
                        SelectableListFragment fragment = SelectableListFragment
                                .newInstance(homeStateList,
                                        homeStateIndex, getResources().getString(R.string.HybridAskHousingStatusDropDownMessage)
                                        , false);
                        fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                            @Override
                            public void onDropSideListItemSelected(Object item) {
                                final int index = (int) item;
                                homeStateIndex = index;
                                homeStateCode = homeStateList.get(homeStateIndex).getCode();
                                homeStateText.setText(homeStateList.get(homeStateIndex).getName());
                                residenceType = homeStateList.get(homeStateIndex);
                                ((BaseActivity) getActivity()).closeDropSideView();
                                submitButton.setEnabled(true);
                            }
                        };

                        ((BaseActivity) getActivity()).createDropSideView(fragment, true);
                    }
                });
            }
//region <<marital status>>
            maritalStatusLayout = view.findViewById(R.id.maritalStatusLayout);
            // Shows the row and makes it required under key 8 when the stored record asks for
            // marital status.
            if (maritalStatusVisible) {
                maritalStatusLayout.setVisibility(View.VISIBLE);
                if (!validationMap.containsValue(maritalStatusValidation)) {
                    validationMap.put(8, maritalStatusValidation);
                }

                // Matches the stored status by equals and sets only the status and its label.
                // maritalStatusIndex keeps its current value.
                for (MaritalStatusMenu menu : maritalStatusMenuList) {
                    if (menu.getMaritalStatus().equals(customerInformation.getMaritalStatus())) {
                        maritalStatus = menu.getMaritalStatus();
                        maritalStatusText.setText(menu.getName());
                    }
                }
                maritalStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        AmountFormatter2.hideKeyboard(getActivity());
                        SelectableListFragment fragment = SelectableListFragment
                                .newInstance(maritalStatusMenuList,
                                        maritalStatusIndex, getResources().getString(R.string.HybridAskMaritalStatusMessage)
                                        , false);
                        fragment.selectionListener = new DropSideAdapter.DropSideListener() {
                            @Override
                            public void onDropSideListItemSelected(Object item) {
                                // The position indexes maritalStatusMenuList, whose order is fixed
                                // in onAttach.
                                final int index = (int) item;
                                maritalStatusIndex = index;
                                maritalStatus = maritalStatusMenuList.get(maritalStatusIndex).getMaritalStatus();
                                maritalStatusText.setText(maritalStatusMenuList.get(maritalStatusIndex).getName());
                                ((BaseActivity) getActivity()).closeDropSideView();
                                submitButton.setEnabled(true);
                            }
                        };

                        ((BaseActivity) getActivity()).createDropSideView(fragment, true);
                    }
                });

            } else {
                // The row stays hidden when the stored record does not ask for marital status.
                maritalStatusLayout.setVisibility(View.GONE);
                if (validationMap.containsValue(maritalStatusValidation)) {
                    validationMap.remove(7);
                }
            }
//endregion
            submitButton = view.findViewById(R.id.submitButton);
            // Submit has three outcomes, tried in order: a failed form check, an out-of-range
            // monthly income, or the continue path.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read once before validation, so the range check and the Bundle use the same
                    // amount.
                    double incomeAmount = amountView.getAmount();
                    // Cleared before checkForm. The branch below reads it afterwards as the view
                    // to scroll to and to map to an error code.
                    tempView = null;
                    boolean validateIncomeAmount = checkForm(validationMap);
                    Validation validation = new Validation();

                    // Runs only when the check fails and a message is set. The message is reset at
                    // the end so a later tap starts with none.
                    if (!validateIncomeAmount && mValidationMessage != null) {
                        validation.setValidationMessage(mValidationMessage);
                        validationAnimation(validation, tempView, scrollView);
                        // Errors are tracked only when the host is a BaseHybridActivity. The code
                        // string depends on which view failed, and a failing view outside these
                        // seven, such as the marital status text or the amount view, leaves the
                        // code unset.
                        if (getActivity() instanceof BaseHybridActivity) {
                            INGError error = new INGError(validation.getValidationMessage());
                            if (tempView.equals(aksEditText)) {
                                error.setErrorCode("AKS");
                            } else if (tempView.equals(educationText)) {
                                error.setErrorCode("Egitim");
                            } else if (tempView.equals(workingTypeText)) {
                                error.setErrorCode("Calisma_Sekli");
                            } else if (tempView.equals(activityAreaText)) {
                                error.setErrorCode("Is_Faaliyet");
                            } else if (tempView.equals(jobText)) {
                                error.setErrorCode("Gorev");
                            } else if (tempView.equals(homeStateText)) {
                                error.setErrorCode("Ev_Durumu");
                            } else if (tempView.equals(incomeDeclarationText)) {
                                error.setErrorCode("Gelir_Kaynagi");
                            }

                            BaseHybridActivity activity = (BaseHybridActivity) getActivity();
                            activity.trackError(error,FlowActivityPosition.CustomerInformationDetailsPage);
                        }
                        mValidationMessage = null;
                    } else if (monthlyIncomeVisible && (incomeAmount < minIncomeAmount || incomeAmount > maxIncomeAmount)) {

                        validation.setValidationMessage(getString(R.string.HybridIncomeAmountValidationMessage));
                        validationAnimation(validation, amountView, scrollView);
                        if (getActivity() instanceof BaseHybridActivity) {
                            INGError error = new INGError(validation.getValidationMessage());
                            error.setErrorCode("Aylik_Gelir");
                            BaseHybridActivity activity = (BaseHybridActivity) getActivity();
                            activity.trackError(error,FlowActivityPosition.CustomerInformationDetailsPage);
                        }
                    } else {

                        // Builds the result Bundle. The text and the education, working type,
                        // activity area and job codes are always included, even when still 0.
                        Bundle argument = new Bundle();
                        argument.putString(AKS, aksEditText.getText().toString());
                        // educationCode is an int, widened here to a long.
                        argument.putLong(EDUCATION_STATUS, educationCode);
                        argument.putLong(WORK_TYPE, workingTypeCode);
                        argument.putLong(WORK_ACTIVITY_TYPE, activityAreaCode);
                        argument.putLong(JOB, jobCode);

                        // A picked declaration's code wins. Otherwise, if the current working type
                        // offers declarations, the record's incomeSource is sent. When neither
                        // applies, or incomeSource is null, the key is left out.
                        String declaration = null;
                        if (incomeDeclaration != null) {
                            declaration = String.valueOf(incomeDeclaration.getCode());
                        } else if (selectedWorkingType != null && selectedWorkingType.getIncomeDeclarationList() != null && selectedWorkingType.getIncomeDeclarationList().size() > 0){
                            declaration = incomeSource;
                        }

                        if (declaration != null) {
                            argument.putString(INCOME_DECLARATION, declaration);
                        }

                        if (homeStateVisible) {
                            argument.putLong(HOME_STATE, homeStateCode);
                        }

                        if (monthlyIncomeVisible) {

                            // Keeps the field in step with the amount that was just validated.
                            monthlyIncome = incomeAmount;
                            argument.putDouble(MONTHLY_INCOME, monthlyIncome);
                        }

                        argument.putDouble(HOUSE_INCOME, householdIncome);
                        if (maritalStatusVisible) {
                            argument.putSerializable(MARITAL_STATUS, maritalStatus);
                        }


                        // Hands the collected values to the hybrid action listener.
                        getOnHybridActionListener().onContinue(argument);
                    }

                }
            });

            // Reports the screen state under a fixed name with no extra data.
            trackAdobeState("basvuru_kisiselbilgi", (Map) null);

        }


        // Re-applies the employed or non-employed row layout for a working type already chosen,
        // either matched in onAttach or by the loop above. It runs even when the base view is
        // null, which is why every view is null-checked.
        if (selectedWorkingType != null && selectedWorkingType.getWorkingStatus() != null) {

            if (selectedWorkingType.getWorkingStatus().equals(workingEmployedCode)) {

                if (professionLayout != null)
                {
                    // Rows are shown only when the working type panel is visible, and the job
                    // validation is added only under the same condition.
                    if (workingTypeVisible) {
                        professionLayout.setVisibility(View.VISIBLE);
                        if (activityAreaDivider != null)
                            activityAreaDivider.setVisibility(View.VISIBLE);
                    }

                    if (!validationMap.containsValue(jobValidation) && workingTypeVisible) {
                        validationMap.put(5, jobValidation);
                    }
                }


                if (activityAreaLayout != null) {
                    if (workingTypeVisible) {
                        activityAreaLayout.setVisibility(View.VISIBLE);
                        if (professionDivider != null)
                            professionDivider.setVisibility(View.VISIBLE);
                    }
                    if (!validationMap.containsValue(activityAreaValidation) && workingTypeVisible) {
                        validationMap.put(4, activityAreaValidation);
                    }
                }
            }
            else {
                if (professionLayout != null) {
                    professionLayout.setVisibility(View.GONE);
                    if (activityAreaDivider != null)
                        activityAreaDivider.setVisibility(View.GONE);

                    if (validationMap != null && validationMap.containsValue(activityAreaValidation)) {
                        validationMap.remove(4);
                    } else {
                        validationMap.put(4, activityAreaValidation);
                    }
                }

                if (activityAreaLayout != null) {
                    activityAreaLayout.setVisibility(View.GONE);
                    if (professionDivider != null)
                        professionDivider.setVisibility(View.GONE);

                    if (validationMap != null && validationMap.containsValue(activityAreaValidation)) {
                        validationMap.remove(4);
                    }
                }
            }
        }

        // Home state becomes required only when its row shows, and it is put under key 7 at the
        // end.
        if (homeStateVisible) {
            validationMap.put(7, homeStateValidation);
        }
        // The amount view is bound every time, but the monthly income validation only enters the
        // map when the row is visible.
        monthlyIncomeValidation.setView(amountView);
        monthlyIncomeValidation.setValidationMessage(getString(R.string.HybridCustomerMonthlyIncomeValidationMessage));

        if (monthlyIncomeVisible) {
            validationMap.put(9, monthlyIncomeValidation);
        }

        return view;
    }

    /**
     * Needs selectedWorkingType and the income declaration views to be set. It refills the one
     * list instance handed to the declaration selector, then shows the row and requires it under
     * key 6. A null or empty list from the working type hides the row instead.
     */
    private void loadIncomeDeclarations() {
        incomeDeclarationList.clear();
        if (selectedWorkingType.getIncomeDeclarationList() != null && selectedWorkingType.getIncomeDeclarationList().size() > 0) {
            incomeDeclarationList.addAll(selectedWorkingType.getIncomeDeclarationList());
            incomeDeclarationLayout.setVisibility(View.VISIBLE);
            incomeDeclarationDivider.setVisibility(View.VISIBLE);
            validationMap.put(6, incomeDeclarationValidation);
        } else hideIncomeDeclarations();
    }

    /**
     * Hides the row and its divider and drops the key 6 validation, so submit no longer asks for a
     * declaration.
     */
    private void hideIncomeDeclarations() {
        incomeDeclarationLayout.setVisibility(View.GONE);
        incomeDeclarationDivider.setVisibility(View.GONE);
        if (validationMap.containsValue(incomeDeclarationValidation)) {
            validationMap.remove(6);
        }
    }

    /**
     * The layout the base class inflates for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.hibrit_customer_information_details_layout;
    }

    /**
     * Each entry pairs an interactor class with a method name given as a String, so a renamed
     * interactor method has to be renamed here too. The responses onAttach handles match these
     * interactors: customer info, education, working types, jobs, activities, home states and
     * limits.
     */
    @Override
    public List<InvokerObject> getNeededFields() {
        List<InvokerObject> invokerObjectList = new ArrayList<>();
        InvokerObject invokerObject = new InvokerObject();
        invokerObject.setClazz(HybridGetCustomerInfoInteractor.class);
        invokerObject.setMethod("getCustomerInfo");
        invokerObjectList.add(invokerObject);

        InvokerObject invokerObject2 = new InvokerObject();
        invokerObject2.setClazz(HybridGetCustomerEducationInteractor.class);
        invokerObject2.setMethod("getCustomerEducation");
        invokerObjectList.add(invokerObject2);


        InvokerObject invokerObject3 = new InvokerObject();
        invokerObject3.setClazz(HybridGetWorkingTypesInteractor.class);
        invokerObject3.setMethod("getWorkingTypes");
        invokerObjectList.add(invokerObject3);

        InvokerObject invokerObject4 = new InvokerObject();
        invokerObject4.setClazz(HybridGetJobsInteractor.class);
        invokerObject4.setMethod("getJobs");
        invokerObjectList.add(invokerObject4);

        InvokerObject invokerObject5 = new InvokerObject();
        invokerObject5.setClazz(HybridGetActivitiesInteractor.class);
        invokerObject5.setMethod("getActivities");
        invokerObjectList.add(invokerObject5);

        InvokerObject invokerObject6 = new InvokerObject();
        invokerObject6.setClazz(HybridGetHomeStatesInteractor.class);
        invokerObject6.setMethod("getHomeStates");
        invokerObjectList.add(invokerObject6);

        InvokerObject invokerObject7 = new InvokerObject();
        invokerObject7.setClazz(HybridGetHomeStatesInteractor.class);
        invokerObject7.setMethod("getHomeStates");
        invokerObjectList.add(invokerObject7);

        InvokerObject invokerObject8 = new InvokerObject();
        invokerObject8.setClazz(HybridGetLimitsInteractor.class);
        invokerObject8.setMethod("getLimits");
        invokerObjectList.add(invokerObject8);
        return invokerObjectList;
    }

    /**
     * Runs before onCreateView, which reads everything set here. The marital status options are
     * built first and always, even when the arguments are missing.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        maritalStatusMenuList = new ArrayList<>();
        MaritalStatusMenu menu = new MaritalStatusMenu();
        menu.setMaritalStatus(MaritalStatus.Married);
        menu.setName(getString(R.string.AskMaritalStatusMarried));
        maritalStatusMenuList.add(menu);

        MaritalStatusMenu menu2 = new MaritalStatusMenu();
        menu2.setMaritalStatus(MaritalStatus.Single);
        menu2.setName(getString(R.string.AskMaritalStatusSingle));
        maritalStatusMenuList.add(menu2);

        MaritalStatusMenu menu3 = new MaritalStatusMenu();
        menu3.setMaritalStatus(MaritalStatus.Divorced);
        menu3.setName(getString(R.string.AskMaritalStatusDivorced));
        maritalStatusMenuList.add(menu3);


        // Without the response array every list stays null, and onCreateView's preselection loops
        // depend on those lists.
        if (getArguments() == null || getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY) == null) {
            return;
        }

        // Responses are handled in array order, and each branch tests the runtime type of the
        // wrapped response.
        ArrayList<HibritResponse> response = (ArrayList<HibritResponse>) getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY);
        if (response != null) {
            for (HibritResponse r : response) {
                if (r.getResponse() instanceof HibritGetCustomerInfoResponse) {

                    HibritGetCustomerInfoResponse customer = (HibritGetCustomerInfoResponse) r.getResponse();

                    // The visibility flags and income source are copied only when a customer is
                    // present. Otherwise they keep their false or null defaults.
                    if (customer.getCustomer() != null) {
                        CustomerInformation customerInfo = customer.getCustomer();
                        homeStateVisible = customerInfo.isVisibleHomeState();
                        householdIncomeVisible = customerInfo.isVisibleHouseholdIncome();
                        workingTypeVisible = customerInfo.isVisibleWorkTypePanel();
                        monthlyIncomeVisible = customerInfo.isVisibleMonthlyIncome();
                        incomeSource = customerInfo.getIncomeSource();
                    }
                    // Set even when null. maritalStatusVisible checks for that case, while
                    // onCreateView reads customerInformation directly.
                    customerInformation = ((HibritGetCustomerInfoResponse) r.getResponse()).getCustomer();
                    maritalStatusVisible = customerInformation != null && customerInformation.isMaritalStatusVisible();

                } else if (r.getResponse() instanceof HibritGetEducationsResponse) {
                    // A fresh list per response, so a repeated response replaces rather than
                    // appends.
                    educationList = new ArrayList<>();
                    educationList.addAll(((HibritGetEducationsResponse) r.getResponse()).getEducationList());
                } else if (r.getResponse() instanceof HibritGetHomeStatesResponse) {
                    homeStateList = new ArrayList<>();
                    homeStateList.addAll(((HibritGetHomeStatesResponse) r.getResponse()).getResidenceTypeList());
                } else if (r.getResponse() instanceof HibritGetLimitResponse) {
                    // Both bounds are taken from the same response, and they stay 0.0 if it is
                    // absent.
                    maxIncomeAmount = ((HibritGetLimitResponse) r.getResponse()).getMaxIncomeAmount();
                    minIncomeAmount = ((HibritGetLimitResponse) r.getResponse()).getMinIncomeAmount();
                } else if (r.getResponse() instanceof HibritGetWorkingTypesResponse) {
                    workingTypeList = new ArrayList<>();
                    workingTypeList.addAll(((HibritGetWorkingTypesResponse) r.getResponse()).getWorkingTypeList());
                    // Preselects the working type only if the customer info response came earlier
                    // in the array. Otherwise customerInformation is still null here and
                    // onCreateView's own loop makes the match.
                    for (WorkingType type : workingTypeList) {
                        if (customerInformation != null && type.getCode() == customerInformation.getWorkType()) {
                            selectedWorkingType = type;
                        }
                    }
                } else if (r.getResponse() instanceof HibritGetJobsResponse) {
                    jobList = new ArrayList<>();
                    jobList.addAll(((HibritGetJobsResponse) r.getResponse()).getJobList());

                } else if (r.getResponse() instanceof HibritGetActivitiesResponse) {
                    activityAreaList = new ArrayList<>();
                    activityAreaList.addAll(((HibritGetActivitiesResponse) r.getResponse()).getActivityList());

                }
            }
        }


    }


    /**
     * Has no body; this screen checks its fields through validationMap when submit is tapped.
     */
    @Override
    public void onValidate(String key, String value) {

    }
}
