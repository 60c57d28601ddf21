/*
 * Shows the details of one virtual card and offers a limit update for it. onCreate reads the card
 * from the intent and, when one is present, sends a detail request through a
 * VirtualCardPresenter's service with a callback built on that presenter. showVirtualCardDetail
 * rebuilds the rows from the response plus the local card model, then reveals the limit button.
 * That button opens VirtualCardOperationActivity in LIMIT_UPDATE mode for the same card.
 */
package com.dorvevel.ingmobil.activity.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.card.VirtualCardDetailRequest;
import com.dorvevel.networking.model.response.card.VirtualCardDetailResponse;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.CardVirtualCardService;
import unnamed.VirtualCardDetailResponseCallback;
import unnamed.ErrorLogger;
import unnamed.UiExtensionsKt;
import unnamed.VirtualCardDetailView;
import unnamed.VirtualCardPresenter;
import unnamed.ViewUtils;

@AuthLevelRequired(authLevels = { AuthLevelTypeEnum.None })
public class VirtualCardDetailActivity extends BaseActivity implements VirtualCardDetailView{

    private LinearLayout detailsContainer;
    private IngButtonView limitButton;
    // Set from the intent in onCreate; both the limit button and showVirtualCardDetail read it.
    private CardModel cardModel;


    public static Intent createIntent(Context context, CardModel cardModel){
        Intent intent = UiExtensionsKt.createIntent(context, VirtualCardDetailActivity.class);
        intent.putExtra("EXTRA_CARD_MODEL", cardModel);
        return intent;
    }

    @Override
    public void initViews() {

        limitButton = findViewById(R.id.virtual_btn_limit);
        // Hidden until the details have been shown, so a limit update cannot start earlier.
        limitButton.setVisibility(View.GONE);

        limitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent limitIntent = new Intent(VirtualCardDetailActivity.this, VirtualCardOperationActivity.class);
                limitIntent.putExtra("EXTRA_CARD_MODEL", cardModel);
                limitIntent.putExtra("extraMethodType", VirtualCardMethodType.LIMIT_UPDATE);
                startActivity(limitIntent);
            }
        });

        detailsContainer = findViewById(R.id.virtual_details_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept only in this local; the request and its callback are both built from it.
        VirtualCardPresenter presenter = new VirtualCardPresenter(this);

        cardModel = (CardModel)getIntent().getSerializableExtra("EXTRA_CARD_MODEL");

        // Without a card model no title is set and no request is sent, so the container stays
        // empty.
        if (cardModel != null){

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(cardModel.getCardBrand().getBrandName());
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            Card card = cardModel.getCard();
            CardVirtualCardService service = presenter.virtualCardApi;
            VirtualCardDetailRequest request = new VirtualCardDetailRequest();
            request.setCard(card);
            presenter.onBeforeRequest();
            service.cardService.virtualCardDetail(request).enqueue(new VirtualCardDetailResponseCallback(presenter, presenter));
        }
    }

    @Override
    public final void showVirtualCardDetail(VirtualCardDetailResponse response) {

        // Clearing first keeps a repeated response from adding a second set of rows.
        detailsContainer.removeAllViews();

        try {
            // The stored number is encrypted and is decrypted through the application's crypt; the
            // row shows it masked, but tapping the row copies the full decrypted number.
            final String cardNumber = INGApplication.getInstance().crypt.decrypt(cardModel.getCard().getCardNumber());
            View rowCardNumber = createDetailRow(
                    R.string.label_card_no,
                    AmountFormatter2.formatCardNumber(cardNumber, AmountFormatter2.CardMaskFormat.MASKED),
                    R.drawable.ic_black_copy_fill);

            rowCardNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AmountFormatter2.copyToClipboardWithToast(VirtualCardDetailActivity.this, cardNumber, VirtualCardDetailActivity.this.getString(R.string.cvv2_copy_warning_text));
                }
            });

            detailsContainer.addView(rowCardNumber);

        } catch (Exception ex){
            ex.getMessage();
            // If decryption or formatting throws, only the card number row is left out and the
            // remaining rows still render.
            ErrorLogger.logInfo();
        }

        // After the number row, rows follow in a fixed order: type, holder, expiry, CVV,
        // activation date, cancellation date, plastic card, limit.
        detailsContainer.addView(createDetailRow(R.string.card_type,
                response.getProductType(),
                -1));

        detailsContainer.addView(createDetailRow(R.string.card_holder, cardModel.getCardHolder().getFullName(), -1));

        detailsContainer.addView(createDetailRow(R.string.expire_date, response.getExpiryDate(), -1));

        detailsContainer.addView(createDetailRow(R.string.cvv, response.getCVV(), -1));

        // Dates from the response are shown as day-month-year through DateConverter.
        detailsContainer.addView(createDetailRow(R.string.valid_since, DateConverter.formatDateDDMMYYYY(response.getVirtualLimitActivationDate()), -1));

        detailsContainer.addView(createDetailRow(R.string.card_cancel_date, DateConverter.formatDateDDMMYYYY(response.getVirtualLimitCancelationDate()), -1));

        try {
            // Same pattern as the card number: a failure to decrypt the related card skips only
            // this row.
            String plastic = INGApplication.getInstance().crypt.decrypt(cardModel.getRelatedCreditCard().getCardNumber());

            detailsContainer.addView(createDetailRow(
                    R.string.associated_plastic_card,
                    AmountFormatter2.formatCardNumber(plastic),
                    -1));

        } catch (Exception ex){
            ex.getMessage();
            ErrorLogger.logInfo();
        }

        detailsContainer.addView(createDetailRow(R.string.virtual_card_limit_simple,
                                                 AmountFormatter2.formatAmount(response.getVirtualLimitValue()),
                                                 -1));
        // Re-enables the whole container tree, and only then shows the limit button.
        ViewUtils.setEnabledRecursively(detailsContainer, true);
        limitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.single_back, menu);
        return true;
    }

    // A copyImageid of -1 gives a plain row; any other value is a drawable id drawn left of the
    // value, which is also coloured blue. The row is inflated without a parent, so the caller must
    // add it to the container.
    private View createDetailRow(int titleId, String value, int copyImageid) {
        View v = getLayoutInflater().inflate(R.layout.list_item_single_line_with_check, null);
        TextView title = v.findViewById(R.id.item_title);
        TextView description = v.findViewById(R.id.item_description);
        if (copyImageid != -1) {
            description.setTextColor(this.getResources().getColor(R.color.blue_255));
            description.setCompoundDrawablesWithIntrinsicBounds(copyImageid, 0, 0, 0);
        }
        title.setText(titleId);
        description.setText(value);

        return v;
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public int getContentView() {
        return R.layout.ac_virtual_card_detail;
    }
}
