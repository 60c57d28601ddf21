package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void showsTheWaitingDialogThenAnErrorDialogWhoseButtonIsHeard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper helper = new DialogHelper(activity);

        helper.showLoading("Please wait", false, null);
        assertTrue(helper.loadingDialog.isShowing());
        TextView message = helper.loadingDialog.findViewById(R.id.waiting_message);
        assertEquals("Please wait", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        helper.hideLoading();
        assertFalse(helper.loadingDialog.isShowing());

        final int[] clicked = {0};
        AlertDialog error = helper.createPositiveDialog("Error", "The service is not available.", "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clicked[0]++;
                    }
                }, false);
        error.show();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() == error && error.isShowing());
        assertFalse(error.getButton(AlertDialog.BUTTON_POSITIVE).isFocusable());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicked[0]);
        assertFalse(error.isShowing());
    }
}
