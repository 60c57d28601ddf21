/*
 * Turns marketing offer data into Android navigation and display objects. createTargetIntent maps
 * an action code string to a target screen class and the extras that screen needs.
 * buildButtonDialog turns a button's next-step text into a success-dialog model, and
 * inflateOfferList stacks one inflated card per offer by calling inflateOfferView for each. An
 * instance is needed only for createHandler, which forwards the stored context, offer and channel
 * to a launcher chosen by offer type. Every other member is static and takes all its inputs as
 * arguments.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.hce.activity.HceCardListActivity;
import com.dorvevel.ingmobil.activity.accounts.support_with_installment.SupportAccountWithInstallmentPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.mtv.PaymentCorporateMTVPresenter;
import com.dorvevel.ingmobil.activity.chat.ChatActivity;
import com.dorvevel.ingmobil.activity.my_page.card_settings.CardSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;
import com.dorvevel.ingmobil.activity.cards.statement.TransactionListInstallmentActivity;
import com.dorvevel.ingmobil.activity.taksitmaksit.TaksitMaksitWebViewActivity;
import com.dorvevel.ingmobil.activity.forecast.ForecastActivity;
import com.dorvevel.ingmobil.activity.transfers.eft.regular_eft.CreateRegularEFTPresenter;
import com.dorvevel.ingmobil.activity.investments.contract.InvestmentContractAndFormsActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.OrangeCalculatorActivity;
import com.dorvevel.ingmobil.activity.assistant.INGAssistantActivity;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import com.dorvevel.ingmobil.activity.turuncu.DepositValuePresenter;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraDebitCardApplicationPresenter;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity;
import com.dorvevel.ingmobil.activity.turuncu.DigiTurkDetailPresenter;
import com.dorvevel.ingmobil.activity.investments.fund.FundBundlePresenter;
import com.dorvevel.ingmobil.activity.accounts.time_deposit.TimeDepositAccountActivity;
import com.dorvevel.ingmobil.activity.transfers.recorded_new.CreateRecordedTransferToOtherINGPresenter;
import com.dorvevel.ingmobil.activity.activation.lockpattern.LockPatternAskActivity;
import com.dorvevel.ingmobil.activity.campaigns.CampaignActivity;
import com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceNavigateActivity;
import com.dorvevel.ingmobil.activity.accounts.support.SupportAccountApplicationPresenter;
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity;
import com.dorvevel.ingmobil.activity.payment.bet.PaymentBetPresenter;
import android.app.Activity;
import com.dorvevel.ingmobil.activity.investments.currencies.CurrencyRateListActivity;
import com.dorvevel.ingmobil.activity.calculation_tools.ConsumerLoanCalculatorPresenter;
import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileTripleCheckActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.regular_transfer.NewRegularInternalTransferPresenter;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateCardPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.CreateBillPaymentOrderPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.activity.unica.UnicaSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.activity.payment.loan.LoanListActivity;
import com.dorvevel.ingmobil.activity.pos.PosListActivity;
import com.dorvevel.ingmobil.activity.kkb.KKBReportActivity;
import com.dorvevel.ingmobil.activity.kvkk.KVKKContractActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinActivity;
import com.dorvevel.ingmobil.activity.corporateloan.application.CorporateLoanApplicationPresenter;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.egovernment.EGovernmentActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.osym.OsymExamPaymentsPresenter;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridUnicaActivity;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferButton;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class UnicaOfferRouter {

    /**
     * The three fields are set once in the constructor and read only by createHandler, which
     * passes them unchanged to the launcher it builds.
     */
    private Context context;
    private UnicaOfferModel offerModel;
    private String channel;

    public enum UnicaInteractionType {
        Contact,
        Response
    }

    /**
     * Stores the given references as they are, without null checks or copying.
     */
    public UnicaOfferRouter(Context ctx, UnicaOfferModel offer, String ch) {
        context = ctx;
        offerModel = offer;
        channel = ch;
    }

    /**
     * Matching is exact and case-sensitive. "LIGHTBOX" yields a UnicaLightBoxLauncher built from
     * this router's fields, while "lightbox", "LIST" or any other value falls through and returns
     * null, so callers must null-check. A null offerType throws NullPointerException, because a
     * Java switch on a String dereferences it.
     */
    public final OfferDisplay createHandler(String offerType) {

        OfferDisplay result = null;

        switch (offerType) {
            case "LIGHTBOX":
                result = new UnicaLightBoxLauncher(context, offerModel, channel);
                break;
        }

        return result;
    }

    /**
     * Works in two phases. First the switch picks a fully qualified class name in classType and
     * prepares intent, either by adding extras to the empty one created below or by replacing it
     * with an intent from a factory method. Then the tail resolves that name and sets it as the
     * intent's component. A null code throws NullPointerException from the String switch.
     * offerModel is dereferenced only for codes "22", "46" and "83", so only those need it
     * non-null.
     */
    public static Intent createTargetIntent(Context context, String code, UnicaOfferModel offerModel) {
        // Starts with no component or action; cases that only add extras rely on the final
        // setClass to give it a target.
        Intent intent = new Intent();
        // Stays null for any code without a case, so the method returns null instead of an intent.
        String classType = null;

        switch (code) {
            case "15": // KKB button
                classType = KKBReportActivity.class.getName();
                break;
            case "16": // Offer tab hybrid page
                classType = HybridActivity.class.getName();
                break;
            case "17": // Support Loan form
                classType = NSteppedFormActivity.class.getName();
                // This trio of extras is a pattern several cases share: a style resource id under
                // "theme", an AuthLevelTypeEnum array under "level" and a presenter Class under
                // "presenterClass". Class objects and arrays are Serializable, which is how they
                // travel through the intent.
                intent.putExtra("theme", R.style.TransparentTheme);
                intent.putExtra("level", new AuthLevelTypeEnum[] {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer});
                intent.putExtra("presenterClass", SupportAccountApplicationPresenter.class);
                break;
            case "18": // Bill payments
                classType = NSteppedFormActivity.class.getName();
                // The factory intent replaces the empty one entirely, so any extras added before
                // this point would be lost. classType still decides the target, because the tail's
                // setClass overwrites whatever component the factory set.
                intent = CreateBillPaymentOrderPresenter.createIntent(context);
                break;
            case "19": // expenditure map
                classType = ExpenditureMapActivity.class.getName();
                break;
            case "20": // Exchange Rate Activity
                classType = CurrencyRateListActivity.class.getName();
                break;
            case "2210": // Deposit value form
                classType = NSteppedFormActivity.class.getName();
                intent = NSteppedFormActivity.createIntent(context, DepositValuePresenter.class, R.style.OrangeCalculatorTheme);
                break;


            // A String switch matches by value, so placing this case after the higher codes has no
            // effect on which branch runs.
            case "0": // unica success page
                classType = UnicaSuccessPageActivity.class.getName();
                break;
            case "1": // unicaInteractionTypeEft
                classType = NSteppedFormActivity.class.getName();
                // For code "1" the result is the intent from TransferFormLauncher with all its
                // extras kept, and its component then set to NSteppedFormActivity by the tail.
                intent = TransferFormLauncher.buildEftFormIntent(context, 0, null, false);
                break;
            case "2": // unicaInteractionTypeTransfer
                classType = NSteppedFormActivity.class.getName();
                intent = TransferFormLauncher.buildTransferFormIntent(context, 0, null, false);
                break;
            case "3": // unicaInteractionTypeBillPayment
                classType = PaymentBillActivity.class.getName();
                break;
            case "4": // unicaInteractionTypeMTV
                // The vehicle tax category is supplied twice: directly under "mTaxClass" and
                // inside this map under "EXTRA_FILL_FORM_DATA". A LinkedHashMap is Serializable,
                // so the whole map passes as one extra.
                LinkedHashMap<String, TaxCategory> extraData4 = new LinkedHashMap<>();
                extraData4.put("mTaxClass", TaxCategory.VEHICLE_TAX);
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("presenterClass", PaymentCorporateMTVPresenter.class);
                intent.putExtra("mTaxClass", TaxCategory.VEHICLE_TAX);
                intent.putExtra("theme", R.style.TransparentTheme);
                intent.putExtra("EXTRA_FILL_FORM_DATA", extraData4);
                break;
            case "5": // unicaInteractionTypeLoanPayment
                classType = LoanListActivity.class.getName();
                break;
            case "6": // unicaInteractionTypeTekkiPayment
                classType = CardPaymentsActivity.class.getName();
                break;
            case "7": // unicaInteractionTypeCurrencyExchange
                classType = ExchangeActivity.class.getName();
                break;
            case "8": // unicaInteractionTypeNewOpenDemandAccount
                classType = OpenDemandAccountActivity.class.getName();
                break;
            case "9": // unicaInteractionTypeNewTimeDepositAccount
                classType = TimeDepositAccountActivity.class.getName();
                break;
            case "10": // unicaInteractionTypeNewOrangeAccount
                // The target is a literal class name rather than a class reference, so a rename
                // only shows up at runtime as ClassNotFoundException, and the method then returns
                // null.
                classType = "com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity";
                intent.putExtra("key_open_new_account", true);
                intent.putExtra("CONVERSION_OPTION", true);
                break;
            case "11": // unicaInteractionTypeMyPage
                classType = MyPageActivity.class.getName();
                break;
            case "12": // unicaInteractionTypeCashAdvance
                classType = CashAdvanceNavigateActivity.class.getName();
                // The cast selects the putExtra(String, Bundle) overload; a bare null would be
                // ambiguous between the reference overloads and would not compile.
                intent.putExtra("com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceFragment", (Bundle) null);
                break;
            case "13": // Bonus Hub
                classType = HybridActivity.class.getName();
                intent.putExtra("extra_from_bonus", true);
                break;
            case "14": // Bonus Legacy
                classType = NSteppedFormActivity.class.getName();
                intent = TransferFormLauncher.buildEftFormIntent(context, 0, null, false);
                break;
            case "21": // Apply form hybrid page
                classType = ApplyFormHybridActivity.class.getName();
                intent = ApplyFormHybridActivity.createIntent(context, null, true);
                break;
            case "22": // Unica hybrid page
                classType = HybridUnicaActivity.class.getName();
                // The id is added only when present, so the activity gets no "unica_ref_id" extra
                // at all rather than a null one.
                if (offerModel.getUnicaReferenceId() != null) {
                    intent.putExtra("unica_ref_id", offerModel.getUnicaReferenceId());
                }
                break;
            case "23": // Mobile PIN
                classType = MobilePinActivity.class.getName();
                break;
            case "24":
                classType = NSteppedFormActivity.class.getName();
                // Codes "24", "25" and "52" share this launcher and differ only in the integer
                // passed: 0, 1 and 2 respectively.
                intent = SteppedFormConfig.Launcher.createIntent(context, 0);
                break;
            case "25":
                classType = NSteppedFormActivity.class.getName();
                intent = SteppedFormConfig.Launcher.createIntent(context, 1);
                break;
            case "26": // Card password update tab
                classType = NSteppedFormActivity.class.getName();
                // Codes "26" and "27" build identical extras except currentTab. With the list in
                // this order, tab 0 is UpdateCardPasswordPresenter and tab 1 is
                // UpdateUserPasswordPresenter. The title is resolved through context here, so
                // these codes need a non-null context even though the intent is not replaced.
                intent.putExtra("presenters", new ArrayList<Class<?>>(Arrays.asList(UpdateCardPasswordPresenter.class, UpdateUserPasswordPresenter.class)));
                intent.putExtra("tabbedFormTitle", context.getString(R.string.password_operations_title));
                intent.putExtra("presenterClass", NTabbedFormPresenter.class);
                intent.putExtra("currentTab", 0);
                break;
            case "27": // User password update tab
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("presenters", new ArrayList<Class<?>>(Arrays.asList(UpdateCardPasswordPresenter.class, UpdateUserPasswordPresenter.class)));
                intent.putExtra("tabbedFormTitle", context.getString(R.string.password_operations_title));
                intent.putExtra("presenterClass", NTabbedFormPresenter.class);
                intent.putExtra("currentTab", 1);
                break;
            case "28":
                // Unlike most form codes, this one targets `NSteppedFormActivity` and passes its
                // setup as a bundle of extras.
                classType = NSteppedFormActivity.class.getName();
                // putExtras copies every key of the returned bundle into the existing empty intent
                // instead of replacing the intent.
                intent.putExtras(FundFlowHelper.createTabbedBundle(context, 0));
                break;
            case "30": // Bet payment
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("theme", R.style.TransparentTheme);
                intent.putExtra("level", new AuthLevelTypeEnum[] {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer});
                intent.putExtra("presenterClass", PaymentBetPresenter.class);
                break;
            case "84": // POS Landing Page
                classType = NSteppedFormActivity.class.getName();
                intent = PosWelcomeNavigator.Companion.createPosWelcomeIntent(context);
                break;
            case "71": // Investment Hub
                classType = InvestmentContractAndFormsActivity.class.getName();
                break;
            case "70": // Campaign
                classType = CampaignActivity.class.getName();
                intent = CampaignActivity.Companion.createIntent(context);
                break;
            case "83": // DigiTurk detail
                classType = NSteppedFormActivity.class.getName();
                // The offer's own code is passed to the factory, which makes this one of the three
                // codes that read offerModel.
                intent = DigiTurkDetailPresenter.createIntent(context, offerModel.getOfferCode());
                break;
            case "33": // HCE
                classType = HceCardListActivity.class.getName();
                break;
            case "32": // POS
                classType = PosListActivity.class.getName();
                break;
            case "29": // ING Assistant
                classType = INGAssistantActivity.class.getName();
                intent = AssistantIntents.createAssistantIntent(context, 0);
                break;
            case "40": // Fund Targeting
                classType = RiskProfileTripleCheckActivity.class.getName();
                break;
            case "35": // Corporate Loan
                classType = NSteppedFormActivity.class.getName();
                // The intent is rebuilt here with an explicit component up front, and the tail's
                // setClass then sets the same class again.
                intent = new Intent(context, NSteppedFormActivity.class);
                intent.putExtra( "theme", R.style.TransparentTheme );
                intent.putExtra("level", new AuthLevelTypeEnum[] {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer} );
                intent.putExtra( "presenterClass", CorporateLoanApplicationPresenter.class);
                break;
            case "36": // KVKK acceptance
                classType = KVKKContractActivity.class.getName();
                break;
            case "38": // Pegasus Premium
                classType = HybridActivity.class.getName();
                intent.putExtra("extra_from_pegasus_premium", true);
                break;
            case "37": // Pegasus Classic
                classType = HybridActivity.class.getName();
                intent.putExtra("extra_from_pegasus_classic", true);
                break;
            case "39": // Consumer Loan Calculator
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("theme", R.style.TransparentTheme);
                intent.putExtra("presenterClass", ConsumerLoanCalculatorPresenter.class);
                break;
            case "41": // ÖSYM  Payments
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("theme", R.style.TransparentTheme);
                intent.putExtra("presenterClass", OsymExamPaymentsPresenter.class);
                break;
            case "43": // Orange Extra
                classType = OrangeExtraActivity.class.getName();
                break;
            case "44": // Orange Extra – Digital Card Application
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("presenterClass", OrangeExtraDebitCardApplicationPresenter.class);
                break;
            case "46": // Investment Targeting
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("presenterClass", FundBundlePresenter.class);
                intent.putExtra( "theme", R.style.TransparentTheme );
                // Without a campaign definition id, the form gets only the presenter and theme
                // extras. With one, five offer values are packed into a single fill-form extra
                // whose key comes from FundBundlePresenter.
                if (offerModel.getCampaignDefinitionId() != null) {
                    intent.putExtra(
                            FundBundlePresenter.Companion.getExtraFillFormData(),
                            FundBundlePresenter.Companion.createInteractionExtra(
                                    offerModel.getCampaignDefinitionId(),
                                    offerModel.getAccountName(),
                                    offerModel.getAccountBalance(),
                                    offerModel.getRiskLevelPercentage(),
                                    offerModel.getReceiveAccountBalance()
                            )
                    );
                }
                break;
            case "47": // PatternLock Offer
                INGApplication.getInstance();
                // Example: if the stored status is Yes, the result targets DashboardActivity and
                // the break inside the if skips the reset. For any other status, the status is
                // first set to Initial and then LockPatternAskActivity is chosen. That write
                // happens while the intent is built, whether or not the caller ever starts it.
                if (UserSession.getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Yes) {
                    classType = DashboardActivity.class.getName();
                    break;
                }
                PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Initial);
                classType = LockPatternAskActivity.class.getName();
                break;
            case "48": // e-Government
                classType = EGovernmentActivity.class.getName();
                intent.putExtra("theme", R.style.TransparentTheme);
                break;
            case "50": // ObizzLoan
                classType = NSteppedFormActivity.class.getName();
                intent = ObizzFlowNavigator.ObizzIntentLauncher.createCorporateCreditWelcomeIntent(context);
                break;
            case "51": // Chat Bot
                classType = ChatActivity.class.getName();
                intent.putExtra("EXTRA_ANIMATION", false);
                break;
            case "61": // Card settings
                classType = CardSettingsActivity.class.getName();
                break;
            case "60": // Recorded transfer to other ING account
                classType = NSteppedFormActivity.class.getName();
                intent = CreateRecordedTransferToOtherINGPresenter.intentFactory.createIntent(context,0);
                break;
            case "52":
                classType = NSteppedFormActivity.class.getName();
                intent = SteppedFormConfig.Launcher.createIntent(context, 2);
                break;
            case "55": // Debt Repayment
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra("theme", R.style.TransparentTheme);
                intent.putExtra("presenterClass", SupportAccountWithInstallmentPresenter.class);
                break;
            case "57": // Orange Calculator
                classType = OrangeCalculatorActivity.class.getName();
                intent.putExtra( "theme", R.style.OrangeCalculatorTheme);
                break;
            case "58": // Missing info form
                classType = NSteppedFormActivity.class.getName();
                intent = MissingInformationIntents.Companion.createIntent(context);
                break;
            case "62": // Forecast
                classType = ForecastActivity.class.getName();
                intent.putExtra( "theme", R.style.TransparentTheme);
                break;
            case "63": // Installment transaction list
                classType = TransactionListInstallmentActivity.class.getName();
                intent.putExtra("tag_from_dashboard", true);
                intent.putExtra("theme", R.style.TransparentTheme);
                // This case and "64" ask for the single Full level, whereas several form cases
                // above pass High, Inserter and Executer.
                intent.putExtra("level", new AuthLevelTypeEnum[] {AuthLevelTypeEnum.Full} );
                break;
            case "64": // Regular EFT main page
                classType = NSteppedFormActivity.class.getName();
                intent.putExtra( "theme", R.style.TransparentTheme);
                intent.putExtra("level", new AuthLevelTypeEnum[] {AuthLevelTypeEnum.Full} );
                intent.putExtra("presenterClass", CreateRegularEFTPresenter.class);
                break;
            case "65": // Regular transfer main page
                classType = NSteppedFormActivity.class.getName();
                intent = NewRegularInternalTransferPresenter.Companion.createIntent(context);
                break;
            case "66": // Taksit Maksit
                classType = TaksitMaksitWebViewActivity.class.getName();
                break;
            default:
                break;
        }

        // Class.forName loads the name through the caller's class loader. setClass replaces any
        // component already on the intent, keeps its extras, and returns that same intent.
        if (classType != null) {
            try {
                return intent.setClass(context, Class.forName(classType));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds a confirmation dialog config whose title and message come from the button's next-step
     * fields. The other `SuccessMessage` fields are left null.
     */
    public static GeneralSuccessPageModel buildButtonDialog(UnicaOfferButton button) {

        String nextStepTitle = button.getNextStepTitle();
        String nextStepMessage = button.getNextStepMessage();
        SuccessMessage dialogMessage = new SuccessMessage(nextStepTitle, null, nextStepMessage, null);

        // Apart from the message, only the raw success animation resource is supplied; the
        // remaining constructor arguments are null and the last flag is false.
        return new GeneralSuccessPageModel(null, R.raw.success_animation, dialogMessage,null,null, false);
    }

    /**
     * Inflates one offer card from dashboard_unica_view, binds the offer and its interaction point
     * through UnicaItemView, and restyles the two buttons for "LIST" offers. Passing false for
     * attachToRoot means parent only supplies layout parameters. The returned view is not added to
     * parent, so the caller must add it somewhere.
     */
    public static View inflateOfferView(Activity activity, ViewGroup parent, UnicaOfferModel offer, UnicaInteractionPoint product) {

        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        RelativeLayout view =
                (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dashboard_unica_view, parent, false);

        final UnicaItemView unicaContent = view.findViewById(R.id.unicaContent);
        unicaContent.setOffer(offer, product);

        // Both buttons are looked up inside unicaContent, so they must be its descendants, not
        // just descendants of the inflated root.
        TextView infoButton = unicaContent.findViewById(R.id.txtInfo);
        TextView tekkiButton = unicaContent.findViewById(R.id.txtTekkiPuan);

        // Calling equals on the returned type means a null offer type throws NullPointerException.
        // Any type other than "LIST" leaves both buttons untouched.
        if (product.getOfferType().equals("LIST")) {
            // The tags hold localized strings from the activity's resources; nothing in this
            // method reads them back.
            infoButton.setTag(activity.getString(R.string.string_certificate_enter));

            tekkiButton.setTag(activity.getString(R.string.string_certificate_sms));

            // setTextAppearance(int) exists only from API 23 (M). Older versions need the
            // deprecated overload that also takes a Context, which is why the activity is passed
            // there.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
                tekkiButton.setTextAppearance(R.style.TransparentBold_WhiteText_12sp);
            else
                //noinspection deprecation
                tekkiButton.setTextAppearance(activity, R.style.TransparentBold_WhiteText_12sp);
        }

        ViewUtils.setVisible(view, true);
        return view;
    }

    /**
     * Builds a vertical container holding one card per offer, in list order, with the same product
     * applied to each; an empty list yields an empty container. Each card is inflated against
     * parent only for its layout parameters and is added to the new container, not to parent.
     */
    public static View inflateOfferList(Activity context, ViewGroup parent, List<UnicaOfferModel> offers, UnicaInteractionPoint product) {

        LinearLayout dashUnicaList = new LinearLayout(context);
        dashUnicaList.setOrientation(LinearLayout.VERTICAL);
        // AbsListView.LayoutParams let the container sit as a child of an AbsListView, full width
        // and as tall as its stacked cards.
        dashUnicaList.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        for (UnicaOfferModel model : offers) {

            // Inflate the view of the offer
            View offerView = inflateOfferView(context, parent, model, product);

            if (offerView == null) {
                continue;
            }

            // Add it to the list
            dashUnicaList.addView(offerView);
        }
        // The container itself is not attached anywhere; the caller decides where it goes.
        return dashUnicaList;
    }
}
