/*
 * Collects and edits a customer's contact details in a hybrid application flow: branch city and
 * branch, work address (a new one or one of the customer's existing work addresses), work city and
 * town, work phone, workplace name, email, the address for notifications, the crs and abd
 * questions, info-sharing consent and contact permission. onAttach reads the prefetched
 * customer-contact and cities responses from the fragment arguments into fields, and onCreateView
 * then binds those fields to the views, so onAttach must run first. Most listeners write each
 * change both into a field and into the shared CustomerContact object. Picking a city sends a
 * search through onSearch, and the resulting towns or branches come back through refresh. The
 * continue button runs the validation map and a chain of manual checks, and saveContactDetails
 * packs the collected objects into a Bundle for onContinue.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.BaseHybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;
import com.dorvevel.ingmobil.activity.hybrid.OnRefreshListener;
import com.dorvevel.ingmobil.activity.hybrid.Validation;
import com.dorvevel.ingmobil.activity.hybrid.annotaions.FlowName;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.customview.PhoneEditText;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetCitiesInteractor;
import com.dorvevel.ingmobil.presenter.hybrid.HybridGetCustomerContactInteractor;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.hybrid.Address;
import com.dorvevel.networking.model.common.hybrid.AddressType;
import com.dorvevel.networking.model.common.hybrid.Branch;
import com.dorvevel.networking.model.common.hybrid.City;
import com.dorvevel.networking.model.common.hybrid.CustomerContact;
import com.dorvevel.networking.model.common.hybrid.CustomerKind;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.common.hybrid.Town;
import com.dorvevel.networking.model.response.hybrid.HibritGetBranchesResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetCitiesResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetCustomerContactResponse;
import com.dorvevel.networking.model.response.hybrid.HibritGetTownsResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.SelectableListFragment;
import unnamed.DropSideAdapter;
import unnamed.AmountFormatter2;

/**
 * The flow position given here is the same constant this class passes to every trackError call, so
 * error reports and the annotation refer to the same page.
 */
@FlowName(FlowActivityPosition.CustomerContactDetailsPage)
public class HybridCustomerContactDetailsFragment extends BaseHybridFragment implements OnRefreshListener, PhoneEditText.TextFilledListener {

    /**
     * City chosen for the work address. The work city picker sets it, choosing an existing address
     * copies that address's city, and choosing the new-address entry at index 0 clears it to null.
     */
    private City workCity;
    /**
     * TCK_NO, CUSTOMER_NO, CUSTOMER_KIND, CUSTOMER_CONTACT, HOME_ADDRESS, WORK_ADDRESS,
     * ADDRESS_LIST, WORK_PHONE, IS_WORKING and BRANCH are the keys saveContactDetails writes into
     * the Bundle it hands to onContinue, so the receiving step must read the same names.
     */
    public static final String TCK_NO = "TCK_NO";
    public static final String CUSTOMER_NO = "CUSTOMER_NO";
    /**
     * phoneEditTextInit applies this mask only when the phone field has no pattern yet. It has ten
     * X slots, which matches the ten digits that setPhoneNumberObject and the continue check
     * require.
     */
    public static final String PHONE_FORMAT_PATTERN = "(XXX) XXX XX XX";
    public static final String CUSTOMER_KIND = "CUSTOMER_KIND";
    public static final String CUSTOMER_CONTACT = "CUSTOMER_CONTACT";
    public static final String HOME_ADDRESS = "HOME_ADDRESS";
    public static final String WORK_ADDRESS = "WORK_ADDRESS";
    public static final String ADDRESS_LIST = "ADDRESS_LIST";
    public static final String WORK_PHONE = "WORK_PHONE";
    public static final String IS_WORKING = "IS_WORKING";
    /**
     * BRANCH_CITY_CODE and CITY_CODE are used as search keys in the Bundles passed to onSearch:
     * the first asks for branches of a branch city, the second for towns of a work city.
     */
    public static final String BRANCH_CITY_CODE = "BRANCH_CITY_CODE";
    public static final String TOWN_CODE = "TOWN_CODE";
    public static final String CITY_CODE = "CITY_CODE";
    public static final String BRANCH_CODE = "BRANCH_CODE";
    public static final String BRANCH = "BRANCH";
    private String tckn;
    private Address homeAddress;
    private Address workAddress;
    private CustomerKind customerKind;
    private CustomerContact customerContact;
    private ArrayList<Address> addressList;
    /**
     * Entries offered by the work address picker. Index 0 is always a blank Address titled with
     * the work-address string and stands for entering a new address. It is followed by the
     * customer's WorkAddress-type entries from addressList, titled with the address string plus
     * their position. onAttach builds it.
     */
    private ArrayList<Address> addressChoices;
    private boolean working;
    private String customerNo;
    private PhoneNumber workPhone;
    private Branch branch;
    private CheckBox dontLiveCheckBox;
    private CheckBox permittedCheckBox;
    /**
     * Position in branchList that the branch picker preselects. refresh leaves it at the last
     * branch whose city matches branchCity.
     */
    private int branchIndex;
    private LinearLayout branchSelectLayout;
    private LinearLayout branchPlaceholderLayout;
    private LinearLayout addressSectionLayout;
    private LinearLayout workAddressChoiceLayout;
    private LinearLayout workAddressLayout;
    private LinearLayout workAddressPickerLayout;
    private LinearLayout workAddressSummaryLayout;
    private LinearLayout newAddressFormLayout;
    private LinearLayout selectedWorkAddressLayout;
    private LinearLayout contactAddressDetailsLayout;
    private LinearLayout contactAddressLayout;
    private LinearLayout abdQuestionsSectionLayout;
    private LinearLayout abdSubQuestionsLayout;
    private LinearLayout infoSharingLayout;
    private LinearLayout permittedLayout;
    private Button continueButton;
    /**
     * Customer-contact response found in the arguments by onAttach. It stays null when none was
     * supplied, which is why onCreateView checks it before reading isWorking.
     */
    private HibritGetCustomerContactResponse customerContactResponse;

    /**
     * Boxed code of the branch city chosen in the branch city picker. It is sent under
     * BRANCH_CITY_CODE to request that city's branches.
     */
    private Long branchCityCode;
    /**
     * cityCode, townCode and branchCode are set to -1 whenever a parent choice changes, which
     * marks the dependent choice as not yet made.
     */
    private long cityCode;
    private long townCode;
    private long branchCode;

    /**
     * Both city lists are filled from the same cities response in onAttach. They are separate
     * ArrayList instances, so reassigning one does not affect the other, although they hold the
     * same City objects.
     */
    private ArrayList<City> cities;
    private ArrayList<City> branchCityList;
    private ArrayList<Branch> branchList;
    private CheckBox abdYesCheckBox;
    private CheckBox abdNoCheckBox;
    private CheckBox abdQuestion1CheckBox;
    private CheckBox abdQuestion2CheckBox;
    private CheckBox abdQuestion3CheckBox;
    private CheckBox abdQuestion4CheckBox;
    private CheckBox abdNoneCheckBox;
    private CheckBox homeAddressCheckBox;
    private CheckBox workAddressCheckBox;
    private boolean abdExist;
    private boolean dontLiveApsAddress;
    private boolean abdQuestion1;
    private boolean abdQuestion2;
    private boolean abdQuestion3;
    private boolean abdQuestion4;
    private boolean permittedCommunication;
    private TextView sectionTitle;
    private TextView homeAddressLabel;
    private TextView workAddressLabel;
    private TextView infoSharingLabel;
    private CheckBox infoSharingCheckBox;
    private boolean infoSharingVisible;
    private boolean infoSharingChecked;
    private String infoSharingText;
    private ScrollView scrollView;
    private View workAddressDetails;
    private View infoSharingSection;

    private boolean contactAddressVisible;
    private boolean homeAddressVisible;
    private boolean workAddressVisible;
    private LinearLayout crsLayout;
    private LinearLayout crsQuestionLayout;
    private CheckBox crsYesCheckBox;
    private CheckBox crsNoCheckBox;

    private LinearLayout cityLayout;
    private LinearLayout branchCityLayout;
    private LinearLayout workCityLayout;
    private LinearLayout townLayout;
    private LinearLayout apsAddressLayout;
    private int cityPickerIndex;
    private int townPickerIndex;
    private int branchCityIndex;
    private int addressIndex;

