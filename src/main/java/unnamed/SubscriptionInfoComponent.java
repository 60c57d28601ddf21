package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.SubCompanyModel;
import com.dorvevel.networking.model.mbr.SubCompanyUtilityFieldModel;
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The subscriber number of a bill order: one input for each field of the chosen company's first
 * utility. Choosing a company in the form (the "billCompany" component) loads its fields.
 */
public final class SubscriptionInfoComponent extends FormComponentAdapter<SubscriptionInfoComponent.SubscriptionInfo> {

    public int subCompanyCode;
    public ArrayList<Parameter> parameters;
    private transient LinearLayout container;

    public SubscriptionInfoComponent(String tag) {
        super(tag);
    }

    /**
     * The subscriber numbers' values joined by "-", as the summary shows them.
     */
    public static String joinParameterValues(List<Parameter> parameters) {
        StringBuilder joined = new StringBuilder();
        for (Parameter parameter : parameters) {
            if (joined.length() > 0) {
                joined.append("-");
            }
            joined.append(parameter.getValue());
        }
        return joined.toString();
    }

    /**
     * Loads the fields of each company the form's company component takes.
     */
    public void attachHandlers() {
        setScopeChangeHandler(new CompanyChangeHandler());
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater inflater) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        showValueOnUI();
        return container;
    }

    @Override
    public void showValueOnUI() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        SubscriptionInfo info = getValue();
        if (info == null || info.fields == null) {
            return;
        }
        for (int i = 0; i < info.fields.size(); i++) {
            EditText input = new EditText(container.getContext());
            input.setHint(info.fields.get(i).getLabel_TR());
            if (info.parameters != null && i < info.parameters.size()) {
                input.setText(info.parameters.get(i).getValue());
            }
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    prepareForSubmission();
                }
            });
            container.addView(input);
        }
    }

    @Override
    public void prepareForSubmission() {
        SubscriptionInfo info = getValue();
        if (info == null || info.fields == null || container == null) {
            return;
        }
        parameters = new ArrayList<>();
        String[] labels = new String[info.fields.size()];
        for (int i = 0; i < info.fields.size(); i++) {
            Parameter parameter = new Parameter();
            parameter.setKey(info.fields.get(i).getFieldKey());
            parameter.setValue(((EditText) container.getChildAt(i)).getText().toString());
            parameters.add(parameter);
            labels[i] = info.fields.get(i).getLabel_EN();
        }
        subCompanyCode = info.subCompanyCode;
        info.parameters = parameters;
        info.labels = labels;
        info.joinedValue = joinParameterValues(parameters);
    }

    public static final class SubscriptionInfo implements Serializable {
        public int subCompanyCode;
        public int subCompanyUtilityId;
        public List<Parameter> parameters;
        public boolean partialPaymentAvailable;
        public String joinedValue;
        public List<SubCompanyUtilityFieldModel> fields;
        public String[] labels;

        public SubscriptionInfo(int subCompanyCode, int subCompanyUtilityId, List<Parameter> parameters, boolean partialPaymentAvailable, String joinedValue, List<SubCompanyUtilityFieldModel> fields, String[] labels) {
            this.subCompanyCode = subCompanyCode;
            this.subCompanyUtilityId = subCompanyUtilityId;
            this.parameters = parameters;
            this.partialPaymentAvailable = partialPaymentAvailable;
            this.joinedValue = joinedValue;
            this.fields = fields;
            this.labels = labels;
        }
    }

    /**
     * A new company empties the subscriber number and asks for the company's fields.
     */
    static final class CompanyChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
        @Override
        public void onComponentStateChange(final FormComponentAdapter component, String key, Object value) {
            if (!"billCompany".equals(key) || !(value instanceof BillCompanyListItemModel)) {
                return;
            }
            final SubscriptionInfoComponent subscription = (SubscriptionInfoComponent) component;
            new BillCompaniesRepository().getCompanyDetail(((BillCompanyListItemModel) value).getCompanyId(), new CompanyDetailCallback() {
                @Override
                public void onCompanyDetail(GetCompanyDetailResponse response) {
                    if (response == null || response.getCompany() == null || response.getCompany().getSubCompanies() == null
                            || response.getCompany().getSubCompanies().isEmpty()) {
                        return;
                    }
                    SubCompanyModel sub = response.getCompany().getSubCompanies().get(0);
                    if (sub.getUtilities() == null || sub.getUtilities().isEmpty()) {
                        return;
                    }
                    subscription.setValue(new SubscriptionInfo(sub.getSubCompanyCode(), sub.getUtilities().get(0).getSubCompanyUtilityId(),
                            null, sub.isPartialPaymentAvailable(), "", sub.getUtilities().get(0).getFields(), null));
                }

                @Override
                public void onBeforeRequest() {
                }

                @Override
                public void onAfterRequest() {
                }

                @Override
                public void onResponseError(Object error) {
                }
            });
        }
    }
}
