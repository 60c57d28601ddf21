/*
 * Drives a two-step card installment form. The first step shows the card number, description and
 * amount and lets the user pick an installment count. The second step shows the terms returned by
 * the confirm call and lets the user execute. onReady opens the confirm step, and submitting it
 * posts the confirm request. onInstallmentCashConfirmed then stores the response, marks the
 * installment as confirmed and opens the execute step, whose submit posts the execute request;
 * onInstallmentCashDone launches a success page. The installmentConfirmed flag, set and cleared
 * across these callbacks, decides which of the two steps createStepFragment builds from the launch
 * bundle held in arguments.
 */
package com.dorvevel.ingmobil.activity.cards.review;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.mbr.InstallmentList;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.ConfirmInstallmentCashRequest;
import com.dorvevel.networking.model.request.card.ExecuteInstallmentCashRequest;
import com.dorvevel.networking.model.response.card.ConfirmInstallmentCashResponse;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AdobeTracker;
import unnamed.ApiService;
import unnamed.CardTransactionApi;
import unnamed.InstallmentCashConfirmErrorHandler;
import unnamed.InstallmentCashExecuteResponseHandler;
import unnamed.InstallmentCashExecuteErrorHandler;
import unnamed.InstallmentCashConfirmResponseHandler;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.CloseAction;
import unnamed.ActivityLaunchAction;
import unnamed.TransactionListInstallmentAction;
import unnamed.ForecastAction;
import unnamed.AmountFormatter2;
import unnamed.FormStep;

/**
 * Handed to the response and error handlers of both network calls as their
 * InstallmentCashCallback, so the state kept in its fields spans the whole two-step flow.
 */
public class PostPonePresenter extends NSteppedFormPresenter implements CardTransactionApi.InstallmentCashCallback {
    public static final String TAG = "PostPonePresenter";
    /**
     * Passed, together with this presenter, to every response and error handler created in
     * onStepSubmit.
     */
    private CardTransactionApi helper;
    private Context context;
    private Bundle arguments;
    /**
     * Rebuilt on every createStepFragment call with the card from the arguments; onStepSubmit then
     * adds the chosen installment and the header before sending.
     */
    private ConfirmInstallmentCashRequest confirmRequest;
    /**
     * Created once in onReady and filled in later: onInstallmentCashConfirmed sets the transaction
     * id and onStepSubmit sets the header, so onReady must run before any confirmation arrives.
     */
    private ExecuteInstallmentCashRequest executeRequest;
    /**
     * Chooses which step createStepFragment builds: false gives the selectable confirm step, true
     * the read-only terms of the execute step. It is set in onInstallmentCashConfirmed and cleared
     * when the execute step is cancelled.
     */
    private boolean installmentConfirmed = false;
    /**
     * Launch flags read in onCreate; they pick the success page's primary action and decide
     * whether tracker events are sent.
     */
    private boolean fromForecast = false;
    private boolean fromCashInstallment = false;
    /**
     * Kept in the same order as the drop-down's entries, so a selected index addresses the
     * matching entry here.
     */
    private List<InstallmentList> installmentList;
    /**
     * Read by the execute branch of createStepFragment, so it has to be stored before that step is
     * built.
     */
    private ConfirmInstallmentCashResponse confirmResponse;
    private String description;