    private TextView cityText;
    private TextView branchCityText;
    private TextView townText;
    private TextView abdYesLabel;
    private TextView abdNoLabel;
    private TextView branchValueText;
    private TextView branchTitleText;
    private TextView addressTitleText;
    private TextView apsAddressValueText;
    private TextView workAddressValueText;
    private TextView permittedLabel;

    private String workAddressText;
    private String email;
    /**
     * Digits-only form of the work phone. The phone text watcher and onTextFilledMax keep it in
     * step with the field. It starts as an empty string, so the length checks in the continue
     * handler never see null before onAttach runs.
     */
    private String phoneDigits = new String("");
    private PhoneEditText phoneEditText;
    private IngEditText emailEditText;
    private IngEditText workAddressEditText;
    private String workPlaceName;
    private IngEditText workPlaceNameEditText;
    private Town selectedTown;
    private Branch selectedBranch;
    private City branchCity;

    private String apsAddressString;
    private ArrayList<Town> towns;
    private AddressType notificationType;
    /**
     * These flags are derived once from the stored notification type in onAttach and are used only
     * to set the initial state of the home and work checkboxes. Later choices update
     * notificationType, not these flags.
     */
    private boolean homeAddressSelected, contractAddressSelected, apsAddressSelected, workAddressSelected;

    private String apsAddressTitle;
    private String workAddressString;

    /**
     * The TreeMap keeps entries in ascending key order whatever order they were added in. Each key
     * equals the number given to the matching Validation below. onCreateView, the work address
     * picker and refresh add and remove entries as sections appear or disappear, and checkForm
     * receives the current map on continue.
     */
    private SortedMap<Integer, Validation> validations = new TreeMap<>();

    /**
     * The constructor number of each Validation matches its map key. onCreateView sets each one's
     * message and target view before it is put into the map.
     */
    private Validation cityValidation = new Validation(1);
    private Validation branchValidation = new Validation(2);
    private Validation workAddressTitleValidation = new Validation(3);
    private Validation cityFieldValidation = new Validation(4);
    private Validation townValidation = new Validation(5);
    private Validation workAddressStringValidation = new Validation(6);
    private Validation apsAddressValidation = new Validation(9);

    /**
     * While true, refresh preselects a branch from the returned list. The branch city picker turns
     * it off for good after the first manual city choice.
     */
    private boolean branchAutoSelect = true;

