/*
 * Runs the statement postponement flow on the generic stepped form. onCreate asks the server for
 * the card's statement campaigns, and onStatementCampaigns then either sends the user to the
 * minimum payment page or opens a single confirm step listing the campaigns. Submitting that step
 * posts the chosen campaign's profile id to the execute endpoint, and onCampaignsRetry shows a
 * general success page and closes the form. The card read in onCreate feeds both requests and the
 * redirect, and campaignService is handed to every network handler along with this presenter.
 * onResponseError turns a Volley error into an error marked to finish the activity.
 */
package com.dorvevel.ingmobil.activity.cards.statement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentLinkedList;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.StatementCampaignInfo;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.CardStatementCampaignsExecuteRequest;
import com.dorvevel.networking.model.request.card.CardStatementCampaignsRequest;
import com.dorvevel.networking.model.response.card.CardStatementCampaignsResponse;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.StatementCampaignsCallback;
import unnamed.CampaignSelectionHandler;
import unnamed.SuccessMessage;
import unnamed.GeneralSuccessPageModel;
import unnamed.SuccessPageButton;
import unnamed.ApiService;
import unnamed.UiExtensionsKt;
import unnamed.CampaignService;
import unnamed.StatementCampaignsSuccessHandler;
import unnamed.StatementCampaignsErrorHandler;
import unnamed.CampaignsRetrySuccessHandler;
import unnamed.CampaignsRetryErrorHandler;
import unnamed.AmountFormatter2;

public class StatementPostponePresenter extends NSteppedFormPresenter implements StatementCampaignsCallback {
    /**
     * Read from the "SELECTED_CARD" extra in onCreate. Its Card goes into both requests, and the
     * whole model is forwarded on redirect.
     */
    private CardModel cardModel;
    private CampaignService campaignService;

    public StatementPostponePresenter(NSteppedFormView t) {
        super(t);
    }

