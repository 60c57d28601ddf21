package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mbr.TransactionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collection;
import java.util.Date;

import support.DashboardLogin;

/**
 * A transfer ordered for later opens the success page with the order's texts, the favourite and
 * regular-transfer actions, and a home button.
 */
@RunWith(RobolectricTestRunner.class)
public class SuccessScreenTest {

    @Test
    public void orderedTransferOpensTheSuccessPageWithItsOrderAndAWayHome() throws InterruptedException {
        DashboardLogin.newBlur();
        Activity transfer = Robolectric.buildActivity(Activity.class).setup().get();
        Amount amount = new Amount();
        amount.setValue(150.0);
        TransferRequestModel request = SuccessScreen.buildTransactionRequest(TransactionType.IntraBankToAccount,
                new Account(), new Account(), null, null, amount, new Date(), "rent", null);
        new SuccessScreen(transfer, Activity.class, "Transfer", false, true, false).showSuccess(
                TransactionType.IntraBankToAccount, TransactionType.IntraBankToAccount, TransactionType.FutureDatedIntraBankToAccount,
                null, 42L, 0, null, 7L, request, true, new Date());

        // The page opens once the background has been blurred.
        Intent page = DashboardLogin.started(transfer, SuccessActivity.class);
        assertEquals(SuccessActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TransactionType.FutureDatedIntraBankToAccount, page.getSerializableExtra("TRANSACTION_TYPE"));
        SuccessPageInfo info = ((SuccessPageModel) page.getSerializableExtra("PAGE_MODEL")).info;
        assertEquals("Your order is saved|Order number|7", info.titleText + "|" + info.detailText + "|" + info.resultText);
        assertEquals("New transaction", ((SuccessAction) page.getSerializableExtra("LEFT_BUTTON")).getLabel(transfer));
        SuccessAction home = (SuccessAction) page.getSerializableExtra("RIGHT_BUTTON");
        assertEquals("Home page", home.getLabel(transfer));
        StringBuilder actions = new StringBuilder();
        for (SuccessAction action : (Collection<SuccessAction>) page.getSerializableExtra("ACTIONS")) {
            actions.append(action.getLabel(transfer)).append(';');
        }
        assertEquals("Add to favourites;Make it a regular transfer;", actions.toString());

        // Home names the dashboard, which opens nothing while its part is held; the page closes.
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, page).setup().get();
        // Not an HTML page: no close icon.
        assertFalse(success.findViewById(R.id.ic_cancel).isShown());
        home.perform(success);
        assertTrue(success.isFinishing());
    }
}