    public PostPonePresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle args) {
        this.context = context;
        helper = new CardTransactionApi();
        arguments = args;
        // Both flags default to false when their keys are absent from the bundle, which sends
        // onInstallmentCashDone down its close-only branch.
        fromForecast = arguments.getBoolean("tag_from_forecast");
        fromCashInstallment = arguments.getBoolean("tag_from_cash_installment");
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.installment_cash_page_title);
    }

    /**
     * Marks the hosting Activity's result as cancelled before any step opens, so leaving at any
     * point reports a cancel unless a later result replaces it; the context is cast and so must be
     * an Activity.
     */
    @Override
    public void onReady() {
        ((Activity) context).setResult(Activity.RESULT_CANCELED);

        // Must exist before the confirm callback runs, because that callback writes the
        // transaction id into it.
        executeRequest = new ExecuteInstallmentCashRequest();
        // installmentConfirmed is still false here, so this call builds the drop-down confirm
        // step.
        getFormView().openStep("confirm_fragment", createStepFragment(arguments));
    }

    @Override
    public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> params, Bundle extras) {
        switch (stepTag) {
            case "confirm_fragment":

                for (FormComponentAdapter componentAdapter : params) {
                    switch (componentAdapter.getTag()) {
                        case "installment_count":
                            // The drop-down options were collected in installmentList order, so
                            // with counts [3, 6, 9] a selected index of 2 picks the entry whose
                            // count is 9.
                            int index = ((ComponentDropSide) componentAdapter).getSelectedOptionIndex();

                            confirmRequest.setTransactionInstallment(installmentList.get(index));
                            break;
                    }
                }

                // API çağrısı
                confirmRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                // If sending throws, onAfterRequest balances the onBeforeRequest above and the
                // exception is not rethrown.
                try {
                    onBeforeRequest();
                    ApiService apiService = INGApplication.getInstance().apiClient;
                    // The presenter itself is passed as the callback to both handlers, alongside
                    // helper.
                    apiService.client.postJson(apiService.baseUrl + "/card/transaction/installment/cash/confirm",
                            apiService.toJsonObject(confirmRequest),
                            apiService.headerToMap(confirmRequest.getHeader()),
                            new InstallmentCashConfirmResponseHandler(helper, this),
                            new InstallmentCashConfirmErrorHandler(helper, this),
                            confirmRequest.getResponseType());
                } catch (Exception e) {
                    onAfterRequest();
                }
                break;
            case "execute_fragment":
                // executeRequest already holds the transaction id from the confirm response, so
                // only the header is added here.
                executeRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                try {
                    onBeforeRequest();
                    ApiService apiService = INGApplication.getInstance().apiClient;
                    apiService.client.postJson(apiService.baseUrl + "/card/transaction/installment/cash/execute",
                            apiService.toJsonObject(executeRequest),
                            apiService.headerToMap(executeRequest.getHeader()),
                            new InstallmentCashExecuteResponseHandler(helper, this),
                            new InstallmentCashExecuteErrorHandler(helper, this),
                            executeRequest.getResponseType());
                } catch (Exception e) {
                    onAfterRequest();
                }
                break;
        }
    }

    /**
     * Cancelling the confirm step changes nothing. Cancelling the execute step clears
     * installmentConfirmed, so the next createStepFragment call builds the selectable confirm step
     * again instead of the read-only terms.
     */
    @Override
    public void onStepCancel(String stepTag) {
        switch (stepTag) {
            case "confirm_fragment":
                return;
            case "execute_fragment":
                installmentConfirmed = false;
                break;
        }
    }

    /**
     * The installment list comes from the launch bundle under "installmentlist", so this callback
     * has no work.
     */
    @Override
    public final void onInstallmentCashListLoaded(GetInstallmentCashListResponse cashInstallmentList) {}

    /**
     * Order matters here: the response is stored and the flag is set before createStepFragment
     * runs, because its execute branch reads confirmResponse and is chosen only when
     * installmentConfirmed is true.
     */
    @Override
    public final void onInstallmentCashConfirmed(ConfirmInstallmentCashResponse response) {
        confirmResponse = response;

        executeRequest.setTransactionId(confirmResponse.getTransactionId());

        installmentConfirmed = true;

        // Yürütme adımı yeni bir sayfa olarak açılıyor.
        getFormView().openStep("execute_fragment", createStepFragment(arguments));
    }

    /**
     * Builds one success page model and picks its primary action from the launch flags: a forecast
     * launch gets ForecastAction, a cash installment launch gets TransactionListInstallmentAction,
     * and anything else gets an OK CloseAction. In all three branches the secondary action opens
     * the dashboard.
     */
    @Override
    public final void onInstallmentCashDone() {

        // Success sayfası modelinin hazırlanması
        SuccessPageInfo info = new SuccessPageInfo(context.getString(R.string.installment_confirm_success), null, null, null);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.isPrimaryHtml = false;
        builder.info = info;
        builder.gifId = R.drawable.pos_virtual_success_background;
        builder.title = getTitle();
        SuccessPageModel successPageModel = builder.build();

        // Butonlar başlatıldı
        CloseAction closeAction = new CloseAction(context.getString(R.string.ok));
        ForecastAction forecastAction=new ForecastAction();
        TransactionListInstallmentAction transactionListInstallmentAction=new TransactionListInstallmentAction();
        
        // Checked first and followed by a return, so when both flags are true the forecast action
        // wins.
        if(fromForecast){
            SuccessActivity.launchWithButtons(
                    (Activity) context,
                    successPageModel,
                    forecastAction,
                    new ActivityLaunchAction(context.getString(R.string.tab_dashboard),
                            DashboardActivity.class),
                    null,
                    null,
                    true,
                    TransactionType.InstallmentCash,
                    true);
            AdobeTracker.trackEvent("pesinetaksit_success");
            return;
        }

        if (fromCashInstallment) {
            SuccessActivity.launchWithButtons(
                    (Activity) context,
                    successPageModel,
                    transactionListInstallmentAction,
                    new ActivityLaunchAction(context.getString(R.string.tab_dashboard),
                            DashboardActivity.class),
                    null,
                    null,
                    true,
                    TransactionType.InstallmentCash,
                    true);
            AdobeTracker.trackEvent("pesinetaksit_success");
        } else {
            // With neither flag set, no tracker event is sent and the transaction type passed is
            // null.
            SuccessActivity.launchWithButtons(
                    (Activity) context,
                    successPageModel,
                    closeAction,
                    new ActivityLaunchAction(context.getString(R.string.tab_dashboard),
                            DashboardActivity.class),
                    null,
                    null,
                    true,
                    null,
                    true);
        }
    }

    // Kurulmak istenen form verilere göre oluşturuluyor
    private FormStep createStepFragment(Bundle arguments) {

        // Runs on every build, so a forecast launch sends the confirm event once when the confirm
        // step is built and again when the execute step is built.
        if(fromForecast) {
            AdobeTracker.trackEvent("pesinetaksit_confirm");
        }

        LinkedList<FormComponentAdapter> componentAdapter;
        componentAdapter = new LinkedList<>();

        // The card must be present under "creditcard"; it is also set on the fresh confirmRequest
        // below.
        Card cardModel = (Card) arguments.getSerializable("creditcard");

        // boş request nesnelerimiz oluşturuluyor ve şimdiden dolduruyoruz
        confirmRequest = new ConfirmInstallmentCashRequest();
        confirmRequest.setCard(cardModel);

        // If decrypting or formatting the stored card number throws, the stack trace is printed
        // and the form is built without the card number row.
        try {
            // kart numarası ekleniyor
            componentAdapter.add(new ComponentSimple(
                    context.getString(R.string.credit_card_number),
                    AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(cardModel.getCardNumber()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        description = arguments.getString("description");

        // açıklama
        componentAdapter.add(new ComponentSimple(
                context.getString(R.string.dec),
                description.trim()));
        // tutar
        componentAdapter.add(new ComponentSimple(
                context.getString(R.string.amount),
                arguments.getString("amount")));
        //taksit sayısı
        installmentList = ((GetInstallmentCashListResponse) arguments.getSerializable("installmentlist")).getInstallmentList();
        // installmentList is reread from the bundle on each build, replacing the field. The counts
        // are collected in the same order, so drop-down indices match that list.
        ArrayList<Integer> installmentCounts = new ArrayList<>();

        // In the confirm step the user picks a count, with six preselected when it is offered and
        // the first option otherwise. Counts [3, 6, 12] give index 1 and value 6; counts [2, 4]
        // give index 0 and value 2. The list is therefore expected to hold at least one entry.
        if (!installmentConfirmed) {
            for (InstallmentList x : installmentList) {
                installmentCounts.add(x.getInstallmentCount());
            }

            // Taksit sayısını listeden seçiyoruz
            ComponentDropSide cmp = new ComponentDropSide<>(
                    "installment_count", context.getString(R.string.installment_period),
                    installmentCounts, context.getString(R.string.installment_period),
                    installmentCounts.contains(6) ? installmentCounts.indexOf(6) : 0,
                    installmentCounts.contains(6) ? 6 : installmentCounts.get(0)
            );
            cmp.setInputValidator(new ValidatorNotNull());
            componentAdapter.add(cmp);
            // Tagged "confirm_fragment" so that its submit reaches the confirm branch of
            // onStepSubmit.
            return FormFragment.newInstance(
                    "confirm_fragment",
                    componentAdapter,
                    null,
                    new FormFragment.SectionButton(R.string.installment_confirm, true));
        }
        else {

            // In the execute step the terms come from the confirm response rather than the bundle,
            // so confirmResponse must already be set. All four rows reuse the tag
            // "confirm_installment_count".
            componentAdapter.add(new ComponentSimple(
                    "confirm_installment_count",
                    context.getString(R.string.installment_period),
                    String.valueOf(confirmResponse.getTransactionInstallment().getInstallmentCount())));

            componentAdapter.add(new ComponentSimple(
                    "confirm_installment_count",
                    context.getString(R.string.commission_rate),
                    AmountFormatter2.formatPercent(confirmResponse.getTransactionInstallment().getCommissionRate())));

            componentAdapter.add(new ComponentSimple(
                    "confirm_installment_count",
                    context.getString(R.string.campaing_amount),
                    AmountFormatter2.formatAmount(confirmResponse.getTransactionInstallment().getCampaingAmount())));

            componentAdapter.add(new ComponentSimple(
                    "confirm_installment_count",
                    context.getString(R.string.installment_amount),
                    AmountFormatter2.formatAmount(confirmResponse.getTransactionInstallment().getInstallmentAmount())));

            // Tagged "execute_fragment" so that its submit reaches the execute branch of
            // onStepSubmit.
            return FormFragment.newInstance(
                    "execute_fragment",
                    componentAdapter,
                    new FormFragment.SectionButton(R.string.do_install_transaction, true),
                    new FormFragment.SectionButton(R.string.cancel, false));
        }
    }
}