    @Override
    public void onCreate(Context context, Bundle args) {
        super.onCreate(context, args);
        cardModel = (CardModel) args.getSerializable("SELECTED_CARD");

        campaignService = new CampaignService();

        // Debt campaigns alınıyor
        Card card = cardModel.getCard();
        // The campaign list request is sent as soon as the presenter is created; the first step
        // opens only later, in onStatementCampaigns.
        CardStatementCampaignsRequest request = new CardStatementCampaignsRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setCard(card);
        // If sending throws, onAfterRequest balances the onBeforeRequest and the exception is not
        // rethrown, so no step is opened.
        try {
            onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/card/statement/campaigns",
                    apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()),
                    new StatementCampaignsSuccessHandler(campaignService, this),
                    new StatementCampaignsErrorHandler(campaignService, this),
                    request.getResponseType());
        } catch (Exception e) {
            onAfterRequest();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.postpone_statement);
    }

    @Override
    public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> params, Bundle extras) {
        // The selected value is a StatementCampaignInfo because the list given to the
        // "SELECT_CAMPAIGN" drop-down holds those items. params is cast to ComponentLinkedList so
        // the component can be looked up by that tag.
        if (stepTag.equals(getTagConfirm())) {
            Integer profileID = ((StatementCampaignInfo)((ComponentDropSide) ((ComponentLinkedList) params).getComponent("SELECT_CAMPAIGN")).getValue()).getProfileID();

            Card card = cardModel.getCard();
            CardStatementCampaignsExecuteRequest request = new CardStatementCampaignsExecuteRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setCard(card);
            request.setProfileId(profileID);
            try {
                onBeforeRequest();
                ApiService apiService = INGApplication.getInstance().apiClient;
                // Success and error go to the retry handlers, which share campaignService with the
                // campaign-list handlers used in onCreate.
                apiService.client.postJson(apiService.baseUrl + "/card/statement/campaigns/execute",
                        apiService.toJsonObject(request),
                        apiService.headerToMap(request.getHeader()),
                        new CampaignsRetrySuccessHandler(campaignService, StatementPostponePresenter.this),
                        new CampaignsRetryErrorHandler(campaignService, StatementPostponePresenter.this),
                        request.getResponseType());
            } catch (Exception e) {
                onAfterRequest();
            }
        } else if(stepTag.equals(getTagConfirmed())) {
            showSuccessPage();
        }
    }

    /**
     * Three outcomes. A minimum statement amount above zero, such as 150, redirects to the minimum
     * payment page and finishes this activity. A missing, zero or negative amount leads to the
     * campaign step. A null response does nothing, leaving the form without a step.
     */
    @Override
    public final void onStatementCampaigns(CardStatementCampaignsResponse response) {
        if (response != null && response.getMinStatementAmount() != null && response.getMinStatementAmount().getValue() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_CARD", cardModel);
            // The bundle repeats the "SELECTED_CARD" key, which StatementPostponeMinPayment reads
            // back.
            Intent intent = new Intent(getContext(), StatementPostponeMinPayment.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        } else if (response != null) {
            NSteppedFormView view = getFormView();
            final String tag = getTagConfirm();

            ComponentLinkedList componentAdapters = new ComponentLinkedList();
            ArrayList<StatementCampaignInfo> list = new ArrayList<>();
            list.addAll(response.getCustomerStatementCampaignInfoList());
            // The first campaign is preselected. With no campaign, no step opens and the form closes.
            if (list.isEmpty()) {
                getFormView().finish();
                return;
            }
            StatementCampaignInfo selectedCampaign = list.get(0);
            // Campaign type "E" switches the row layout below, judged only by the preselected
            // first campaign.
            Boolean isEDept = selectedCampaign.getCampaignType().equals("E");

            // Index 0 and the first campaign are passed together as the default selection, so the
            // two stay consistent.
            componentAdapters.add(new ComponentDropSide("SELECT_CAMPAIGN",
                    getString(R.string.statement_campaign_select_list_label),
                    list,
                    getString(R.string.statement_campaign_select_list_label),
                    0,
                    selectedCampaign));

            componentAdapters.add(new ComponentSimple(
                    "TAG1",
                    getString(R.string.total_statement_amount_label),
                    AmountFormatter2.formatAmount(response.getTotalStatementAmount())));

            // For type "E" the rows show months as installments, then interest rate, then total
            // amount, with TAG5 hidden. For other types they show months as payments, installment
            // amount, interest rate and then the total in TAG5. Either layout shows the total
            // once.
            ComponentSimple tag2 = new ComponentSimple(
                    "TAG2",
                    getString(isEDept ? R.string.installment_label : R.string.payment_label),
                    (selectedCampaign.getMounthCount()).toString());

            // Each detail row gets its own CampaignSelectionHandler built from the context, while
            // its initial value comes from the first campaign.
            tag2.setScopeChangeHandler(new CampaignSelectionHandler(getContext()));
            componentAdapters.add(tag2);

            ComponentSimple tag3 = new ComponentSimple(
                    "TAG3",
                    isEDept ? getString(R.string.interest_rate_label) : getString(R.string.installment_amount_label),
                    isEDept ? AmountFormatter2.formatPercent(selectedCampaign.getInterestRate().doubleValue()) : AmountFormatter2.formatAmount(selectedCampaign.getInstallmentAmount())
            );

            tag3.setScopeChangeHandler(new CampaignSelectionHandler(getContext()));
            componentAdapters.add(tag3);

            ComponentSimple tag4 = new ComponentSimple(
                    "TAG4",
                    isEDept ? getString(R.string.total_amount_label) : getString(R.string.interest_rate_label),
                    isEDept ? AmountFormatter2.formatAmount(selectedCampaign.getTotalAmount()) :
                            AmountFormatter2.formatPercent(selectedCampaign.getInterestRate().doubleValue())
            );
            tag4.setScopeChangeHandler(new CampaignSelectionHandler(getContext()));
            componentAdapters.add(tag4);

            ComponentSimple tag5 = new ComponentSimple(
                    "TAG5",
                    getString(R.string.total_amount_label),
                    AmountFormatter2.formatAmount(selectedCampaign.getTotalAmount())
            );
            // Hidden for type "E", where TAG4 already shows the total amount.
            tag5.setHidden(isEDept);
            tag5.setScopeChangeHandler(new CampaignSelectionHandler(getContext()));
            componentAdapters.add(tag5);

            // Opened with only a confirm button, under the confirm tag that onStepSubmit checks.
            view.openStep(tag, FormFragment.newInstance(getTagConfirm(), componentAdapters, null, FormFragment.SectionButton.confirmButton()));
        }
    }

    /**
     * Builds the general success page with OK leading to the card list and a secondary button
     * leading to the dashboard. It starts that page without animation and then finishes the form,
     * so this form does not stay behind it.
     */
    private void showSuccessPage() {
        SuccessMessage info = new SuccessMessage(getContext().getString(R.string.installment_confirm_success), null, null, null);

        GeneralSuccessPageModel.Builder builder = new GeneralSuccessPageModel.Builder();
        builder.title = getString(R.string.postpone_statement_success_title);
        builder.iconResId = R.drawable.pos_virtual_success_background;
        builder.message = info;
        builder.showCloseButton = true;
        builder.primaryButton = new SuccessPageButton(getContext().getString(R.string.ok), CardListActivity.class.getName());
        builder.secondaryButton = new SuccessPageButton(getContext().getString(R.string.tab_dashboard), DashboardActivity.class.getName());
        GeneralSuccessPageModel successPageModel = builder.build();

        Intent intent = new Intent(getContext(), GeneralSuccessPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("returnToPreviousPage", true);
        intent.putExtra("successPageModel", successPageModel);
        intent.putExtra("transactionType", TransactionType.SupportAccountDefinition);
        getContext().startActivity(intent);

        // Bu sayfa kapatılıyor
        getFormView().finish();
    }

    /**
     * Shows the same success page as submitting the confirmed step does.
     */
    @Override
    public final void onCampaignsRetry() {
        showSuccessPage();
    }

    /**
     * The error is cast to VolleyError, so callers must pass one. The parsed error is marked with
     * setFinishActivity(true) before it goes to the base view.
     */
    @Override
    public void onResponseError(Object error) {
        INGError ingError = parseError((VolleyError) error);
        ingError.setFinishActivity(true);
        getBaseView().onError(ingError);
    }

    /**
     * The card goes under "SELECTED_CARD", the key onCreate reads, and this class goes under
     * "presenterClass" for the stepped form activity.
     */
    public static Intent createIntent(Context context, CardModel selectedCard) {
        Intent i = UiExtensionsKt.createIntent(context, NSteppedFormActivity.class);
        i.putExtra("SELECTED_CARD", selectedCard);
        i.putExtra("presenterClass", StatementPostponePresenter.class);
        return i;
    }

    /**
     * Left empty because the first step opens from onStatementCampaigns once the campaigns arrive,
     * not here.
     */
    @Override
    public void onReady() {

    }

    /**
     * No cancel handling; cancelling a step changes no state in this presenter.
     */
    @Override
    public void onStepCancel(String stepTag) {

    }
}
