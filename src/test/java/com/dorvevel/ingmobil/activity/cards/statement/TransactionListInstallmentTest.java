package com.dorvevel.ingmobil.activity.cards.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.open;
import static support.DashboardLogin.started;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.review.PostPonePresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import support.DashboardLogin;

/**
 * Spreading a past purchase into installments from the dashboard's entry: the purchases from the
 * stand-in, one picked, its installment options asked for and handed to the installment form.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionListInstallmentTest {
    private final DashboardLogin login;

    public TransactionListInstallmentTest() throws IOException {
        login = new DashboardLogin();
    }

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void aPickedPurchaseOpensTheInstallmentForm() throws Exception {
        TransactionListInstallmentActivity list = openList();
        ListView purchases = list.findViewById(R.id.lvTransactionForInstallment);
        waitFor(() -> purchases.getChildCount() == 2);
        assertTrue(texts(purchases).toString(), texts(purchases).containsAll(List.of("3", "December", "2026", "TEKNO MARKET KADIKOY", "Electronics", "1.250",
                "28", "November", "MOBILYA EVI", "Furniture", "3.400")));

        purchases.getChildAt(0).performClick();
        Intent form = started(list, NSteppedFormActivity.class);
        assertTrue(login.backend.lastRequest("/card/transaction/installment/cash").body.contains("\"TransactionRefNo\":7001"));
        assertEquals(PostPonePresenter.class, form.getSerializableExtra("presenterClass"));
        assertEquals("TEKNO MARKET KADIKOY", form.getStringExtra("description"));
        assertEquals(2, ((GetInstallmentCashListResponse) form.getSerializableExtra("installmentlist")).getInstallmentList().size());
        assertTrue(form.getBooleanExtra("tag_from_cash_installment", false));
    }

    @Test
    public void aUserWithoutACardSeesTheCardOfferInsteadOfTheList() throws Exception {
        login.answer("card/transaction/installment/list", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"34230\",\"ResponseMessage\":\"Kredi kartiniz bulunmamaktadir\"}}");
        TransactionListInstallmentActivity list = openList();
        View noCard = list.findViewById(R.id.noCardLayout);
        waitFor(() -> noCard.getVisibility() == View.VISIBLE);
        assertEquals("Installments for past purchases", ((TextView) list.findViewById(R.id.txt_header)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.lvTransactionForInstallment).getVisibility());
    }

    private TransactionListInstallmentActivity openList() throws Exception {
        Activity dashboard = login.toDashboard();
        assertEquals("Installments for past purchases", ((TextView) dashboard.findViewById(R.id.otherTextView)).getText().toString());
        dashboard.findViewById(R.id.otherTextView).performClick();
        return open(dashboard, TransactionListInstallmentActivity.class);
    }
}
