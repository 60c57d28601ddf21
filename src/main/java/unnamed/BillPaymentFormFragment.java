/*
 * Collects the input for a new bill payment. The user picks a category and a company, either from
 * drop-side lists or through a search box that filters companyAdapter, then types a subscriber
 * number and possibly a second value. Choosing a company asks the host PaymentBillActivity for
 * company details. subCompanyFields, prefixLength and middleLength shape the inputs and are not
 * assigned in this class. The subscriber watcher splits ranged numbers into dash-separated parts,
 * and both watchers rerun validation, which switches the section buttons' state. The forward
 * button packs the inputs into a BillInfoModel and passes it to the activity's billController.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.SubCompanyUtilityFieldModel;

import java.util.ArrayList;
import java.util.List;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class BillPaymentFormFragment extends BaseFragment implements BillCompanyAdapter.OnBillCompanySelectedListener {

    //region Constants
    public static final class InputState {
        public static final int RESET = 1;
        public static final int ENABLED = 2;

        private static final int[] VALUES = {RESET, ENABLED};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] getValues() {
            return VALUES.clone();
        }

        protected InputState() {
        }
    }
    //endregion

    //region Fields
    public FloatLabelLayout firstFieldLayout;
    public FloatLabelLayout secondFieldLayout;
    public LinearLayout emptyHint;
    public RecyclerView resultsList;
    // subCompanyUtilityId and subCompanyCode are copied into the BillInfoModel built on forward
    // click; this class never assigns them.
    public int subCompanyUtilityId;
    public int subCompanyCode;
    // Field definitions of the chosen sub-company. Their count selects the validation and the
    // parameter list, and validation accepts counts of 1, 2 and 4.
    public List<SubCompanyUtilityFieldModel> subCompanyFields;
    // Holds BillCategoryModel items; like filteredCompanies, which holds BillCompanyListItemModel
    // items, it is passed to SelectableListFragment as an Object list and cast back on selection.
    public ArrayList<Object> categories;
    public TextView categoryLabel;
    public TextView companyLabel;
    public IngEditText subscriberInput;
    public IngEditText secondInput;
    // -1 means no category is chosen; the value is passed to the category sheet as its current
    // selection.
    public int categoryIndex = -1;
    public int companyIndex = -1;
    public List<BillCompanyListItemModel> companies;
    public ArrayList<Object> filteredCompanies;
    public BillCompanyListItemModel selectedCompany;
    public BillCategoryModel selectedCategory;
    public BillCompanyAdapter companyAdapter;
    public String categoryName;
    public String companyShortName;
    public int lastIndex = -1;
    // Lengths of the first and middle parts of a ranged subscriber number, used by the subscriber
    // formatter; both start at -1.
    public int prefixLength = -1;
    public int middleLength = -1;
    public int pendingIndex = -1;
    // Read from the fragment arguments in onCreate.
    public long companyId = 0;
    public int billType = -1;
    private ClearableEditText searchInput;
    private LinearLayout browseContainer;
    // Latest split parts of a ranged subscriber number, sent as separate parameters on forward
    // click.
    private String prefixPart = "";
    private String middlePart = "";
    private String suffixPart = "";
    // Dash-free subscriber text after the previous edit; comparing its length with the new text
    // tells typing from deleting.
    private String previousNumber;
    private FloatLabelLayout categoryField;
    private FloatLabelLayout companyField;
    private SectionButtonsView sectionButtons;
    private SelectableListFragment categorySheet;
    private SelectableListFragment companySheet;
    // Limits the no-result toast to one per run of empty search results.
    private boolean noResultsShown = false;
    //endregion

    //region Access Functions

    @Override
    public int getContentView() {
        return R.layout.fragment_bill_input;
    }
    //endregion

    //region Callback Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt and getLong return 0 when the key is missing.
            billType = getArguments().getInt("extra_billtype");
            companyId = getArguments().getLong("extra_companyid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null && isAuthorized()) {
            searchInput = (ClearableEditText) v.findViewById(R.id.bill_search_input);
            // Company searching
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Non-empty text, when an adapter exists, swaps the browse choosers for the
                    // results list and filters it; otherwise the browse choosers come back.
                    if (companyAdapter != null && !s.toString().isEmpty()) {
                        browseContainer.setVisibility(View.GONE);
                        resultsList.setVisibility(View.VISIBLE);
                        companyAdapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int count) {
                                // Android filtering completes asynchronously. The toast shows once
                                // when the results become empty and shows again only after some
                                // results have returned.
                                if (companyAdapter.getItemCount() == 0 && !noResultsShown) {
                                    Toast.makeText(getActivity(), getString(R.string.common_billSearchNoResult), Toast.LENGTH_SHORT).show();
                                    noResultsShown = true;
                                } else if (companyAdapter.getItemCount() > 0) {
                                    noResultsShown = false;
                                }
                            }
                        });
                    } else {
                        browseContainer.setVisibility(View.VISIBLE);
                        resultsList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            // Search holder
            browseContainer = (LinearLayout) v.findViewById(R.id.bill_browse_container);
            // Category label
            categoryLabel = (TextView) v.findViewById(R.id.bill_category_label);
            // Company label
            companyLabel = (TextView) v.findViewById(R.id.bill_company_label);

            // Category chooser
            categoryField = (FloatLabelLayout) v.findViewById(R.id.bill_category_field);
            categoryField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No categories yet, request the company list
                    if (categories == null) {
                        // Categories are not built in this class; loadCompanies asks the activity
                        // for companies only when none are held.
                        loadCompanies();
                    } else {
                        // Category exists, create selectable view
                        categorySheet = SelectableListFragment.newInstance(categories, categoryIndex, getResources().getString(R.string.common_selectCategory), true);
                        categorySheet.selectionListener = new DropSideAdapter.DropSideListener() {
                            @Override
                            public void onDropSideListItemSelected(Object item) {
                                // The sheet reports the chosen position as an Integer index into
                                // categories.
                                Integer index = (Integer) item;
                                selectedCategory = (BillCategoryModel) categories.get(index);
                                categoryIndex = index;
                                categoryLabel.setText(selectedCategory.getName());
                                categoryName = selectedCategory.getName();
                                ((BaseActivity) getActivity()).closeDropSideView();
                                // Company filtering
                                filteredCompanies.clear();
                                // Rebuilds filteredCompanies in place, keeping only the companies
                                // whose category id equals the chosen category's id.
                                for (BillCompanyListItemModel company : companies) {
                                    if (company.getCategoryId() == selectedCategory.getId())
                                        filteredCompanies.add(company);
                                }
                                // RESET clears the previous company and both inputs, because the
                                // old company may not belong to the new category.
                                applyInputState(InputState.RESET);
                            }
                        };
                        ((BaseActivity) getActivity()).createDropSideView(categorySheet, true);
                    }
                }
            });

            // Company chooser
            companyField = (FloatLabelLayout) v.findViewById(R.id.bill_company_field);
            companyField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lists only companies of the current category; the index the sheet returns is
                    // a position in filteredCompanies.
                    companySheet = SelectableListFragment.newInstance(filteredCompanies, companyIndex, getResources().getString(R.string.common_selectCompany), true);
                    companySheet.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            Integer index = (Integer) item;
                            selectedCompany = (BillCompanyListItemModel) filteredCompanies.get(index);
                            companyIndex = index;
                            companyLabel.setText(selectedCompany.getShortName());
                            companyShortName = selectedCompany.getShortName();
                            ((BaseActivity) getActivity()).closeDropSideView();
                            // Asks the activity for the chosen company's details.
                            loadBillInfo(selectedCompany);
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(companySheet, true);
                }
            });

            // Subscriber
            subscriberInput = (IngEditText) v.findViewById(R.id.bill_subscriber_input);
            subscriberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Dashes are stripped, so the splitting below works on the raw characters the
                    // user typed.
                    String line = s.toString().replaceAll("-", "");
                    // Formatting applies only when there are more than three fields. With
                    // prefixLength 3 and middleLength 4, typing 123 gives 123-, 1234 gives 123-4,
                    // 1234567 gives 123-4567- and 12345678 gives 123-4567-8.
                    if (subCompanyFields != null && subCompanyFields.size() > 3) {
                        // We have range. Apply format
                        if (line.length() > (prefixLength + middleLength)) {
                            // Third stage
                            prefixPart = line.substring(0, prefixLength);
                            // The text is longer than prefix plus middle, so everything after both
                            // goes into the suffix.
                            middlePart = line.substring(prefixLength, prefixLength + middleLength);
                            suffixPart = line.substring(prefixLength + middleLength, line.length());
                            // The text is rewritten only when it grew, so deleting leaves the
                            // user's dashes alone. The watcher is removed during setText so that
                            // the rewrite does not trigger itself, and the cursor is moved to the
                            // end.
                            if (line.length() > previousNumber.length()) {
                                subscriberInput.removeTextChangedListener(this);
                                subscriberInput.setText(String.format("%s-%s-%s", prefixPart, middlePart, suffixPart));
                                subscriberInput.setSelection(subscriberInput.getText().length());
                                subscriberInput.addTextChangedListener(this);
                            }
                        } else if (line.length() > prefixLength) {
                            // Second stage
                            prefixPart = line.substring(0, prefixLength);
                            // The prefix is complete and the middle part holds the rest, with no
                            // suffix yet.
                            middlePart = line.substring(prefixLength, line.length());
                            suffixPart = "";
                            if (line.length() > previousNumber.length()) {
                                subscriberInput.removeTextChangedListener(this);
                                // When the middle part reaches middleLength, a trailing dash is
                                // added so that further typing goes into the suffix.
                                if (middlePart.length() > middleLength - 1) {
                                    subscriberInput.setText(String.format("%s-%s-", prefixPart, middlePart));
                                } else {
                                    subscriberInput.setText(String.format("%s-%s", prefixPart, middlePart));
                                }
                                subscriberInput.setSelection(subscriberInput.getText().length());
                                subscriberInput.addTextChangedListener(this);
                            }
                        } else if (line.length() > (prefixLength - 1)) {
                            // First stage
                            prefixPart = line.substring(0, prefixLength);
                            middlePart = "";
                            suffixPart = "";
                            if (line.length() > previousNumber.length()) {
                                subscriberInput.removeTextChangedListener(this);
                                subscriberInput.setText(String.format("%s-", prefixPart));
                                subscriberInput.setSelection(subscriberInput.getText().length());
                                subscriberInput.addTextChangedListener(this);
                            }
                        } else {
                            // Smaller than min
                            prefixPart = line.substring(0, line.length());
                            middlePart = "";
                            suffixPart = "";
                        }
                    }
                    // Stored without dashes for the length comparison on the next edit; validation
                    // then reruns on every edit.
                    previousNumber = subscriberInput.getText().toString().replaceAll("-", "");
                    updateButtonState();
                }
            });

            // Secondary input
            secondInput = (IngEditText) v.findViewById(R.id.bill_second_input);
            secondInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any change to the second value reruns validation.
                    updateButtonState();
                }
            });

            // Field layouts
            firstFieldLayout = (FloatLabelLayout) v.findViewById(R.id.bill_subscriber_field);
            secondFieldLayout = (FloatLabelLayout) v.findViewById(R.id.bill_second_field);

            // Hint message
            emptyHint = (LinearLayout) v.findViewById(R.id.bill_second_container);

            // Companies list
            resultsList = (RecyclerView) v.findViewById(R.id.bill_company_results);

            // Section buttons
            sectionButtons = (SectionButtonsView) v.findViewById(R.id.bill_form_buttons);
            sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                @Override
                public void onPreviousClicked() {
                }

                @Override
                public void onForwardClicked() {
                    // Builds the request from the selected company and the subscriber parameters,
                    // so a company must be chosen before forward is clicked.
                    BillInfoModel serviceModel = new BillInfoModel();
                    serviceModel.setCompanyCode(selectedCompany.getCompanyCode());
                    serviceModel.setSubCompanyCode(subCompanyCode);
                    serviceModel.setSubCompanyUtilityId(subCompanyUtilityId);
                    List<Parameter> parameters = new ArrayList<>();
                    Parameter parameter;
                    // With more than three fields, the three parsed parts and the second input
                    // become four parameters keyed by fields 0 to 3 in order. Two or three fields
                    // send the full subscriber text and the second input. One field sends the
                    // subscriber text alone, and no fields send an empty list.
                    if (subCompanyFields.size() > 3) {
                        parameter = new Parameter();
                        parameter.setKey(subCompanyFields.get(0).getFieldKey());
                        parameter.setValue(prefixPart);
                        parameters.add(parameter);

                        parameter = new Parameter();
                        parameter.setKey(subCompanyFields.get(1).getFieldKey());
                        parameter.setValue(middlePart);
                        parameters.add(parameter);

                        parameter = new Parameter();
                        parameter.setKey(subCompanyFields.get(2).getFieldKey());
                        parameter.setValue(suffixPart);
                        parameters.add(parameter);

                        parameter = new Parameter();
                        parameter.setKey(subCompanyFields.get(3).getFieldKey());
                        parameter.setValue(secondInput.getText().toString());
                        parameters.add(parameter);
                    } else if (subCompanyFields.size() > 1) {
                        parameter = new Parameter();
                        parameter.setKey(subCompanyFields.get(0).getFieldKey());
                        parameter.setValue(subscriberInput.getText().toString());
                        parameters.add(parameter);

                        parameter = new Parameter();
                        parameter.setKey(subCompanyFields.get(1).getFieldKey());
                        parameter.setValue(secondInput.getText().toString());
                        parameters.add(parameter);
                    } else if (subCompanyFields.size() > 0) {
                        parameter = new Parameter();
                        parameter.setKey(subCompanyFields.get(0).getFieldKey());
                        parameter.setValue(subscriberInput.getText().toString());
                        parameters.add(parameter);
                    }

                    // Marks this as a new payment rather than a recorded one and stores the model
                    // on the activity before the query, so the activity holds what was sent.
                    serviceModel.setSubscriberNo(parameters);
                    PaymentBillActivity activity = (PaymentBillActivity) getActivity();
                    activity.isRecordedTransfer = Boolean.FALSE;
                    activity.billInfo = serviceModel;
                    if (activity.billController != null) {
                        activity.billController.queryBillInfo(serviceModel);
                    }
                }
            });
            // Init default button state
            sectionButtons.setForwardText(getString(R.string.common_inputNext));
            // Starts in STATE_1, the state updateButtonState sets for invalid input.
            sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restore previously selected values
        if (categoryLabel != null && categoryName != null) {
            categoryLabel.setText(categoryName);
        }
        if (companyLabel != null && companyShortName != null) {
            companyLabel.setText(companyShortName);
        }
        // The results list gets the adapter only if one already exists when the view is created.
        if (companyAdapter != null && resultsList != null) {
            resultsList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            resultsList.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
            resultsList.setAdapter(companyAdapter);
        }
        if (isAuthorized()) {
            // Runs on each authorized view creation; loadCompanies skips the request when
            // companies are already held.
            loadCompanies();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    //endregion

    public void loadCompanies() {
        // Nothing is requested when companies holds items; a null or empty list asks the activity,
        // if the fragment is attached.
        if ((companies != null) && (companies.size() > 0)) {
        } else {
            if (getActivity() != null) {
                ((PaymentBillActivity) getActivity()).requestCompanies();
            }
        }
    }

    // The cast requires a PaymentBillActivity host.
    public void loadBillInfo(BillCompanyListItemModel selectedCompany) {
        ((PaymentBillActivity) getActivity()).requestCompanyDetail(selectedCompany);
    }

    public void applyInputState(int state) {
        switch (state) {
            // RESET drops the selected company, restores the subscriber hint, disables the
            // subscriber field, hides the hint container and empties both inputs. Emptying the
            // inputs fires both watchers, which rerun updateButtonState.
            case InputState.RESET: {
                companyLabel.setText("");
                companyIndex = -1;
                selectedCompany = null;
                companyShortName = null;
                firstFieldLayout.setmHint(getResources().getString(R.string.common_subscriberNo));
                subscriberInput.setEnabled(false);
                subscriberInput.requestFocus();
                subscriberInput.setText("");
                subscriberInput.clearFocus();
                emptyHint.setVisibility(View.INVISIBLE);
                secondInput.requestFocus();
                secondInput.setText("");
                secondInput.clearFocus();
                break;
            }
            // ENABLED enables the subscriber field and empties both inputs but keeps the chosen
            // company.
            case InputState.ENABLED: {
                subscriberInput.setEnabled(true);
                subscriberInput.requestFocus();
                subscriberInput.setText("");
                subscriberInput.clearFocus();
                secondInput.requestFocus();
                secondInput.setText("");
                secondInput.clearFocus();
            }
        }
    }

    @Override
    public void onBillCompanySelected(BillCompanyListItemModel company) {
        // Clearing the search text fires its watcher, which hides the results and shows the browse
        // choosers again.
        searchInput.setText("");
        // Called from the search results: the category is derived from the company and also
        // written to the activity's billCategory.
        selectedCategory = new BillCategoryModel(company.getCategoryId(), company.getCategoryName());
        // Update also order category data
        ((PaymentBillActivity) getActivity()).billCategory = selectedCategory;
        categoryLabel.setText(selectedCategory.getName());
        categoryName = selectedCategory.getName();
        // Finds the category's position by id for the category sheet. With ids 5, 7 and 9 and a
        // company in category 7, categoryIndex becomes 1. If several match, the last one wins; if
        // none matches, the old index stays.
        for (int i = 0; i < categories.size(); i++) {
            if (((BillCategoryModel) categories.get(i)).getId() == company.getCategoryId())
                categoryIndex = i;
        }
        selectedCompany = company;
        companyLabel.setText(selectedCompany.getShortName());
        companyShortName = selectedCompany.getShortName();
        // Company filtering
        filteredCompanies = new ArrayList<>();
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).getCategoryId() == selectedCategory.getId())
                filteredCompanies.add(companies.get(i));
        }
        for (int i = 0; i < filteredCompanies.size(); i++) {
            if (((BillCompanyListItemModel) filteredCompanies.get(i)).getCompanyId() == selectedCompany.getCompanyId())
                companyIndex = i;
        }
        // Requests the company details just as a pick from the company sheet does.
        loadBillInfo(selectedCompany);
    }

    // Sets the buttons to STATE_3 only when every required input matches its field rule, and to
    // STATE_1 otherwise. A field with no regex needs only non-empty text. A null list, or a field
    // count other than 1, 2 or 4, leaves the input invalid.
    private void updateButtonState() {
        String subscriberNumber = subscriberInput.getText().toString();
        String secondaryNumber = secondInput.getText().toString();
        boolean valid = false;
        if (subCompanyFields != null && subCompanyFields.size() > 0) {
            // Means more than 1 fields
            if (subCompanyFields.size() > 1) {
                // We have 4 subscriber fields which one of them has range.
                if (subCompanyFields.size() == 4) {
                    // The subscriber text is split on dashes, and at least three parts are checked
                    // against fields 0 to 2, with missing parts counted as empty. For 123-4567-
                    // the split gives two parts, so the third part is empty and fails unless field
                    // 2's regex accepts an empty string.
                    String[] lines = subscriberNumber.split("-");
                    boolean checker = true;
                    for (int i = 0, lenIng = Math.max(lines.length, 3); i < lenIng; ++i) {
                        String part = i < lines.length ? lines[i] : "";
                        if (subCompanyFields.get(i).getRegex() == null)
                            checker = checker && !part.isEmpty();
                        else
                            checker = checker && part.matches(subCompanyFields.get(i).getRegex());
                    }
                    // The fourth field validates the second input.
                    if (subCompanyFields.get(3).getRegex() == null)
                        checker = checker && !secondaryNumber.isEmpty();
                    else
                        checker = checker && secondaryNumber.matches(subCompanyFields.get(3).getRegex());
                    valid = checker;
                } else if (subCompanyFields.size() == 2) {
                    // With two fields, the whole subscriber text is checked against field 0 and
                    // the second input against field 1.
                    boolean checker = true;
                    if (subCompanyFields.get(0).getRegex() == null)
                        checker = checker && !subscriberNumber.isEmpty();
                    else
                        checker = checker && subscriberNumber.matches(subCompanyFields.get(0).getRegex());
                    if (subCompanyFields.get(1).getRegex() == null)
                        checker = checker && !secondaryNumber.isEmpty();
                    else
                        checker = checker && secondaryNumber.matches(subCompanyFields.get(1).getRegex());
                    valid = checker;
                }
            } else {
                // We only have first subscriber field
                boolean checker;
                // With one field, only the subscriber text is checked.
                if (subCompanyFields.get(0).getRegex() == null)
                    checker = !subscriberNumber.isEmpty();
                else
                    checker = subscriberNumber.matches(subCompanyFields.get(0).getRegex());
                valid = checker;
            }
        }
        if (valid)
            sectionButtons.setState(SectionButtonsView.ButtonState.STATE_3);
        else
            sectionButtons.setState(SectionButtonsView.ButtonState.STATE_1);
    }
}
