package com.dorvevel.ingmobil.activity.transfers.internal.to_recorded;

import static org.junit.Assert.assertTrue;
import static support.DashboardLogin.idle;
import static support.DashboardLogin.open;
import static support.DashboardLogin.texts;
import static support.DashboardLogin.waitFor;

import android.app.Activity;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import support.DashboardLogin;

/**
 * The saved recipients as the dashboard's entry opens them, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedRecipientsTest {
    /** Two saved recipients: one at another bank (EFT by IBAN), one at this bank. */
    public static final String RECIPIENTS = "{\"ResponseBody\":{\"BeneficiaryList\":["
            + "{\"Id\":61,\"RecordName\":\"Rent\",\"ToName\":\"Ali Veli\",\"TransferType\":\"EFT\",\"TransferRecordType\":\"EFTToIBAN\",\"PaymentType\":\"Rent\","
            + "\"ToIBAN\":{\"Value\":\"TR330006100519786457841326\"},\"ToEFTBranch\":{\"Code\":1,\"Name\":\"Kadikoy\",\"Bank\":{\"Code\":62,\"Name\":\"Garanti\"}},\"ToEFTAccount\":{},"
            + "\"FromAccount\":{\"Number\":\"10000001\"},\"Amount\":{\"Value\":0,\"Currency\":{\"Code\":949,\"Symbol\":\"TL\"}}},"
            + "{\"Id\":62,\"RecordName\":\"Mom\",\"ToName\":\"Ayse Kaya\",\"TransferType\":\"IntraBank\",\"TransferRecordType\":\"IntraBankToIBAN\",\"PaymentType\":\"OtherPayments\","
            + "\"ToIBAN\":{\"Value\":\"TR000000000000000010000009\"},\"ToAccount\":{\"Number\":\"10000009\"},\"FromAccount\":{\"Number\":\"10000001\"},\"Amount\":{\"Value\":0,\"Currency\":{\"Code\":949,\"Symbol\":\"TL\"}}}]}}";

    private DashboardLogin login;

    @After
    public void stop() {
        login.stop();
    }

    @Test
    public void savedRecipientsAreListedAndOneIsDeleted() throws Exception {
        login = new DashboardLogin();
        login.answer("record/list", RECIPIENTS);
        Activity dashboard = login.toDashboard();
        idle();
        dashboard.findViewById(R.id.transactionsList).performClick();
        RecordedTransactionsListActivity list = open(dashboard, RecordedTransactionsListActivity.class);
        ListView rows = list.findViewById(R.id.transfer_recorded_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Rent", "Ali Veli", "Garanti", "Mom", "Ayse Kaya", "TR33 0006 1005 1978 6457 8413 26")));
        // A tap on a row deletes it; the list is then asked for again.
        rows.getChildAt(1).findViewById(R.id.layout_row_clickable).performClick();
        waitFor(() -> login.backend.lastRequest("/record/transfer/delete") != null);
        String deleted = login.backend.lastRequest("/record/transfer/delete").body;
        assertTrue(deleted, deleted.contains("\"RecordName\":\"Rent\"") && deleted.contains("EFTToIBAN"));
        waitFor(() -> login.backend.getLog().stream().filter(r -> r.path.startsWith("/record/list")).count() == 2);
    }
}
