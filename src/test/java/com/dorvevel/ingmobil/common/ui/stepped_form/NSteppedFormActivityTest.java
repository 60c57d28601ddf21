package com.dorvevel.ingmobil.common.ui.stepped_form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFundSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorFundNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.fon.Fund;
import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.fon.FundPurchaseTypeEnum;
import com.dorvevel.networking.model.request.investment.FundListType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import unnamed.FormStep;

/**
 * The stepped-form host started as the launchers start it: an intent naming the presenter class.
 * The presenters below only build steps from the engine's own components and validators.
 */
@RunWith(RobolectricTestRunner.class)
public class NSteppedFormActivityTest {

    /** A one-step form whose only field must be ticked before the step can be submitted. */
    public static class ConsentPresenter extends NSteppedFormPresenter {
        static final String STEP = "consentStep";
        static String submittedTag;
        static Object submittedValue;

        public ConsentPresenter(NSteppedFormView view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return "Consent";
        }

        @Override
        public void onReady() {
            LinkedList<FormComponentAdapter> components = new LinkedList<>();
            ComponentCheckbox consent = new ComponentCheckbox("consent", "I agree", false);
            consent.setInputValidator(new ValidatorTrue());
            components.add(consent);
            getFormView().openStep(STEP, FormFragment.newInstance(STEP, components, null, FormFragment.SectionButton.continueButton()));
        }

        @Override
        public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
            submittedTag = tag;
            submittedValue = components.getFirst().getValue();
        }