    /**
     * Opens the town list returned by the most recent town search. onCreateView does not attach
     * it; the work city picker attaches it to townLayout only after a city has been chosen and its
     * towns requested.
     */
    View.OnClickListener townPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AmountFormatter2.hideKeyboard(getActivity());
            SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(towns, townPickerIndex, getResources().getString(R.string.hybrid_town), true);
            selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                @Override
                public void onDropSideListItemSelected(Object object) {
                    // The picker reports the chosen row as an Integer position into the list it
                    // was given, so it must be the same list that is indexed here.
                    townPickerIndex = (Integer) object;
                    townCode = towns.get(townPickerIndex).getCode();
                    townText.setText(towns.get(townPickerIndex).getName());
                    selectedTown = towns.get(townPickerIndex);
                    // workAddress exists only when the response showed a work address or the user
                    // picked an entry in the work address picker, so the town is written into it
                    // only in those cases.
                    if(workAddress!=null) {
                        workAddress.setTown(towns.get(townPickerIndex));
                    }
                    ((BaseActivity) getActivity()).closeDropSideView();
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            };
            ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
            // The continue button is enabled as soon as the picker opens, and again on selection,
            // so opening a picker counts as an edit even if nothing is chosen.
            if(continueButton!=null) {
                continueButton.setEnabled(true);
            }
        }
    };

    /**
     * Opens the branch list that refresh stored for the current branch city. It is attached to
     * branchSelectLayout only after a branch search has been sent, either by the branch city
     * picker or by onCreateView for a customer who already has a branch.
     */
    View.OnClickListener branchPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AmountFormatter2.hideKeyboard(getActivity());
            SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(branchList, branchIndex, getResources().getString(R.string.hybrid_branch), true);
            selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                @Override
                public void onDropSideListItemSelected(Object object) {
                    // branchIndex is updated so that reopening the picker preselects the row just
                    // chosen. selectedBranch is the value saveContactDetails sends under BRANCH.
                    branchIndex = (Integer) object;
                    selectedBranch = branchList.get(branchIndex);
                    branchCode = branchList.get(branchIndex).getCode();
                    branchValueText.setText(branchList.get(branchIndex).getName());
                    ((BaseActivity) getActivity()).closeDropSideView();
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            };
            ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
            if(continueButton!=null) {
                continueButton.setEnabled(true);
            }
        }
    };

    /**
     * Although named for cities, this listener picks from branchCityList and drives the branch
     * lookup. onCreateView attaches it to cityLayout.
     */
    View.OnClickListener cityPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AmountFormatter2.hideKeyboard(getActivity());
            SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(branchCityList, branchCityIndex, getResources().getString(R.string.hybrid_city), true);
            selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                @Override
                public void onDropSideListItemSelected(Object object) {
                    branchCityIndex = (Integer) object;
                    branchCityCode = branchCityList.get(branchCityIndex).getCode();
                    branchCityText.setText(branchCityList.get(branchCityIndex).getName());
                    // Asks the host for branches in the chosen city. The answer comes back through
                    // refresh as a branches response, which rebuilds branchList and shows or hides
                    // the branch picker.
                    final Bundle citySearchBundle = new Bundle();
                    citySearchBundle.putLong(BRANCH_CITY_CODE, branchCityCode);
                    getOnHybridActionListener().onSearch(citySearchBundle);
                    ((BaseActivity) getActivity()).closeDropSideView();
                    // Until refresh delivers the new list, the shown branch is blanked and
                    // branchCode is set to -1.
                    branchSelectLayout.setOnClickListener(branchPickerListener);
                    branchValueText.setText("");
                    branchCode = -1;
                    // When branchCity has never been set, it is taken from the customer's own
                    // branch, and that branch's name and object are restored as the selection.
                    // Otherwise branchCity becomes the newly picked city and the selection is
                    // cleared until a branch is picked or auto-selected.
                    if (branchCity == null) {
                        if (branch != null && branch.getCity() != null) {
                            branchCity = branch.getCity();
                            branchValueText.setText(branch.getName());
                            selectedBranch = branch;
                        }
                    } else {
                        branchCity = branchCityList.get(branchCityIndex);
                        selectedBranch = null;
                    }
                    // After a manual city choice the branch list is no longer preselected
                    branchAutoSelect = false;
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            };
            ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
            if(continueButton!=null) {
                continueButton.setEnabled(true);
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.hybrid_fragment_customer_contact_details;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // All view lookups and listener setup below depend on the root view returned by the base
        // class and are skipped when it is null.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {

            scrollView = (ScrollView) view.findViewById(R.id.scrollView);

            workAddressDetails = view.findViewById(R.id.work_address_details);
            infoSharingSection = view.findViewById(R.id.info_sharing_section);

            sectionTitle = (TextView) view.findViewById(R.id.hybrid_content_section_title);

            // The section title changes only when the host activity reports a keyword that is set
            // and differs from "MOBILKREDI". With no keyword, the layout's own title stays.
            if(getActivity()!=null && ((HybridActivity)getActivity()).getKeyWord()!=null &&!"MOBILKREDI".equals(((HybridActivity)getActivity()).getKeyWord())) {
                sectionTitle.setText(R.string.hybrid_customer_prepared_to_account_activation_title);
            }
            homeAddressLabel = (TextView) view.findViewById(R.id.ev_adresi);//home address selector label
            workAddressLabel = (TextView) view.findViewById(R.id.is_adresi);//work address selector label

            infoSharingCheckBox = (CheckBox)view.findViewById(R.id.hybrid_info_sharing_checkbox);
            permittedLabel = (TextView)view.findViewById(R.id.allow_contact_text);
            infoSharingLabel = (TextView)view.findViewById(R.id.info_sharing_label);
            infoSharingLayout = (LinearLayout)view.findViewById(R.id.info_sharing_layout);

            // The info-sharing row appears only when onAttach read infoSharingVisible from the
            // contact. Its label text and initial check state come from the same contact.
            if(infoSharingVisible) {
                infoSharingLayout.setVisibility(View.VISIBLE);

                infoSharingSection.setVisibility(View.VISIBLE);
                infoSharingLabel.setText(infoSharingText);
                infoSharingCheckBox.setChecked(infoSharingChecked);

                infoSharingCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has already toggled when the click listener runs, so isChecked
                        // gives the new state, which is copied into the field and the contact.
                        infoSharingChecked = infoSharingCheckBox.isChecked();
                        customerContact.setInfoSharingChecked(infoSharingChecked);
                        if(continueButton!=null) {
                            continueButton.setEnabled(true);
                        }
                    }
                });
            }


            crsLayout = (LinearLayout)view.findViewById(R.id.crs_layout);
            // The crs section is shown only when the loaded contact carries the crs flag. The
            // continue handler requires a crs answer under the same condition.
            if(customerContact!=null && customerContact.isCrsFlag()) {
                crsLayout.setVisibility(View.VISIBLE);
            } else {
                crsLayout.setVisibility(View.GONE);
            }

            crsQuestionLayout = (LinearLayout)view.findViewById(R.id.crs_question_layout);
            crsYesCheckBox = (CheckBox) view.findViewById(R.id.evet);
            // The yes and no crs boxes act as an exclusive pair: clicking one unchecks the other.
            // Clicking yes stores "E" when it ends up checked and "H" when it ends up unchecked.
            crsYesCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crsNoCheckBox.setChecked(false);
                    customerContact.setCrsValue(crsYesCheckBox.isChecked()?"E":"H");
                }
            });

            crsNoCheckBox = (CheckBox)view.findViewById(R.id.hayir);
            crsNoCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crsYesCheckBox.setChecked(false);
                    // Yes has just been unchecked on the line above, so this expression always
                    // stores "H", whether the no box ended up checked or not.
                    customerContact.setCrsValue(!crsNoCheckBox.isChecked() && crsYesCheckBox.isChecked()?"E":"H");
                }
            });

            abdYesCheckBox = (CheckBox) view.findViewById(R.id.hybrid_abd_yes);
            // The saved abd answer is restored before any listener is attached, so restoring it
            // fires no callback and leaves the sub-question layout as it is.
            abdYesCheckBox.setChecked(abdExist);

            abdYesCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            // The change listener keeps abdExist and the contact in step with the yes box, forces
            // the no box to the opposite state and shows the sub-questions only for yes. The views
            // it uses are looked up further down, which works because it only fires on later
            // changes.
            abdYesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    abdExist = isChecked;
                    customerContact.setAbdExist(isChecked);
                    // Yes and no call each other's setChecked. CompoundButton ignores a setChecked
                    // that does not change its state, so the mutual calls stop after one round
                    // instead of looping.
                    if (abdYesCheckBox.isChecked()) {
                        abdNoCheckBox.setChecked(false);
                        abdSubQuestionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        abdNoCheckBox.setChecked(true);
                        abdSubQuestionsLayout.setVisibility(View.GONE);

                    }
                    // The none option is checked whenever yes is unchecked and unchecked whenever
                    // yes is checked, so a fresh yes starts with no sub-answer chosen.
                    abdNoneCheckBox.setChecked(!isChecked);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            // The four sub-question answers are restored before their click listeners are
            // attached, so nothing is written back to the contact here.
            abdQuestion1CheckBox = (CheckBox) view.findViewById(R.id.hybrid_abd_question1);
            abdQuestion1CheckBox.setChecked(abdQuestion1);
            abdQuestion2CheckBox = (CheckBox) view.findViewById(R.id.hybrid_abd_question2);
            abdQuestion2CheckBox.setChecked(abdQuestion2);
            abdQuestion3CheckBox = (CheckBox) view.findViewById(R.id.hybrid_abd_question3);
            abdQuestion3CheckBox.setChecked(abdQuestion3);
            abdQuestion4CheckBox = (CheckBox) view.findViewById(R.id.hybrid_abd_question4);
            abdQuestion4CheckBox.setChecked(abdQuestion4);

            abdNoCheckBox = (CheckBox) view.findViewById(R.id.hybrid_abd_no);
            // A click first toggles the box, which runs the change listener below, and only then
            // calls this click listener, so both run and both apply the same yes/no and visibility
            // logic.
            abdNoCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!abdNoCheckBox.isChecked()) {
                        abdYesCheckBox.setChecked(true);
                        abdSubQuestionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        abdYesCheckBox.setChecked(false);
                        abdSubQuestionsLayout.setVisibility(View.GONE);
                    }
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });
            abdNoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (!abdNoCheckBox.isChecked()) {
                        abdYesCheckBox.setChecked(true);
                        abdSubQuestionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        abdYesCheckBox.setChecked(false);
                        abdSubQuestionsLayout.setVisibility(View.GONE);
                    }
                    // When the no box becomes unchecked, which also checks yes, all four
                    // sub-question answers are reset in the boxes, the fields and the contact.
                    if (!isChecked) {
                        abdQuestion1CheckBox.setChecked(false);
                        abdQuestion2CheckBox.setChecked(false);
                        abdQuestion3CheckBox.setChecked(false);
                        abdQuestion4CheckBox.setChecked(false);
                        abdQuestion1 = false;
                        abdQuestion2 = false;
                        abdQuestion3 = false;
                        abdQuestion4 = false;
                        customerContact.setAbdQuestion1(false);
                        customerContact.setAbdQuestion2(false);
                        customerContact.setAbdQuestion3(false);
                        customerContact.setAbdQuestion4(false);
                    }

                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            workAddressSummaryLayout = (LinearLayout) view.findViewById(R.id.work_address_summary_layout);

            dontLiveCheckBox = (CheckBox) view.findViewById(R.id.hybrid_address_checkbox);
            // This listener is attached before setChecked on the next lines, so restoring a true
            // value copies it back into the contact and enables continue.
            dontLiveCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    dontLiveApsAddress = isChecked;
                    customerContact.setDontLiveApsAddress(isChecked);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });
            dontLiveCheckBox.setChecked(dontLiveApsAddress);
            // Each sub-question click stores its new state in the field and in the contact, and
            // unchecks the none option, since answering a question rules out none.
            abdQuestion1CheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abdQuestion1 = abdQuestion1CheckBox.isChecked();
                    customerContact.setAbdQuestion1(abdQuestion1CheckBox.isChecked());
                    abdNoneCheckBox.setChecked(false);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });
            abdQuestion2CheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abdQuestion2 = abdQuestion2CheckBox.isChecked();
                    customerContact.setAbdQuestion2(abdQuestion2CheckBox.isChecked());
                    abdNoneCheckBox.setChecked(false);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });
            abdQuestion3CheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abdQuestion3 = abdQuestion3CheckBox.isChecked();
                    customerContact.setAbdQuestion3(abdQuestion3CheckBox.isChecked());
                    abdNoneCheckBox.setChecked(false);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });
            abdQuestion4CheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abdQuestion4 = abdQuestion4CheckBox.isChecked();
                    customerContact.setAbdQuestion4(abdQuestion4CheckBox.isChecked());
                    abdNoneCheckBox.setChecked(false);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            abdNoneCheckBox = (CheckBox) view.findViewById(R.id.hybrid_abd_none);
            // Choosing none clears all four questions everywhere. The none box's own state is not
            // stored in the contact; it only appears in the continue check that requires at least
            // one choice.
            abdNoneCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abdQuestion1CheckBox.setChecked(false);
                    abdQuestion2CheckBox.setChecked(false);
                    abdQuestion3CheckBox.setChecked(false);
                    abdQuestion4CheckBox.setChecked(false);

                    abdQuestion1 = false;
                    abdQuestion2 = false;
                    abdQuestion3 = false;
                    abdQuestion4 = false;

                    customerContact.setAbdQuestion1(false);
                    customerContact.setAbdQuestion2(false);
                    customerContact.setAbdQuestion3(false);
                    customerContact.setAbdQuestion4(false);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            workAddressCheckBox = (CheckBox)view.findViewById(R.id.is_adresi_secme_kutusu);
            // The initial states come from the flags onAttach set. The home box is also checked
            // when the stored type was the aps address. These calls come before the change
            // listeners, so they fire nothing.
            workAddressCheckBox.setChecked(workAddressSelected);
            homeAddressCheckBox = (CheckBox)view.findViewById(R.id.ev_adresi_secme_kutusu);
            homeAddressCheckBox.setChecked(homeAddressSelected || apsAddressSelected);
            // The home and work boxes are kept mutually exclusive, because each change sets the
            // other box to the opposite. Only a box becoming checked writes a notification type.
            // Example: unchecking home checks work, whose listener then stores WorkAddress.
            homeAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        customerContact.setNotificationType(AddressType.HomeAddress);
                        notificationType = AddressType.HomeAddress;
                    }
                    workAddressCheckBox.setChecked(!isChecked);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            homeAddressLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is set to HomeAddress before toggling. If the home box was already
                    // checked, the toggle unchecks it, which checks work, and the work listener
                    // overwrites the type with WorkAddress.
                    customerContact.setNotificationType(AddressType.HomeAddress);
                    notificationType = AddressType.HomeAddress;
                    homeAddressCheckBox.setChecked(!homeAddressCheckBox.isChecked());
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });


            workAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        customerContact.setNotificationType(AddressType.WorkAddress);
                        notificationType = AddressType.WorkAddress;
                    }
                    homeAddressCheckBox.setChecked(!workAddressCheckBox.isChecked());
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            workAddressLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This mirrors the home label: WorkAddress is set first, and toggling a work
                    // box that is already checked hands the choice, and the type, back to home.
                    customerContact.setNotificationType(AddressType.WorkAddress);
                    notificationType = AddressType.WorkAddress;
                    workAddressCheckBox.setChecked(!workAddressCheckBox.isChecked());
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            permittedCheckBox = (CheckBox)view.findViewById(R.id.allow_contact);
            permittedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The contact permission flag is kept in both the field and the contact. The
                    // label handler further down sets the same values again.
                    permittedCommunication = isChecked;
                    customerContact.setPermittedCommunication(isChecked);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            if (dontLiveApsAddress) {
                dontLiveCheckBox.setChecked(true);

            } else {
                dontLiveCheckBox.setChecked(false);

            }

            workAddressChoiceLayout = (LinearLayout) view.findViewById(R.id.work_address_choices);
            workAddressLayout = (LinearLayout) view.findViewById(R.id.work_address_layout);
            addressTitleText = (TextView) view.findViewById(R.id.address_title);

            contactAddressDetailsLayout = (LinearLayout)view.findViewById(R.id.contact_address_details);
            contactAddressLayout = (LinearLayout)view.findViewById(R.id.contact_address_layout);

            // The contact address section stays as the layout defines it unless the response
            // marked it hidden.
            if(!contactAddressVisible) {
                contactAddressDetailsLayout.setVisibility(View.GONE);
                contactAddressLayout.setVisibility(View.GONE);
            }
            selectedWorkAddressLayout = (LinearLayout) view.findViewById(R.id.selected_work_address_layout);
            if(!workAddressVisible) {
                selectedWorkAddressLayout.setVisibility(View.GONE);
            }

            addressSectionLayout = (LinearLayout)view.findViewById(R.id.hybrid_address_section_layout);

            newAddressFormLayout = (LinearLayout) view.findViewById(R.id.new_address_form_layout);
            // For a customer the response marks as not working, the new-address form and the
            // selected work address are hidden. The home box is forced on, which through its
            // listener stores HomeAddress and unchecks work, and it is made unclickable so the
            // choice cannot change.
            if (customerContactResponse != null && !customerContactResponse.isWorking()) {


                newAddressFormLayout.setVisibility(View.GONE);
                selectedWorkAddressLayout.setVisibility(View.GONE);
                homeAddressCheckBox.setChecked(true);

                homeAddressCheckBox.setClickable(false);
                homeAddressLabel.setClickable(false);
            }
            workAddressPickerLayout = (LinearLayout) view.findViewById(R.id.work_address_picker_layout);

            workAddressPickerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other pickers, this one does not hide the keyboard before
                    // opening, and the list it shows is the addressChoices list built in onAttach.
                    SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(addressChoices, addressIndex, getResources().getString(R.string.hybrid_work_address), false);
                    selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object object) {
                            addressIndex = (Integer) object;
                            // Index 0 means entering a new address: a fresh WorkAddress replaces
                            // any previous one, the entry form is shown empty, and city and town
                            // are cleared. The title, city, town and address-string validations
                            // are put back so the form must be filled.
                            if(addressIndex==0) {
                                addressTitleText.setText(R.string.hybrid_work_address);
                                workAddressLayout.setVisibility(View.VISIBLE);
                                workAddress = new Address();
                                workAddress.setAddressType(AddressType.WorkAddress);
                                workAddressChoiceLayout.setVisibility(View.VISIBLE);
                                workAddressSummaryLayout.setVisibility(View.GONE);
                                workAddressDetails.setVisibility(View.GONE);
                                workAddressString = null;
                                workAddress.setAddressString(workAddressString);
                                workAddressEditText.setVisibility(View.VISIBLE);
                                workAddressEditText.setEnabled(true);
                                workAddressEditText.setText("");

                                if (!validations.containsValue(cityFieldValidation)) {
                                    validations.put(4, cityFieldValidation);
                                }
                                if (!validations.containsValue(townValidation)) {
                                    validations.put(5, townValidation);
                                }

                                // The entry under key 6 is removed before the address validation
                                // is put back, so the key ends up holding that validation whatever
                                // it held before.
                                if (!validations.containsValue(workAddressStringValidation)) {
                                    validations.remove(6);
                                    validations.put(6, workAddressStringValidation);
                                }
                                if (!validations.containsValue(workAddressTitleValidation)) {
                                    validations.put(3, workAddressTitleValidation);
                                }

                                cityText.setText("");
                                workCity = null;
                                townText.setText("");
                                selectedTown = null;

                            } else {
                                // An existing address is used as the same object held in
                                // addressChoices and addressList, so setting its type here changes
                                // that list entry too. Its city and town are shown when present.
                                // The city, town and address validations already in the map stay,
                                // because the fields are now filled.
                                workAddressLayout.setVisibility(View.GONE);
                                workAddress = addressChoices.get(addressIndex);
                                workAddress.setAddressType(AddressType.WorkAddress);
                                workAddressString = workAddress.getAddressString();
                                workAddressEditText.setText(workAddressString);
                                workAddressValueText.setText(workAddressString);
                                if (workAddress.getCity() != null) {
                                    cityText.setText(workAddress.getCity().getName());
                                    workCity = workAddress.getCity();
                                }
                                if (workAddress.getTown() != null) {
                                    townText.setText(workAddress.getTown().getName());
                                    selectedTown = workAddress.getTown();
                                }
                                workAddressChoiceLayout.setVisibility(View.GONE);
                                workAddressSummaryLayout.setVisibility(View.VISIBLE);
                                workAddressDetails.setVisibility(View.VISIBLE);

                                // The title validation is dropped because an existing address
                                // already has a title, which is shown on the next line.
                                validations.remove(3);
                                // The title repeats the numbering from onAttach. Example: choosing
                                // position 2 shows the hybrid_address string followed by " 2".
                                addressTitleText.setText(getString(R.string.hybrid_address) + " " + addressIndex);

                                // Clearing the phone fires its watcher, which sets phoneDigits to
                                // an empty string. setPhoneNumberObject ignores empty input, so
                                // workPhone keeps any earlier number until ten new digits are
                                // typed.
                                workPlaceNameEditText.setText("");
                                phoneEditText.setText("");
                            }

                            ((BaseActivity) getActivity()).closeDropSideView();
                            if(continueButton!=null) {
                                continueButton.setEnabled(true);
                            }
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            cityLayout = (LinearLayout) view.findViewById(R.id.city_layout);

            branchCityLayout = (LinearLayout) view.findViewById(R.id.hybrid_branch_city_layout);
            branchCityText = (TextView) view.findViewById(R.id.hybrid_branch_city_text);
            abdYesLabel = (TextView) view.findViewById(R.id.hybrid_abd_yes_label);
            abdYesLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label toggles the yes box through setChecked, which runs its change
                    // listener but not its click listener.
                    abdYesCheckBox.setChecked(!abdYesCheckBox.isChecked());
                }
            });
            abdNoLabel = (TextView) view.findViewById(R.id.hybrid_abd_no_label);
            abdNoLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abdNoCheckBox.setChecked(!abdNoCheckBox.isChecked());
                }
            });

            branchSelectLayout = (LinearLayout) view.findViewById(R.id.hybrid_branch_select_layout);
            branchValueText = (TextView) view.findViewById(R.id.hybrid_branch_value_text);
            branchPlaceholderLayout = (LinearLayout) view.findViewById(R.id.hybrid_branch_placeholder_layout);
            branchTitleText = (TextView) view.findViewById(R.id.hybrid_branch_title);

            // A customer who is not Normal and already has a branch with a nonzero code sees that
            // branch's name. If the branch's city has a nonzero code, its row in branchCityList is
            // found by code to show its name and preselect its index, a branch search is sent, and
            // the branch picker is enabled.
            if (customerKind != CustomerKind.Normal) {
                if(branch!=null && branch.getCode()!=0) {
                    branchValueText.setText(branch.getName());
                    City city = branch.getCity();

                    if(city!=null && city.getCode()!=0) {
                        // The loop does not stop at the first match, so with duplicate codes the
                        // last matching row sets the name and branchCityIndex.
                        for (int i = 0; i < branchCityList.size(); i++) {
                            if (branchCityList.get(i).getCode() == city.getCode()) {
                                branchCityText.setText(branchCityList.get(i).getName());
                                branchCityIndex = i;
                            }
                        }

                        final Bundle citySearchBundle = new Bundle();
                        citySearchBundle.putLong(BRANCH_CITY_CODE, city.getCode());

                        getOnHybridActionListener().onSearch(citySearchBundle);
                        branchSelectLayout.setOnClickListener(branchPickerListener);
                    }
                }
            }

            cityLayout.setOnClickListener(cityPickerListener);

            workCityLayout = (LinearLayout) view.findViewById(R.id.hybrid_work_city_layout);
            cityText = (TextView) view.findViewById(R.id.city_text);
            cityFieldValidation.setValidationMessage(getString(R.string.hybrid_city_validation));
            cityFieldValidation.setView(cityText);

            // The work city picker chooses from the cities list. It updates workCity and
            // workAddress, and sends a CITY_CODE search whose towns come back through refresh. It
            // then enables the town picker and blanks the town, with townCode -1, because towns
            // from the old city no longer apply.
            workCityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AmountFormatter2.hideKeyboard(getActivity());
                    SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(cities, cityPickerIndex, getResources().getString(R.string.hybrid_city), true);
                    selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object object) {
                            cityPickerIndex = (Integer) object;
                            cityCode = cities.get(cityPickerIndex).getCode();
                            cityText.setText(cities.get(cityPickerIndex).getName());
                            if(workAddress!=null) {
                                workAddress.setCity(cities.get(cityPickerIndex));
                            }
                            workCity = cities.get(cityPickerIndex);
                            final Bundle citySearchBundle = new Bundle();
                            citySearchBundle.putLong(CITY_CODE, cityCode);
                            getOnHybridActionListener().onSearch(citySearchBundle);

                            ((BaseActivity) getActivity()).closeDropSideView();
                            townLayout.setOnClickListener(townPickerListener);
                            townText.setText("");
                            townCode = -1;
                            if(continueButton!=null) {
                                continueButton.setEnabled(true);
                            }
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            apsAddressValueText = (TextView) view.findViewById(R.id.aps_address_value_text);
            apsAddressLayout = (LinearLayout) view.findViewById(R.id.aps_address_layout);
            // The aps address row appears only when onAttach found an aps entry in the address
            // list and the response allows the home address.
            if (apsAddressString != null && homeAddressVisible) {
                apsAddressLayout.setVisibility(View.VISIBLE);
                apsAddressValueText.setVisibility(View.VISIBLE);
                apsAddressValueText.setText(apsAddressString);

            } else {
                apsAddressLayout.setVisibility(View.GONE);
            }

            townLayout = (LinearLayout) view.findViewById(R.id.hybrid_work_town_layout);
            townText = (TextView) view.findViewById(R.id.hybrid_work_town_text);
            townValidation.setValidationMessage(getString(R.string.hybrid_town_validation));
            townValidation.setView(townText);

            workAddressEditText = (IngEditText) view.findViewById(R.id.hybrid_work_address_edittext);
            workAddressStringValidation.setValidationMessage(getString(R.string.hybrid_work_address_validation));
            workAddressStringValidation.setView(workAddressEditText);

            // When the work address already has text, the summary replaces the entry form and
            // shows the title onAttach gave the address. workAddressString is only set together
            // with a workAddress, so the title lookup has an object.
            if (workAddressString != null && workAddressString.equals("") == false) {
                workAddressEditText.setText(workAddressString);
                workAddressChoiceLayout.setVisibility(View.GONE);
                workAddressLayout.setVisibility(View.GONE);
                workAddressSummaryLayout.setVisibility(View.VISIBLE);
                workAddressDetails.setVisibility(View.VISIBLE);
                addressTitleText.setText(workAddress.getAddressTitle());
            }

            workAddressEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count,
                        final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before,
                        final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {

                    // Every edit is copied into workAddressText and, when there is a work address,
                    // into its address string. saveContactDetails copies the field again before
                    // continuing.
                    workAddressText = s.toString();
                    if(workAddress!=null) {
                        workAddress.setAddressString(workAddressText);
                    }
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            workAddressValueText = (TextView) view.findViewById(R.id.hybrid_address_value_text);
            // workAddressText is the address text onAttach found. When present, the edit field is
            // hidden and the address is shown read-only in the summary text.
            workAddressValueText.setText(workAddressText);

            if (workAddressText != null && workAddressText.length() > 0) {
                workAddressEditText.setVisibility(View.GONE);
            }
            emailEditText = (IngEditText) view.findViewById(R.id.hybrid_email_edittext);
            emailEditText.setTag("email");
            emailEditText.setText(email);
            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count,
                        final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before,
                        final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {

                    email = s.toString();
                    customerContact.setEmail(email);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            workPlaceNameEditText = (IngEditText) view.findViewById(R.id.hybrid_work_place_edittext);
            // The stored workplace name is restored here. onAttach could not set it on the field
            // directly because, on first attach, the view did not exist yet.
            workPlaceNameEditText.setText(workPlaceName);
            workPlaceNameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count,
                        final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before,
                        final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {

                    workPlaceName = s.toString();

                    customerContact.setWorkPlaceName(workPlaceName);
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            phoneEditText = (PhoneEditText) view.findViewById(R.id.hybrid_phone_edittext);
            // phoneEditTextInit fills the field before the text watcher below is added, so the
            // prefilled number does not pass through that watcher.
            phoneEditTextInit();

            phoneEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count,
                        final int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before,
                        final int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {

                    // The mask is stripped to bare digits. Example: "(123) 456 78 90" gives
                    // "1234567890", which setPhoneNumberObject then splits into area code and
                    // number.
                    phoneDigits = phoneEditText.getText().toString().replaceAll("[^0-9]", "");
                    setPhoneNumberObject();
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            abdQuestionsSectionLayout = (LinearLayout) view.findViewById(R.id.abd_questions_section_layout);
            abdSubQuestionsLayout = (LinearLayout) view.findViewById(R.id.abd_subquestions_layout);
            // The sub-questions start hidden even when the stored abd answer is yes; only a later
            // change of the yes or no box shows them.
            abdSubQuestionsLayout.setVisibility(View.GONE);

            permittedLayout = (LinearLayout) view.findViewById(R.id.allow_contact_layout);
            // The contact permission row is hidden for customers who have already given
            // permission, so it is only offered when not yet granted.
            if(permittedCommunication) {
                permittedLayout.setVisibility(View.GONE);
            }

            continueButton = (Button) view.findViewById(R.id.hybrid_continue_button);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // tempView is cleared before checkForm runs. The second branch below uses
                    // whatever tempView and mValidationMessage hold afterwards to place the
                    // message and choose the error code.
                    tempView = null;
                    final Validation token = new Validation();
                    boolean validationPassed = checkForm(validations);

                    Validation emailValidation = new Validation();

                    // Only the first failing check is reported. Email format comes first, then the
                    // validation map, then the work phone being present and ten digits long,
                    // workplace name, notification address, crs answer and abd answers. Each
                    // failure animates the message at its view and reports an error code through
                    // trackError when the host is a BaseHybridActivity.
                    if (!AmountFormatter2.isValidEmail(emailEditText.getText().toString())) {
                        // mParentHint holds the email field's floating-label hint, with the star
                        // string removed, while validationAnimation runs, and is set back to null
                        // afterwards.
                        mParentHint = ((FloatLabelLayout) emailEditText.getParent()).getmHint().toString();
                        mParentHint = mParentHint.replace(getString(R.string.hybrid_star), "");
                        emailValidation.setValidationMessage(getString(R.string.email_format_error));
                        validationAnimation(emailValidation, emailEditText, scrollView);
                        if(getActivity() instanceof BaseHybridActivity) {
                            INGError ingError = new INGError(emailValidation.getValidationMessage());
                            ingError.setErrorCode("E_Posta");
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                        mParentHint = null;
                    } else if (!validationPassed && mValidationMessage != null) {
                        token.setValidationMessage(mValidationMessage);
                        validationAnimation(token, tempView, scrollView);
                        if(getActivity() instanceof BaseHybridActivity) {
                            INGError ingError = new INGError(token.getValidationMessage());
                            // The view from checkForm is mapped to an error code: branch or branch
                            // city, work address or title, phone, or workplace name. Any other
                            // view leaves the error without a code.
                            if(tempView.equals(branchValueText) || tempView.equals(branchCityText)) {
                                ingError.setErrorCode("Sube_Secimi");
                            }else if(tempView.equals(workAddressEditText) || tempView.equals(addressTitleText)) {
                                ingError.setErrorCode("Is_Adres");
                            } else if (tempView.equals(phoneEditText)) {
                                ingError.setErrorCode("Is_Tel");
                            } else if(tempView.equals(workPlaceNameEditText)) {
                                ingError.setErrorCode("Isyeri_Adi");
                            }
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                        mParentHint = null;
                    } else if(workAddressVisible && workAddress!=null && phoneEditText.getText().toString().isEmpty() && customerContactResponse.isWorking()) {
                        token.setValidationMessage(getString(R.string.hybrid_phone_empty_error));
                        validationAnimation(token, phoneEditText, scrollView);
                        if(getActivity() instanceof BaseHybridActivity) {
                            INGError ingError = new INGError(token.getValidationMessage());
                            ingError.setErrorCode("Is_Tel");
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                        mParentHint = null;
                    } else if (workAddressVisible && workAddress!=null && !(phoneDigits.length()==10) && customerContactResponse.isWorking()) {
                        token.setValidationMessage(getString(R.string.hybrid_is_telefon_numarasi_hatali));
                        validationAnimation(token, phoneEditText, scrollView);
                        if(getActivity() instanceof BaseHybridActivity) {
                            INGError ingError = new INGError(token.getValidationMessage());
                            ingError.setErrorCode("Is_Tel");
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                        mParentHint = null;
                    } else if(workAddressVisible && workAddress!=null && workPlaceNameEditText.getText().toString().isEmpty() && customerContactResponse.isWorking()) {
                        token.setValidationMessage(getString(R.string.hybrid_workplace_name));
                        validationAnimation(token, workPlaceNameEditText, scrollView);
                        if(getActivity() instanceof BaseHybridActivity) {
                            INGError ingError = new INGError(token.getValidationMessage());
                            ingError.setErrorCode("Isyeri_Adi");
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                        mParentHint = null;
                    } else if (validationPassed && (notificationType == null || notificationType.equals(AddressType.Undefined))) {
                        if(((HybridActivity)getActivity()).getKeyWord()!=null && !"MOBILKREDI".equals(((HybridActivity)getActivity()).getKeyWord())) {
                            token.setValidationMessage(getString(R.string.hybrid_customer_choose_error));
                        } else {
                            token.setValidationMessage(getString(R.string.hybrid_customer_prepared_to_account_activation_title));
                        }
                        validationAnimation(token, addressSectionLayout, scrollView);
                        if(getActivity() instanceof  BaseHybridActivity) {
                            INGError ingError = new INGError(token.getValidationMessage());
                            ingError.setErrorCode("Soz_Teb_Adres");
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                    } else if (!crsYesCheckBox.isChecked() && !crsNoCheckBox.isChecked() && customerContact.isCrsFlag()) {
                        token.setValidationMessage(getString(R.string.hybrid_customer_crs_question_answers_error));
                        validationAnimation(token, crsQuestionLayout, scrollView);
                        if(getActivity() instanceof  BaseHybridActivity) {
                            INGError ingError = new INGError(token.getValidationMessage());
                            ingError.setErrorCode("Crs_Soru");
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                    } else if (!abdYesCheckBox.isChecked() && !abdNoCheckBox.isChecked()) {
                        token.setValidationMessage(getString(R.string.hybrid_customer_abd_question_error));
                        validationAnimation(token, abdQuestionsSectionLayout, scrollView);
                        if(getActivity() instanceof  BaseHybridActivity) {
                            INGError ingError = new INGError(token.getValidationMessage());
                            ingError.setErrorCode("ABD_Soru");
                            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                        }
                    } else if (abdYesCheckBox.isChecked()) {

                        // With yes chosen, at least one sub-question or the none option must be
                        // checked before the details are saved.
                        boolean questionCheck = (abdQuestion1CheckBox.isChecked() || abdQuestion2CheckBox.isChecked() || abdQuestion3CheckBox.isChecked()
                                || abdQuestion4CheckBox.isChecked() || abdNoneCheckBox.isChecked());
                        if (!questionCheck) {
                            token.setValidationMessage(getString(R.string.hybrid_customer_abd_questions_no_selection_error));
                            validationAnimation(token, abdQuestionsSectionLayout, scrollView);
                            if(getActivity() instanceof  BaseHybridActivity) {
                                INGError ingError = new INGError(token.getValidationMessage());
                                ingError.setErrorCode("ABD_Soru");
                                ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                            }
                        } else {
                            saveContactDetails();
                        }

                    } else {
                        // When neither yes was chosen nor any earlier check failed, an
                        // info-sharing row that is shown must be checked before saving.
                        if(infoSharingVisible && !infoSharingCheckBox.isChecked()) {
                            token.setValidationMessage(getString(R.string.hybrid_info_sharing_validation));
                            validationAnimation(token, infoSharingLabel, scrollView);
                            if(getActivity() instanceof  BaseHybridActivity) {
                                INGError ingError = new INGError(token.getValidationMessage());
                                ingError.setErrorCode("Firma_Bilgi_Paylas");
                                ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
                            }
                        } else {
                            saveContactDetails();
                        }
                    }
                }
            });

            // The analytics state for this page is sent each time the view is created, provided
            // the host is a HybridActivity.
            if (getActivity() instanceof HybridActivity) {
                ((HybridActivity) getActivity()).trackAdobeState("basvuru_iletisimbilgi");
            }

            // The label toggles the box and writes the new state itself, because setChecked does
            // not run the box's click listener, which is where that state is normally recorded.
            infoSharingLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(infoSharingCheckBox.isChecked()) {
                        infoSharingCheckBox.setChecked(false);
                        infoSharingChecked = false;
                        customerContact.setInfoSharingChecked(infoSharingChecked);
                    } else {
                        infoSharingCheckBox.setChecked(true);
                        infoSharingChecked = true;
                        customerContact.setInfoSharingChecked(infoSharingChecked);
                    }
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });

            permittedLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here setChecked does run the box's change listener, so the field and the
                    // contact are written twice with the same value.
                    if(permittedCheckBox.isChecked()) {
                        permittedCheckBox.setChecked(false);
                        permittedCommunication = false;
                        customerContact.setPermittedCommunication(permittedCommunication);
                    } else {
                        permittedCheckBox.setChecked(true);
                        permittedCommunication = true;
                        customerContact.setPermittedCommunication(permittedCommunication);
                    }
                    if(continueButton!=null) {
                        continueButton.setEnabled(true);
                    }
                }
            });
            // The branch city and branch validations point at the texts that show those choices.
            // The branch entry is always added here; later code removes it for Normal customers,
            // and refresh removes it when a city has no branches.
            cityValidation.setValidationMessage(getString(R.string.hybrid_city_validation));
            cityValidation.setView(branchCityText);
            branchValidation.setValidationMessage(getString(R.string.hybrid_branch_validation));
            branchValidation.setView(branchValueText);
            validations.put(2, branchValidation);

            // The work address title must be filled only when a work address is shown and exists
            // but has no text yet.
            if (workAddressVisible && workAddress!=null) {
                workAddressTitleValidation.setValidationMessage(getString(R.string.hybrid_work_address_title_validation));
                workAddressTitleValidation.setView(addressTitleText);
                if (workAddressText==null) {
                    validations.put(3, workAddressTitleValidation);
                }
            }

            // With no existing address string, city and town must be chosen, and the validation
            // under key 9 is added with its target set to the aps address text.
            if (workAddressVisible && ((workAddressString == null || workAddressString.length() <= 0)) && workAddress!= null) {
                if (!validations.containsValue(cityFieldValidation)) {
                    validations.put(4, cityFieldValidation);
                }
                apsAddressValidation.setValidationMessage(getString(R.string.hybrid_work_address_validation));
                apsAddressValidation.setView(apsAddressValueText);
                validations.put(9, apsAddressValidation);
                if (!validations.containsValue(townValidation)) {
                    validations.put(5, townValidation);
                }
            }
            if (workAddressVisible && workAddress!=null && !validations.containsValue(workAddressStringValidation)) {
                validations.put(6, workAddressStringValidation);
            }

        }

        // This runs even when no view was created. Normal customers have no branch selection, so
        // keys 1 and 2 are dropped; every other customer must pass the branch city validation
        // under key 1.
        if (customerKind == CustomerKind.Normal) {
            branchCityLayout.setVisibility(View.GONE);
            validations.remove(1);
            validations.remove(2);
        } else {
            validations.put(1, cityValidation);
        }

        return view;
    }

    @Override
    public List<InvokerObject> getNeededFields() {
        // The two interactor calls this screen relies on are named here by class and method name.
        // onAttach later looks for a customer-contact response and a cities response in its
        // arguments.
        final List<InvokerObject> list = new ArrayList<>();
        final InvokerObject customerContactTask = new InvokerObject();
        customerContactTask.setClazz(HybridGetCustomerContactInteractor.class);
        customerContactTask.setMethod("getCustomerContact");
        list.add(customerContactTask);
        final InvokerObject getCitiesTask = new InvokerObject();
        getCitiesTask.setClazz(HybridGetCitiesInteractor.class);
        getCitiesTask.setMethod("getCities");
        list.add(getCitiesTask);
        return list;
    }

    /**
     * Prepares the masked phone field and pre-fills it from phoneDigits, formatted with
     * parentheses. Empty text and the literal "0null" are not pre-filled. This fragment is
     * registered as the field's fill listener, which routes onTextFilledMax here.
     */
    public void phoneEditTextInit() {
        phoneEditText.setHint(R.string.turkey_prefix);
        phoneEditText.setFocusable(true);
        phoneEditText.setClickable(true);
        if (phoneEditText.getPattern() == null) {
            phoneEditText.setPattern(PHONE_FORMAT_PATTERN);
        }
        phoneEditText.setTextWatcherListener(this);

        if (phoneDigits != null && !"".equals(phoneDigits) && !"0null".equals(phoneDigits)) {
            phoneEditText.setText(AmountFormatter2.formatPhoneNumber(phoneDigits, AmountFormatter2.PhoneFormat.PARENTHESIZED));
        }
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocused) {
                if (!hasFocused) {
                    EditText editText = (EditText) v;
                    // On losing focus, a field that is empty or holds only the bare "(   )" mask
                    // is cleared, so it shows the hint again instead of a partial mask.
                    if (editText.getText().length() == 0 || "(   )".equals(editText.getText().toString().trim())) {
                        phoneEditText.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);

        // Registering as the refresh listener lets the town and branch results of onSearch arrive
        // in refresh.
        if (getActivity() != null) {
            ((HybridActivity) getActivity()).setOnRefreshListener(this);
        }
        if (getArguments() != null && getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY) != null) {
            final ArrayList<HibritResponse> arrayResponse =
                    (ArrayList<HibritResponse>) getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY);

            if (arrayResponse != null) {
                // Each response is handled by its type: the customer-contact response fills most
                // fields, and the cities response fills both city lists. Responses of other types
                // are ignored.
                for (final HibritResponse response : arrayResponse) {
                    if (response.getResponse() instanceof HibritGetCustomerContactResponse) {
                        customerContactResponse = (HibritGetCustomerContactResponse) response.getResponse();

                        contactAddressVisible = customerContactResponse.isVisibleContactAddress();
                        homeAddressVisible = customerContactResponse.isVisibleHomeAddress();
                        workAddressVisible = customerContactResponse.isVisibleWorkAddress();

                        // The work and home addresses are taken only when the response allows
                        // showing them, so a hidden section keeps these fields null and its
                        // validations are never added.
                        if(workAddressVisible) {
                            workAddress = customerContactResponse.getWorkAddress();
                        }
                        if(homeAddressVisible) {
                            homeAddress = customerContactResponse.getHomeAddress();
                        }

                        customerKind = customerContactResponse.getCustomerKind();
                        working = customerContactResponse.isWorking();
                        customerNo = customerContactResponse.getCustomerNo();
                        tckn = customerContactResponse.getTckn();
                        workPhone = customerContactResponse.getWorkPhone();
                        // The area code and number are joined into one digit string. Example:
                        // "123" and "4567890" give "1234567890". Without a phone, an empty
                        // PhoneNumber is made so setPhoneNumberObject has an object to write into.
                        if (workPhone != null) {
                            phoneDigits = workPhone.getAreaCode() + workPhone.getNumber();
                        } else {
                            workPhone = new PhoneNumber();
                        }
                        branch = customerContactResponse.getBranch();
                        // The customer's own branch starts out as the selection, so saving without
                        // touching the branch picker sends it.
                        selectedBranch = branch;
                        customerContact = customerContactResponse.getContact();

                        // The saved answers and choices are restored only when the response
                        // carries a contact. Most later listeners write into this same object, so
                        // a null contact leaves them nothing to write into.
                        if (customerContact != null) {
                            if (workAddressVisible && workAddress != null) {

                                workAddressString = workAddress.getAddressString();
                                workCity = workAddress.getCity();
                                if (workCity != null) {
                                    cityCode = workCity.getCode();
                                }
                                selectedTown = workAddress.getTown();
                                if (selectedTown != null) {
                                    townCode = selectedTown.getCode();
                                }

                            }

                            abdQuestion1 = customerContact.isAbdQuestion1();
                            abdQuestion2 = customerContact.isAbdQuestion2();
                            abdQuestion3 = customerContact.isAbdQuestion3();
                            abdQuestion4 = customerContact.isAbdQuestion4();
                            dontLiveApsAddress = customerContact.isDontLiveApsAddress();
                            infoSharingVisible = customerContact.isInfoSharingVisible();
                            infoSharingChecked = customerContact.isInfoSharingChecked();
                            infoSharingText = customerContact.getInfoSharingText();
                            permittedCommunication = customerContact.isPermittedCommunication();
                            email = customerContact.getEmail();


                            final String workPlaceNameTemp = customerContact.getWorkPlaceName();
                            if (workAddressVisible) {
                                if (workPlaceNameTemp != null) {
                                    // On first attach the view does not exist yet and this field
                                    // is null, so the name is also kept in workPlaceName for
                                    // onCreateView to restore.
                                    if (workPlaceNameEditText != null) {
                                        workPlaceNameEditText.setText(workPlaceNameTemp);
                                    }
                                    workPlaceName = workPlaceNameTemp;

                                }
                            }

                            // The stored type sets exactly one of the four selection flags.
                            // Undefined and any other value set none.
                            notificationType = customerContact.getNotificationType();
                            if (notificationType != null) {
                                switch (notificationType) {
                                    case ApsAddress:
                                        apsAddressSelected = true;
                                        break;
                                    case HomeAddress:
                                        homeAddressSelected = true;
                                        break;
                                    case ContractAddress:
                                        contractAddressSelected = true;
                                        break;
                                    case WorkAddress:
                                        workAddressSelected = true;
                                        break;
                                    default:
                                        break;
                                }
                            }

                            abdExist = customerContact.isAbdExist();
                        }
                        addressList = customerContactResponse.getAddressList();

                        // addressChoices is rebuilt on every attach with the blank new-address
                        // entry at index 0.
                        addressChoices = new ArrayList<>();
                        Address newAddress = new Address();
                        newAddress.setAddressTitle(getString(R.string.hybrid_work_address));
                        addressChoices.add(newAddress);

                        // The loop does not stop early, so when several aps entries exist, the
                        // last one supplies apsAddressString and its title. When the home address
                        // may be shown, that same entry also becomes homeAddress.
                        for (Address address : addressList) {
                            if (address.getAddressType().equals(AddressType.ApsAddress)) {
                                String apsAddressStringTemp = address.getAddressString();
                                apsAddressTitle = address.getAddressTitle();
                                apsAddressString = apsAddressStringTemp;
                            }
                            //If we are using aps address as home address
                            if(homeAddressVisible && address.getAddressType().equals(AddressType.ApsAddress)) {
                                homeAddress = address;
                            }
                        }

                        if (workAddressVisible) {
                            // Each work address entry is appended to addressChoices. The inner
                            // loop then renumbers every entry after index 0, so with two work
                            // addresses the titles end as " 1" and " 2" after the hybrid_address
                            // string. A workAddress with a nonzero reference number that matches
                            // an entry gets the same title.
                            for (Address address : addressList) {
                                if (address.getAddressType().equals(AddressType.WorkAddress)) {
                                    addressChoices.add(address);

                                    for (int i = 0; i < addressChoices.size(); i++) {
                                        if (i == 0) {
                                            addressChoices.get(i).setAddressTitle(getString(R.string.hybrid_work_address));
                                        } else {
                                            if (workAddress!=null && workAddress.getReferenceNo() != 0L) {
                                                if (addressChoices.get(i).getReferenceNo() == workAddress.getReferenceNo()) {
                                                    workAddress.setAddressTitle(getString(R.string.hybrid_address) + " " + i);
                                                }
                                            }
                                            addressChoices.get(i).setAddressTitle(getString(R.string.hybrid_address) + " " + i);
                                        }
                                    }

                                }
                            }
                            // Only a non-empty work address string is copied, so the view code can
                            // treat a non-null workAddressText as an existing address.
                            if (workAddress!=null && workAddress.getAddressString() != null && workAddress.getAddressString().length() > 0) {
                                workAddressText = workAddress.getAddressString();
                            }

                        }

                    } else if (response.getResponse() instanceof HibritGetCitiesResponse) {
                        // Both lists are rebuilt from the same response: branchCityList feeds the
                        // branch city picker and cities feeds the work city picker.
                        branchCityList = new ArrayList<>();
                        branchCityList.addAll(((HibritGetCitiesResponse) response.getResponse()).getCityList());
                        cities = new ArrayList<>();
                        cities.addAll(((HibritGetCitiesResponse) response.getResponse()).getCityList());
                    }
                }
            }
        }
    }

    @Override
    public void refresh(final Bundle bundle) {
        // Handles search results sent back after onSearch. A towns response replaces the town
        // list. A branches response replaces branchList and decides whether the branch picker,
        // with its validation, or the placeholder is shown.
        if(bundle!=null) {
            if (bundle.getSerializable(HybridActivity.RESPONSE_ARRAY) != null) {
                final ArrayList<HibritResponse> arrayResponse =
                        (ArrayList<HibritResponse>) bundle.getSerializable(HybridActivity.RESPONSE_ARRAY);
                if (arrayResponse != null) {
                    List<Branch> branchList_ = new ArrayList<>();

                    boolean hasBranch = false;
                    boolean hasBranchResponse = false;
                    for (HibritResponse response : arrayResponse) {
                        if (response.getResponse() instanceof HibritGetTownsResponse) {
                            towns = new ArrayList<>();
                            towns.addAll(((HibritGetTownsResponse) response.getResponse()).getTownList());
                        }
                        if (response.getResponse() instanceof HibritGetBranchesResponse) {
                            hasBranchResponse = true;


                            branchList = new ArrayList<>();
                            branchList.addAll(((HibritGetBranchesResponse) response.getResponse()).getBranchList());

                            if (branchList != null && branchList.size() > 0) {

                                // The branch city comes from the customer's own branch when none
                                // was set. Failing that, the row last chosen or preselected in
                                // branchCityList is used.
                                if (branchCity == null && branch != null && branch.getCity() != null) {
                                    branchCity = branch.getCity();
                                } else if (branchCity == null) {
                                    branchCity = branchCityList.get(branchCityIndex);
                                }

                                // The whole list is scanned without stopping, so with matches at
                                // positions 2 and 5, branchIndex ends at 5 and, while auto-select
                                // is on, the branch at 5 becomes the selection.
                                for (int i = 0; i < branchList.size(); i++) {
                                    Branch branch = branchList.get(i);
                                    if (branch.getCity().getCode() == branchCity.getCode()) {


                                        if (branchAutoSelect) {
                                            selectedBranch = branch;
                                        }
                                        branchList_.add(branch);

                                        branchIndex = i;
                                        hasBranch = true;
                                    }
                                }

                            }
                        }
                    }
                    // When some branch matches, the picker is shown and its validation is
                    // required. The auto-selected name is shown, or the text is blanked and the
                    // selection cleared once the user has picked a city by hand.
                    if (hasBranch) {
                        branchSelectLayout.setVisibility(View.VISIBLE);
                        if (branchAutoSelect) {
                            branchValueText.setText(selectedBranch.getName());
                        } else {
                            branchValueText.setText("");
                        }
                        branchPlaceholderLayout.setVisibility(View.GONE);
                        if (!branchAutoSelect) {
                            selectedBranch = null;
                        }
                        validations.put(2, branchValidation);
                    } else if (hasBranchResponse) {
                        branchSelectLayout.setVisibility(View.GONE);
                        branchPlaceholderLayout.setVisibility(View.VISIBLE);
                        validations.remove(2);
                    }
                }
            }
        }
    }

    @Override
    public void onTextFilledMax(Boolean isFilled) {
        phoneDigits = phoneEditText.getText().toString().replaceAll("[^0-9]", "");
        if (isFilled) {
            AmountFormatter2.hideKeyboard(getActivity());
        }
        setPhoneNumberObject();
    }

    /**
     * Only exactly ten digits are stored: the first three become the area code, the remaining
     * seven the number, and the country code is set to "90". Example: "1234567890" gives area
     * "123" and number "4567890". Other lengths leave workPhone unchanged.
     */
    public void setPhoneNumberObject() {
        if (phoneDigits != null && !phoneDigits.isEmpty()) {
            if (phoneDigits.length() == 10) {
                workPhone.setAreaCode(phoneDigits.substring(0, 3));
                workPhone.setCountryCode("90");
                workPhone.setNumber(phoneDigits.substring(3, 10));
            }
        }
    }

    @Override
    public void onValidate(String errorCode, String errorMessage) {
        View view = null;
        final Validation token = new Validation();
        if (errorCode.equals("34315") || errorCode.equals("34316") || errorCode.equals("34317")) {
            view = workAddressEditText;
        }
        token.setValidationMessage(errorMessage);
        validationAnimation(token, view, scrollView);
        if(getActivity() instanceof  BaseHybridActivity) {
            INGError ingError = new INGError(token.getValidationMessage());
            ingError.setErrorCode("Is_Adres");
            ((BaseHybridActivity)getActivity()).trackError(ingError, FlowActivityPosition.CustomerContactDetailsPage);
        }
    }

    private void saveContactDetails() {
        // Non-empty text from the edit field overwrites the work address string, so typed text
        // wins over the value stored when an existing address was picked.
        if (workAddress != null && workAddressEditText.getText().toString().length() > 0) {
            workAddress.setAddressType(AddressType.WorkAddress);
            workAddress.setAddressString(workAddressEditText.getText().toString());
        }
        final Bundle bundle = new Bundle();
        bundle.putSerializable(ADDRESS_LIST, addressList);
        bundle.putSerializable(CUSTOMER_CONTACT, customerContact);
        // If refresh or the branch city picker cleared the selection and no branch was picked
        // afterwards, the customer's original branch is sent.
        if (selectedBranch == null) {
            selectedBranch = branch;
        }
        bundle.putSerializable(BRANCH, selectedBranch);
        bundle.putSerializable(CUSTOMER_KIND, customerKind);
        bundle.putString(CUSTOMER_NO, customerNo);
        // homeAddress may be the same object as the aps entry in addressList, as set in onAttach,
        // so setting its type here also changes that entry inside the ADDRESS_LIST value.
        if (homeAddress != null) {
            homeAddress.setAddressType(AddressType.HomeAddress);
        }
        bundle.putSerializable(HOME_ADDRESS, homeAddress);
        bundle.putBoolean(IS_WORKING, working);
        bundle.putSerializable(TCK_NO, tckn);
        if (workAddress != null) {
            workAddress.setAddressType(AddressType.WorkAddress);
        }
        bundle.putSerializable(WORK_ADDRESS, workAddress);
        bundle.putSerializable(WORK_PHONE, workPhone);
        // onContinue receives everything the screen collected, including customerContact, into
        // which the listeners wrote the user's answers.
        getOnHybridActionListener().onContinue(bundle);
    }
}
