/*
 * Stepped-form component for entering the subscriber fields of a utility bill. When the
 * `billCompany` component changes, it clears and disables its inputs and asks for that company's
 * details. The reply goes to `onCompanyDetail`, which keeps the first sub-company and its first
 * utility and calls `configureFields`. With four or more fields, the first box holds the first
 * three parts joined by dashes, which `formatInput` splits into `firstPart`, `secondPart` and
 * `lastPart`, and the second box holds the fourth part. With two or three fields, each box holds
 * one of the first two. With one field, only the first box is used. Every edit rebuilds the
 * `FormValue` through `prepareForSubmission`, and `getView` restores from that value.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.InputValidator;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.SubCompanyModel;
import com.dorvevel.networking.model.mbr.SubCompanyUtilityFieldModel;
import com.dorvevel.networking.model.mbr.SubCompanyUtilityModel;
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class UtilityBillFormComponent extends FormComponentAdapter<UtilityBillFormComponent.FormValue> implements
        CompanyDetailCallback, FormComponentAdapter.ComponentScopeChangeHandler, InputValidator {
    /**
     * `firstPart`, `secondPart` and `lastPart` are the dash-free segments of the first box.
     * `formatInput` updates them only in four-field mode, and `prepareForSubmission` submits them.
     */
    private String firstPart = "";
    private boolean partialPaymentAvailable;
    public int subCompanyCode;
    private int subCompanyUtilityId;
    private List<SubCompanyUtilityFieldModel> fields;
    /**
     * This is the character limit of the first box. In four-field mode it counts the two dashes as
     * well.
     */
    private int maxTotalLength;
    /**
     * These are the digits of the first box as last formatted, with dashes removed, used to tell
     * typing (growth) from deleting. The field is null until `formatInput` first runs, so the very
     * first keystroke of a fresh form is not reformatted.
     */
    private String previousRawValue;
    private int firstPartLength;
    private int secondPartLength;
    private int lastPartLength;
    private String secondPart = "";
    private String lastPart = "";
    public ArrayList<Parameter> parameters;
    /**
     * The view references are transient; `getView` looks them up again each time it inflates.
     */
    private transient LinearLayout extraFieldsLayout;
    private transient FloatLabelLayout firstLabelLayout;
    private transient FloatLabelLayout lastLabelLayout;
    private transient EditText firstEditText;
    private transient EditText lastEditText;
    /**
     * This holds only the first field's label and is copied into each `FormValue`.
     */
    private String[] labels;

    public UtilityBillFormComponent(String id) {
        super(id);
    }

    /**
     * Registers this object as its own scope change handler and input validator, which is what
     * connects `onComponentStateChange` and `isValid` to the form.
     */
    public void attachHandlers() {
        this.setScopeChangeHandler(this);
        this.setInputValidator(this);
    }

    /**
     * Example: values a,b,c,d give "a-b-c-d"; two or three values give "a-b", so a third value is
     * dropped; one value gives "a"; an empty list gives "".
     */
    public static String joinParameterValues(ArrayList<Parameter> parameters) {
        String joinedValue = "";
        if (parameters.size() > 3) {
            joinedValue = parameters.get(0).getValue() + "-" + parameters.get(1).getValue() + "-" + parameters.get(2).getValue() + "-" + parameters.get(3).getValue();
        } else if (parameters.size() > 1) {
            joinedValue = parameters.get(0).getValue() + "-" + parameters.get(1).getValue();
        } else if (parameters.size() > 0) {
            joinedValue = parameters.get(0).getValue();
        }

        return joinedValue;
    }

    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.stepped_form_component_utility_bill, container, false);
        this.extraFieldsLayout = (LinearLayout)view.findViewById(R.id.extraFieldsLayout);
        this.firstLabelLayout = (FloatLabelLayout)view.findViewById(R.id.firstLabelLayout);
        this.lastLabelLayout = (FloatLabelLayout)view.findViewById(R.id.lastLabelLayout);
        this.firstEditText = (EditText)view.findViewById(R.id.firstEditText);
        this.lastEditText = (EditText)view.findViewById(R.id.lastEditText);
        // An existing value comes from an earlier `prepareForSubmission`. Copying its state back
        // and calling `configureFields` rebuilds the limits and hints before the saved text is put
        // back.
        if (this.getValue() != null) {
            this.parameters = this.getValue().parameters;
            this.partialPaymentAvailable = this.getValue().partialPaymentAvailable;
            this.subCompanyCode = this.getValue().subCompanyCode;
            this.subCompanyUtilityId = this.getValue().subCompanyUtilityId;
            this.fields = this.getValue().fields;
            this.configureFields();
        }

        if (this.parameters != null) {
            this.firstEditText.setEnabled(true);
            this.firstEditText.setFocusableInTouchMode(true);
            // This limit matches the one `configureFields` just set from the restored fields.
            InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(this.maxTotalLength)};
            this.firstEditText.setFilters(filterArray);
            if (this.parameters.size() > 3) {
                this.extraFieldsLayout.setVisibility( View.VISIBLE);
                // Rebuilds the dashed text from the first three saved values. With a null watcher,
                // the remove inside `formatInput` does nothing and no watcher is added back.
                this.formatInput((TextWatcher)null, (String)null);
                this.lastEditText.setText( this.parameters.get(3).getValue());
                InputFilter[] lastFilterArray = new InputFilter[]{new InputFilter.LengthFilter(this.lastPartLength)};
                this.lastEditText.setFilters(lastFilterArray);
            } else if (this.parameters.size() > 1) {
                this.extraFieldsLayout.setVisibility( View.VISIBLE);
                this.firstEditText.setText( this.parameters.get(0).getValue());
                this.lastEditText.setText( this.parameters.get(1).getValue());
                InputFilter[] lastFilterArray = new InputFilter[]{new InputFilter.LengthFilter(this.lastPartLength)};
                this.lastEditText.setFilters(lastFilterArray);
            } else if (this.parameters.size() > 0) {
                this.firstEditText.setText( this.parameters.get(0).getValue());
            }
        } else {
            // No saved parameters means no company has been picked yet, so entry stays disabled
            // until `configureFields` runs.
            this.firstEditText.setEnabled(false);
            this.firstEditText.setFocusableInTouchMode(false);
            this.extraFieldsLayout.setVisibility( View.GONE);
        }

        this.firstEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Dashes are stripped so that `formatInput` slices raw digits; for example,
                // "123-45" becomes "12345".
                String newRawValue = s.toString().replaceAll("-", "");
                // The watcher passes itself so that `formatInput` can detach it while rewriting
                // the text. Otherwise the rewrite would call `afterTextChanged` again.
                UtilityBillFormComponent.this.formatInput(this, newRawValue);
                // Every edit of either box rebuilds the submitted value, so the `FormValue` always
                // follows the visible text.
                UtilityBillFormComponent.this.prepareForSubmission();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.lastEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                UtilityBillFormComponent.this.prepareForSubmission();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        return view;
    }

    /**
     * Worked example with first and second lengths of 3 and 4. Raw "12" stays as typed. Raw "123"
     * becomes "123-". Raw "1234567" becomes "123-4567-". Raw "12345678" becomes "123-4567-8". The
     * text is rewritten only when the raw value grew (or, in the first branch, kept its length),
     * so backspacing does not put dashes back.
     */
    private void formatInput(TextWatcher textWatcher, String newRawValue) {
        // A null raw value means restoring. The first three saved values are joined without
        // dashes, and the previous value is reset to "" so that the rewrite below counts as
        // growth.
        if (newRawValue == null && this.parameters != null) {
            if (this.parameters.size() > 3) {
                newRawValue = this.parameters.get(0).getValue() + this.parameters.get(1).getValue() + this.parameters.get(2).getValue();
            } else if (this.parameters.size() > 1) {
                newRawValue = this.parameters.get(0).getValue() + this.parameters.get(1).getValue();
            } else if (this.parameters.size() > 0) {
                newRawValue = this.parameters.get(0).getValue();
            }

            this.previousRawValue = "";
        }

        // Formatting happens only in four-field mode and only once `previousRawValue` exists.
        // Fewer fields leave the text untouched.
        if (this.fields != null && this.fields.size() > 3 && newRawValue != null && this.previousRawValue != null) {
            // Past the first two groups, everything after them becomes `lastPart`; its length is
            // limited only by `maxTotalLength` on the box.
            if (newRawValue.length() > this.firstPartLength + this.secondPartLength) {
                this.firstPart = newRawValue.substring(0, this.firstPartLength);
                this.secondPart = newRawValue.substring(this.firstPartLength, this.firstPartLength + this.secondPartLength);
                this.lastPart = newRawValue.substring(this.firstPartLength + this.secondPartLength, newRawValue.length());
                if (newRawValue.length() >= this.previousRawValue.length()) {
                    // The watcher is detached before `clear` and `append` because both fire
                    // text-change events.
                    this.firstEditText.removeTextChangedListener(textWatcher);
                    this.firstEditText.getText().clear();
                    this.firstEditText.append(this.firstPart + "-" + this.secondPart + "-" + this.lastPart);
                    // The rewritten text replaces the old one, so the cursor is moved to the end
                    // to keep typing in place.
                    this.firstEditText.setSelection(this.firstEditText.getText().length());
                    if (textWatcher != null) {
                        this.firstEditText.addTextChangedListener(textWatcher);
                    }
                }
            } else if (newRawValue.length() > this.firstPartLength) {
                this.firstPart = newRawValue.substring(0, this.firstPartLength);
                this.secondPart = newRawValue.substring(this.firstPartLength, newRawValue.length());
                this.lastPart = "";
                if (newRawValue.length() > this.previousRawValue.length()) {
                    this.firstEditText.removeTextChangedListener(textWatcher);
                    // A full second group (length at least `secondPartLength`) gets a trailing
                    // dash at once. With 3 and 4, raw "1234567" shows "123-4567-".
                    if (this.secondPart.length() > this.secondPartLength - 1) {
                        this.firstEditText.getText().clear();
                        this.firstEditText.append(this.firstPart + "-" + this.secondPart + "-");
                    } else {
                        this.firstEditText.getText().clear();
                        this.firstEditText.append(this.firstPart + "-" + this.secondPart);
                    }

                    this.firstEditText.setSelection(this.firstEditText.getText().length());
                    if (textWatcher != null) {
                        this.firstEditText.addTextChangedListener(textWatcher);
                    }
                }
            } else if (newRawValue.length() > this.firstPartLength - 1) {
                this.firstPart = newRawValue.substring(0, this.firstPartLength);
                this.secondPart = "";
                this.lastPart = "";
                if (newRawValue.length() > this.previousRawValue.length()) {
                    this.firstEditText.removeTextChangedListener(textWatcher);
                    this.firstEditText.getText().clear();
                    this.firstEditText.append(this.firstPart + "-");
                    this.firstEditText.setSelection(this.firstEditText.getText().length());
                    if (textWatcher != null) {
                        this.firstEditText.addTextChangedListener(textWatcher);
                    }
                }
            } else {
                // The input is shorter than the first group, so the whole of it is the first part
                // and the text is left as typed.
                this.firstPart = newRawValue.substring(0, newRawValue.length());
                this.secondPart = "";
                this.lastPart = "";
            }
        }

        // The value is read from the box after any rewrite, so the next call compares against what
        // is actually shown.
        this.previousRawValue = this.firstEditText.getText().toString().replaceAll("-", "");
    }

    /**
     * A change of the bill company resets this component before the new company's fields are
     * known. Clearing the texts fires both watchers, which rebuild the value from the fields still
     * held.
     */
    public void onComponentStateChange(FormComponentAdapter component, String changedComponentId, Object stateUpdate) {
        if (changedComponentId.equals("billCompany")) {
            this.firstLabelLayout.setmHint(this.getContext().getString(R.string.stepped_form_bill_companies_subcompany_header));
            this.firstEditText.setEnabled(false);
            this.firstEditText.setFocusableInTouchMode(false);
            this.firstEditText.setText("");
            this.extraFieldsLayout.setVisibility( View.GONE);
            this.lastEditText.setText("");
            this.extraFieldsLayout.requestFocus();
            BillCompanyListItemModel selectedCompany = (BillCompanyListItemModel)stateUpdate;
            // Without a selection, the inputs stay cleared and disabled and no request is made.
            if (selectedCompany == null) {
                return;
            }

            // This object is passed as the callback. The reply arrives in `onCompanyDetail`, and
            // the request hooks below show and dismiss the waiting dialog or report the error.
            new BillCompaniesRepository().getCompanyDetail(selectedCompany.getCompanyId(), this);
        }

    }

    /**
     * Only the first sub-company and its first utility are used. If the company has no
     * sub-companies, nothing changes and entry stays disabled.
     */
    public void onCompanyDetail(GetCompanyDetailResponse companyDetailResponse) {
        if (companyDetailResponse.getCompany() != null && (companyDetailResponse.getCompany().getSubCompanies() != null && companyDetailResponse.getCompany().getSubCompanies().size() != 0)) {
            SubCompanyModel subCompany = companyDetailResponse.getCompany().getSubCompanies().get(0);
            SubCompanyUtilityModel subCompanyUtility = null;
            if (subCompany.getUtilities() != null && subCompany.getUtilities().size() > 0) {
                subCompanyUtility = subCompany.getUtilities().get(0);
            }

            // The code and the partial-payment flag are taken even when the sub-company has no
            // utility. In that case the fields are not configured.
            this.subCompanyCode = subCompany.getSubCompanyCode();
            this.partialPaymentAvailable = subCompany.isPartialPaymentAvailable();
            if (subCompanyUtility != null) {
                this.subCompanyUtilityId = subCompanyUtility.getSubCompanyUtilityId();
                if (subCompany.getUtilities() != null && subCompany.getUtilities().size() > 0 && subCompanyUtility.getFields() != null) {
                    if (subCompanyUtility.getFields().size() > 0) {
                        this.labels = new String[]{subCompanyUtility.getFields().get(0).getLabel_TR()};
                    }
                    // The new field list replaces any earlier one, and `configureFields` rebuilds
                    // limits, hints and visibility from it.
                    this.fields = subCompanyUtility.getFields();
                    this.configureFields();
                }
            }
        }
    }

    /**
     * The mode follows the field count: four or more fields use a dashed first box plus the second
     * box; two or three use one box each for the first two; one uses only the first box. An empty
     * list changes no limits or hints but still enables the first box.
     */
    private void configureFields() {
        if (this.fields != null) {
            if (this.fields.size() > 3) {
                // Adds 2 characters for the two dashes. Example: lengths 3, 4, 5 give
                // 3+4+5+2 = 14, as in
                // "123-4567-89012". The third group is limited only by this total.
                this.maxTotalLength = this.fields.get(0).getMaxLength() + this.fields.get(1).getMaxLength() + this.fields.get(2).getMaxLength() + 2;
                // Only the first two group lengths are stored; `formatInput` places whatever
                // follows them into the third group.
                this.firstPartLength = this.fields.get(0).getMaxLength();
                this.secondPartLength = this.fields.get(1).getMaxLength();
                InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(this.maxTotalLength)};
                this.firstEditText.setFilters(inputFilters);
                this.firstLabelLayout.setmHint(this.fields.get(0).getLabel_TR());
                // The fourth field goes in the second box. Fields beyond the fourth are ignored.
                this.lastPartLength = this.fields.get(3).getMaxLength();
                this.extraFieldsLayout.setVisibility( View.VISIBLE);
                inputFilters = new InputFilter[]{new InputFilter.LengthFilter(this.lastPartLength)};
                this.lastEditText.setFilters(inputFilters);
                this.lastLabelLayout.setmHint(this.fields.get(3).getLabel_TR());
            } else if (this.fields.size() > 1) {
                // The third field, if present, gets no input and is not submitted.
                this.maxTotalLength = this.fields.get(0).getMaxLength();
                InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(this.maxTotalLength)};
                this.firstEditText.setFilters(inputFilters);
                this.firstLabelLayout.setmHint(this.fields.get(0).getLabel_TR());
                this.lastPartLength = this.fields.get(1).getMaxLength();
                this.extraFieldsLayout.setVisibility( View.VISIBLE);
                inputFilters = new InputFilter[]{new InputFilter.LengthFilter(this.lastPartLength)};
                this.lastEditText.setFilters(inputFilters);
                this.lastLabelLayout.setmHint(this.fields.get(1).getLabel_TR());
            } else if (this.fields.size() > 0) {
                this.maxTotalLength = this.fields.get(0).getMaxLength();
                InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(this.maxTotalLength)};
                this.firstEditText.setFilters(inputFilters);
                this.firstLabelLayout.setmHint(this.fields.get(0).getLabel_TR());
                this.extraFieldsLayout.setVisibility( View.GONE);
            }

            // Entry is enabled once any field list is known, including an empty one.
            this.firstEditText.setFocusableInTouchMode(true);
            this.firstEditText.setEnabled(true);
        }

    }

    /**
     * In four-field mode, the first three parameters come from the segments that `formatInput`
     * split, not from the dashed text. For example, "123-4567-8" submits "123", "4567" and "8",
     * plus the second box.
     */
    public void prepareForSubmission() {
        super.prepareForSubmission();
        // Without fields there is nothing to key the values by, so the previous value is left
        // unchanged.
        if (this.fields == null) {
            return;
        }

        // A new list is built on every call, and the `FormValue` created below keeps that list.
        this.parameters = new ArrayList();
        if (this.fields.size() > 3) {
            Parameter field = new Parameter();
            field.setKey(this.fields.get(0).getFieldKey());
            field.setValue(this.firstPart);
            this.parameters.add(field);
            field = new Parameter();
            field.setKey(this.fields.get(1).getFieldKey());
            field.setValue(this.secondPart);
            this.parameters.add(field);
            field = new Parameter();
            field.setKey(this.fields.get(2).getFieldKey());
            field.setValue(this.lastPart);
            this.parameters.add(field);
            field = new Parameter();
            field.setKey(this.fields.get(3).getFieldKey());
            field.setValue(this.lastEditText.getText().toString());
            this.parameters.add(field);
        } else if (this.fields.size() > 1) {
            Parameter field = new Parameter();
            field.setKey(this.fields.get(0).getFieldKey());
            field.setValue(this.firstEditText.getText().toString());
            this.parameters.add(field);
            field = new Parameter();
            field.setKey(this.fields.get(1).getFieldKey());
            field.setValue(this.lastEditText.getText().toString());
            this.parameters.add(field);
        } else if (this.fields.size() > 0) {
            Parameter field = new Parameter();
            field.setKey(this.fields.get(0).getFieldKey());
            field.setValue(this.firstEditText.getText().toString());
            this.parameters.add(field);
        }

        // The joined value follows the rules of `joinParameterValues`; for example, four
        // parameters give "123-4567-8-99" when the second box holds "99".
        String joinedValue = joinParameterValues(this.parameters);
        this.setValue(new FormValue(this.subCompanyCode, this.subCompanyUtilityId, this.parameters, this.partialPaymentAvailable, joinedValue, this.fields, this.labels));
    }

    public void onBeforeRequest() {
        // The request hooks assume the host activity is a `BaseActivity`; another activity would
        // fail this cast.
        BaseActivity activity = (BaseActivity)this.getActivity();
        activity.showWaitingDialog();
    }

    public void onAfterRequest() {
        BaseActivity activity = (BaseActivity)this.getActivity();
        activity.dismissWaitingDialog();
    }

    public void onResponseError(Object errorResponse) {
        BaseActivity activity = (BaseActivity)this.getActivity();
        // The error object is cast to `INGError`, so the repository must report errors in that
        // type.
        activity.onError((INGError)errorResponse);
    }

    /**
     * The passed value is ignored; only the visible text is checked. One field needs a non-empty
     * first box, and two or more need both boxes non-empty. In four-field mode, any text in the
     * first box passes even if a group is short. Null or empty fields give false.
     */
    public boolean isValid(Object value) {
        if (this.fields == null) {
            return false;
        } else if (this.fields.size() == 1) {
            return !TextUtils.isEmpty(this.firstEditText.getText().toString());
        } else {
            return this.fields.size() > 1 ? !TextUtils.isEmpty(this.firstEditText.getText().toString()) && !TextUtils.isEmpty(this.lastEditText.getText().toString()) : false;
        }
    }

    public void showValueOnUI() {
    }

    /**
     * A serializable snapshot of what the user entered and which company and utility it belongs
     * to. `getView` reads it back to restore the form.
     */
    public static final class FormValue implements Serializable {
        public int subCompanyCode;
        public int subCompanyUtilityId;
        public ArrayList<Parameter> parameters;
        public boolean partialPaymentAvailable;
        public String joinedValue;
        /**
         * Unlike the other members, `fields` is not public; it is read only within this file.
         */
        List<SubCompanyUtilityFieldModel> fields;
        public String[] labels;

        public FormValue(int subCompanyCode, int subCompanyUtilityId, ArrayList<Parameter> parameters, boolean partialPaymentAvailable, String joinedValue, List<SubCompanyUtilityFieldModel> fields, String[] labels) {
            this.subCompanyCode = subCompanyCode;
            this.subCompanyUtilityId = subCompanyUtilityId;
            this.parameters = parameters;
            this.partialPaymentAvailable = partialPaymentAvailable;
            this.joinedValue = joinedValue;
            this.fields = fields;
            this.labels = labels;
        }
    }
}
