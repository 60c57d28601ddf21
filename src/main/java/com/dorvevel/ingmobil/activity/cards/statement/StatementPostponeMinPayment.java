/*
 * Information page showing a postponement disclaimer with a clickable layout. Tapping it opens the
 * card payments screen for the card received under "SELECTED_CARD" and closes this page.
 */
package com.dorvevel.ingmobil.activity.cards.statement;

import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.info.InfoActivity;
import com.dorvevel.networking.model.common.CardModel;

public class StatementPostponeMinPayment extends InfoActivity {
    private CardModel selectedCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sayfanın metinleri düzenleniyor
        final String disclaimer = getString(R.string.statement_postpone_min_payment);

        clickableLayout.setVisibility(View.VISIBLE);
        extraTextView.setText(disclaimer);

        title = getString(R.string.postpone_statement);

        info = getString(R.string.statement_postpone_min_payment_text);

        // title and info are assigned first so that updateTexts picks up the new values.
        updateTexts();

        selectedCard = (CardModel) getIntent().getExtras().getSerializable("SELECTED_CARD");
    }

    @Override
    public final void onLayoutClick() {
        super.onLayoutClick();

        // Ek ödeme yap butonunun eylemi tanımlanıyor
        Intent intent = new Intent(StatementPostponeMinPayment.this, CardPaymentsActivity.class);
        intent.putExtra("EXTRA_CARD_MODEL", selectedCard);
        intent.putExtra("KEY_FROM_STATEMENT_POSTPONE", true);
        startActivity(intent);
        // finish removes this page from the back stack, so going back from payments skips it.
        finish();
    }
}
