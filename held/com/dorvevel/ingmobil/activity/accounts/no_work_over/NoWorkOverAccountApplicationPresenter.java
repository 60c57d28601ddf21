/*
 * Runs a two-step stepped form to open the account type given by
 * TransactionType.OpenNoWorkOverAccount. onReady opens a form step with an account picker and an
 * agreement checkbox. Submitting that step stores the chosen product model and asks
 * NoWorkOverAccountService to create the account. The service answers through
 * onNoWorkOverAccountUpdated, which stores the term and opens a read-only confirmation step.
 * Submitting the confirmation step sends the term and the confirmation rows to the save call, and
 * onNoWorkOverAccountCreated opens the success screen. onCreate must set the context before
 * getTitle or onReady run, because both read it.
 */
package com.dorvevel.ingmobil.activity.accounts.no_work_over;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.Date;
import java.util.LinkedList;

import unnamed.AmountFormatter2;
import unnamed.ApplicationTextCheckHandler;
import unnamed.ApprovalResourceHelper;
import unnamed.ContractCheckHandler;
import unnamed.NoWorkOverAccountService;
import unnamed.SuccessLauncher;

public class NoWorkOverAccountApplicationPresenter extends NSteppedFormPresenter implements NoWorkOverAccountService.NoWorkOverAccountCallback {

    /**
     * Set in onCreate and used for every string lookup. It is also passed to the link and checkbox
     * handlers and to the success screen.
     */
    private Context context;
    /**
     * Filled when the form step is submitted, and read again in onNoWorkOverAccountUpdated to show
     * the account number. The create request must therefore come before the update callback.
     */
    private ComponentProductSelection.ProductSelectionModel productModel;
    /**
     * Stays null until the update callback builds it. It is turned into JSON when the confirmation
     * step is submitted.
     */
    private LinkedList<FormComponentAdapter> confirmComponents;
    /**
     * Term returned by the update callback and sent back unchanged in the save request.
     */
    private int selectedTerm;

    public NoWorkOverAccountApplicationPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_paydos_yok_hesap);
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.Basvurular_Paydos_Yok_Hesap;
    }

    @Override
    public void onReady() {
        LinkedList<FormComponentAdapter> stepComponents = new LinkedList<>();
        stepComponents.add(new ComponentSpaceSeparator());

        //1. Açılacak hesap seçimi
        ComponentProductSelection productSelection = new ComponentProductSelection("account");
        // ValidatorNotNull keeps the step from being submitted until an account is chosen. The
        // submit handler relies on this when it calls productModel.getAccount().
        productSelection.setInputValidator(new ValidatorNotNull());
        // The account list is limited to this transaction type, and shouldSelectDefaultAccount
        // lets the component preselect a default account.
        productSelection.setAccountListTransactionType(TransactionType.OpenNoWorkOverAccount);
        productSelection.shouldSelectDefaultAccount(true);
        productSelection.setArrowVisible(true);
        stepComponents.add(productSelection);

        //2. Sözleşme
        ComponentCheckbox termComponent = new ComponentCheckbox("term", context.getString(R.string.text_term_of_use), false);
        // ValidatorTrue requires the box to be ticked before the step can be submitted.
        termComponent.setInputValidator(new ValidatorTrue());
        // The contract handler serves taps on the link text, and the checkbox handler, set on the
        // next line, serves ticks on the box.
        termComponent.setLinkClickListener(new ContractCheckHandler(context, ApplicationTextSubTypeEnum.OpenNoWorkOverAccount, null, "", "term"));
        termComponent.setCheckboxClickListener(new ApplicationTextCheckHandler(context, ApplicationTextSubTypeEnum.OpenNoWorkOverAccount));
        stepComponents.add(termComponent);

        //3. Ekle
        FormFragment formFragment = FormFragment.newInstance("paydosAccountApplicationForm",
                stepComponents, null, FormFragment.SectionButton.continueButton());

        // The name given here must match the name checked in onStepSubmit; otherwise a submit of
        // this step reaches neither branch.
        getFormView().openStep("paydosAccountApplicationForm", formFragment);
    }

    @Override
    public void onStepSubmit(String stepName, LinkedList<FormComponentAdapter> components, Bundle extras) {
        // The step name picks the request: the form step starts the create call, the confirmation
        // step starts the save call, and any other name is ignored.
        if (stepName.equals("paydosAccountApplicationForm")) {
            //NOTE: İlgili step onaylandı
            for (FormComponentAdapter adapter : components) {
                // Picks the picker out by its tag; if several components had the tag "account",
                // the last one would be kept.
                if (adapter.getTag().equals("account")) {
                    productModel = (ComponentProductSelection.ProductSelectionModel) adapter.getValue();
                }
            }
            NoWorkOverAccountService service = new NoWorkOverAccountService();
            // Sends the selected account's number; the service replies through
            // onNoWorkOverAccountUpdated.
            service.createNoWorkOverAccount(this, this.productModel.getAccount().getAccount());

        } else if (stepName.equals("confirmFragment")) {
            //NOTE: Bu step'te ise açma işlemi yolluyoruz;
            NoWorkOverAccountService service = new NoWorkOverAccountService();
            // Uses the selectedTerm and confirmComponents set by the update callback;
            // ApprovalResourceHelper turns the rows into the JSON payload.
            service.saveNoWorkOverAccount(this, selectedTerm, ApprovalResourceHelper.formComponentsToJson(getContext(), confirmComponents));
        }
    }

    @Override
    public void onStepCancel(String stepName) {

    }


    @Override
    public final void onNoWorkOverAccountUpdated(final int term, final Date validFrom, final Date validUntil) {
        this.selectedTerm = term;

        // A new list is built on each update, so going back and resubmitting replaces the old
        // rows. The rows are the account number formatted by formatAccount, then the start and end
        // dates formatted by formatDate, each keyed by its label resource.
        confirmComponents = new LinkedList<>();
        confirmComponents.add(new ComponentSimple(R.string.title_vade_ay, context.getString(R.string.title_vade_ay),
                AmountFormatter2.formatAccount(productModel.getAccount().getAccount())));
        confirmComponents.add(new ComponentSimple(R.string.hesap_acilis_tarihi, context.getString(R.string.hesap_acilis_tarihi),
                AmountFormatter2.formatDate(validFrom)));
        confirmComponents.add(new ComponentSimple(R.string.paydos_yok_hesap_bitis_tarihi, context.getString(R.string.paydos_yok_hesap_bitis_tarihi),
                AmountFormatter2.formatDate(validUntil)));

        // This step has previous and confirm buttons instead of continue, and submitting it lands
        // in the confirmFragment branch of onStepSubmit.
        FormFragment formFragment = FormFragment.newInstance("confirmFragment", confirmComponents, FormFragment.SectionButton.previousButton(),
                FormFragment.SectionButton.confirmButton());
        getFormView().openStep("confirmFragment", formFragment);
    }

    @Override
    public final void onNoWorkOverAccountCreated(final int transactionId, final Account openedAccount) {
        // Last callback of the flow. It passes the returned transaction id and the opened account
        // to the success screen under the same title.
        SuccessLauncher.showSuccess(context, R.string.title_paydos_yok_hesap, transactionId, openedAccount);
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.base_app_always_visible_menu;
    }
}