        @Override
        public void onStepCancel(String tag) {
        }
    }

    /** A fund order step whose fund row must hold a fund before the step can be submitted. */
    public static class FundOrderPresenter extends NSteppedFormPresenter {
        static ComponentFundSelection fund;

        public FundOrderPresenter(NSteppedFormView view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return "Fund order";
        }

        @Override
        public void onReady() {
            LinkedList<FormComponentAdapter> components = new LinkedList<>();
            fund = new ComponentFundSelection("fund", FundListType.PURCHASE, FundPurchaseTypeEnum.INGTefasFunds);
            fund.setInputValidator(new ValidatorFundNotNull());
            components.add(fund);
            getFormView().openStep("fundStep", FormFragment.newInstance("fundStep", components, null, FormFragment.SectionButton.continueButton()));
        }

        @Override
        public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
        }

        @Override
        public void onStepCancel(String tag) {
        }
    }

    /** A card payment step built with the engine's component list: one card number field. */
    public static class CardPaymentPresenter extends NSteppedFormPresenter {
        static Object submittedValue;

        public CardPaymentPresenter(NSteppedFormView view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return "Card payment";
        }

        @Override
        public void onReady() {
            ComponentList components = new ComponentList();
            components.addComponentCardNumberEditText("card", "Card number", new ValidatorNotNull());
            getFormView().openStep("cardStep", FormFragment.newInstance("cardStep", (LinkedList) components, null, FormFragment.SectionButton.continueButton()));
        }

        @Override
        public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
            submittedValue = components.getFirst().getValue();
        }

        @Override
        public void onStepCancel(String tag) {
        }
    }

    /** A step with an editable amount that has no amount to start from. */
    public static class NoDefaultAmountPresenter extends CardPaymentPresenter {
        public NoDefaultAmountPresenter(NSteppedFormView view) {
            super(view);
        }

        @Override
        public void onReady() {
            ComponentList components = new ComponentList();
            components.addEditableAmount("amount", "Amount", null, new ValidatorAmount());
            getFormView().openStep("amountStep", FormFragment.newInstance("amountStep", (LinkedList) components, null, FormFragment.SectionButton.continueButton()));
        }
    }

        /** A tab whose page is a one-row form step. */
    public static class FirstTabPresenter extends NSteppedFormPresenter {
        public FirstTabPresenter(NSteppedFormView view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return "First";
        }

        @Override
        public FormStep getInitialFragment() {
            LinkedList<FormComponentAdapter> rows = new LinkedList<>();
            rows.add(new ComponentSimple(getTitle(), "tab"));
            return FormFragment.newInstance(getTitle(), rows, null, null);
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
        }

        @Override
        public void onStepCancel(String tag) {
        }
    }

    public static class SecondTabPresenter extends FirstTabPresenter {
        public SecondTabPresenter(NSteppedFormView view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return "Second";
        }
    }

    @Test
    public void stepIsSubmittableOnlyOnceItsValidatorAccepts() {
        Intent intent = NSteppedFormActivity.createIntent(RuntimeEnvironment.getApplication(), ConsentPresenter.class);
        NSteppedFormActivity activity = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View submit = activity.findViewById(R.id.submit_button_layout);
        assertFalse("an unticked consent is rejected", submit.isEnabled());

        ((CheckBox) activity.findViewById(R.id.form_item_checkbox_checkBox)).performClick();
        assertTrue("a ticked consent is accepted", submit.isEnabled());

        submit.performClick();
        assertEquals(ConsentPresenter.STEP, ConsentPresenter.submittedTag);
        assertEquals(Boolean.TRUE, ConsentPresenter.submittedValue);
    }

    @Test
    public void fundStepTakesOnlyAPricedFundFromThePicker() {
        Intent intent = NSteppedFormActivity.createIntent(RuntimeEnvironment.getApplication(), FundOrderPresenter.class);
        NSteppedFormActivity activity = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View submit = activity.findViewById(R.id.submit_button_layout);
        assertFalse("no fund chosen yet", submit.isEnabled());

        // The fund picker answers with a fund priced at zero: it is refused and the row stays empty.
        FundOrderPresenter.fund.onActivityResult(ComponentFundSelection.KEY_REQUEST_FUND, Activity.RESULT_OK, new Intent().putExtra("selectedFund", fund("Gold fund", 0)));
        ShadowLooper.idleMainLooper();
        assertFalse("a fund priced at zero is refused", submit.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());

        FundOrderPresenter.fund.onActivityResult(ComponentFundSelection.KEY_REQUEST_FUND, Activity.RESULT_OK, new Intent().putExtra("selectedFund", fund("Gold fund", 1.25)));
        ShadowLooper.idleMainLooper();
        assertTrue("a priced fund is accepted", submit.isEnabled());
        assertEquals("Gold fund", ((TextView) activity.findViewById(R.id.view_fund_item_name)).getText().toString());
    }

    @Test
    public void cardStepTakesOnlyACompleteCardNumber() {
        Intent intent = NSteppedFormActivity.createIntent(RuntimeEnvironment.getApplication(), CardPaymentPresenter.class);
        NSteppedFormActivity activity = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View submit = activity.findViewById(R.id.submit_button_layout);
        EditText number = activity.findViewById(R.id.form_item_card_number_editText);
        number.setText("40000012");
        assertFalse("an unfinished card number is refused", submit.isEnabled());
        assertEquals("the first digit picks the scheme logo", View.VISIBLE, activity.findViewById(R.id.imgv_logo).getVisibility());

        number.setText("4000001234567899");
        assertTrue("a complete card number is accepted", submit.isEnabled());
        submit.performClick();
        assertEquals("4000001234567899", ((Card) CardPaymentPresenter.submittedValue).getCardNumber());
    }

        private static FundPurchaseListItem fund(String name, double price) {
        Fund fund = new Fund();
        fund.setPrice(new Amount(new Currency("TL"), price));
        FundPurchaseListItem item = new FundPurchaseListItem();
        item.setFundDisplayName(name);
        item.setFundModel(fund);
        return item;
    }

    @Test
    public void anEditableAmountWithoutADefaultTakesTheTypedAmount() {
        Intent intent = NSteppedFormActivity.createIntent(RuntimeEnvironment.getApplication(), NoDefaultAmountPresenter.class);
        NSteppedFormActivity activity = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.imageView_edit).performClick();
        ((AmountView) activity.findViewById(R.id.amountView)).getEtAmountDecimal().setText("250");
        activity.findViewById(R.id.confirmButton).performClick();
        activity.findViewById(R.id.submit_button_layout).performClick();
        assertEquals(250, ((Amount) CardPaymentPresenter.submittedValue).getValue(), 0);
    }

    @Test
    public void tabbedFormMovesToTheTabThatIsAskedFor() {
        ArrayList<Class<? extends NSteppedFormPresenter>> tabs = new ArrayList<>(Arrays.asList(FirstTabPresenter.class, SecondTabPresenter.class));
        Intent intent = NSteppedFormActivity.createTabbedIntent(RuntimeEnvironment.getApplication(), tabs, "Tabs", R.style.DefaultPageTheme, null, false);
        NSteppedFormActivity activity = Robolectric.buildActivity(NSteppedFormActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        NTabbedFormPresenter presenter = (NTabbedFormPresenter) activity.getPresenter();
        ViewPager pager = activity.findViewById(R.id.fragment_tabbed_form_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Second", pager.getAdapter().getPageTitle(1));

        NTabbedFormFragment.sendChangeSelectedTabIntent(activity, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, presenter.getCurrentTab());
        assertEquals(SecondTabPresenter.class, presenter.getClasses().get(presenter.getCurrentTab()));
    }
}
