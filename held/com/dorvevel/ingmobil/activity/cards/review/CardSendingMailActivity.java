/*
 * Shows a receipt screen for the selected card and, once addresses are submitted, opens a success
 * page and closes itself. initViews reads the card and header text from the launching intent.
 * sendEmails then keeps the first address, builds the page model through buildSuccessPageModel and
 * hands it to GeneralSuccessPageActivity.
 */
package com.dorvevel.ingmobil.activity.cards.review;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.networking.model.common.CardModel;

import java.util.ArrayList;

import unnamed.CardTransactionsPresenter;
import unnamed.DialogMessage;
import unnamed.UnicaDialogConfig;

public class CardSendingMailActivity extends ReceiptActivity {

    private CardModel cardModel;
    private String email = "";
    private String mailHint = "";
    private TextView headerView2;
    private CardTransactionsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        headerView2 = (TextView) findViewById(R.id.fragment_send_receipt_header_view);
        if(getIntent() != null) {
            // Reads the same "SELECTED_CARD" key that CardReviewActivity.createIntent writes the
            // card under. Without an intent, cardModel stays null, and sendEmails dereferences it.
            cardModel = (CardModel) getIntent().getSerializableExtra("SELECTED_CARD");
            headerView2.setText(getIntent().getStringExtra("HEADER"));
        }
    }

    @Override
    public void sendEmails(ArrayList<String> emails) {
        // A non-null list must hold at least one entry, because only the first address is read.
        if (emails != null)
            email = emails.get(0);

        presenter = new CardTransactionsPresenter(this, null, cardModel.getCard().getCardType(), cardModel.getCard().getCardNumber());
        // The success message comes from resources and is wrapped by the override below.
        UnicaDialogConfig successPageModel = buildSuccessPageModel(this.getResources().getString(R.string.receipt_mail_send_success_message));

        Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The success page reads the model back under this exact key.
        intent.putExtra("successPageModel", successPageModel);
        startActivity(intent);
        // Finishing here takes the receipt form off the back stack, so leaving the success page
        // does not return to it.
        finish();
    }

    @Override
    public UnicaDialogConfig buildSuccessPageModel(String successMessage) {
        // Only the message text is set. The other three message parts are null, and the page
        // config adds the done icon and a true flag.
        DialogMessage message = new DialogMessage(successMessage, null, null, null);
        UnicaDialogConfig errorPageModel = new UnicaDialogConfig(null
                , R.drawable.done_warning_icon
                , message
                , null
                , null
                , true);
        return errorPageModel;
    }
}
