/*
 * Opens an orange account either as a success-page action (perform) or straight from another
 * screen (start, startWithPage). Each entry stores the host activity and creates a
 * CrsInfoPresenter for the CRS reply. It then has a new OrangeAccountOpenPresenter, given this
 * object as its view, start the opening. Apart from passing wait dialogs and errors to the
 * activity, only showOrangeConfirm acts. It may first ask the CRS question in a dialog and then
 * opens OrangeAccountActivity with the confirm response.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

public final class OrangeAccountAction implements OrangeAccountOpenView, SuccessAction {
    private BaseActivity activity;
    /**
     * True only via start and startWithPage, which close the calling screen after
     * OrangeAccountActivity starts. Via perform it stays false, so the success screen remains.
     */
    private boolean finishOnConfirm;
    /**
     * Set only by the byte constructor, where any byte value selects this mode; sent as
     * EXTRA_IS_FROM_ORANGE_EXTRA.
     */
    private boolean fromOrange;
    /**
     * Kept as a field because the dialog click handlers send the CRS reply through it after the
     * confirm response has arrived.
     */
    private CrsInfoPresenter presenter;
    /**
     * Empty unless startWithPage supplies a page; always sent as key_selected_page.
     */
    private String selectedPage;

    public OrangeAccountAction() {
        this.selectedPage = "";
    }

    public OrangeAccountAction(byte b) {
        this.selectedPage = "";
        this.fromOrange = true;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.orange_account_open_action);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        this.activity = successActivity;
        this.presenter = new CrsInfoPresenter(this);
        // All three entry points pass true here.
        new OrangeAccountOpenPresenter(this).openOrangeAccount(true);
    }

    public void start(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.finishOnConfirm = true;
        this.presenter = new CrsInfoPresenter(this);
        new OrangeAccountOpenPresenter(this).openOrangeAccount(true);
    }

    public void startWithPage(BaseActivity baseActivity, String pSelectedPage) {
        this.activity = baseActivity;
        this.finishOnConfirm = true;

        // The page is stored before the request starts, so the later launch can forward it.
        this.selectedPage = pSelectedPage;
        this.presenter = new CrsInfoPresenter(this);
        new OrangeAccountOpenPresenter(this).openOrangeAccount(true);
    }

    @Override
    public void showWaitingDialog() {
        this.activity.showWaitingDialog();
    }

    @Override
    public void dismissWaitingDialog() {
        this.activity.dismissWaitingDialog();
    }

    @Override
    public void onError(INGError error) {
        this.activity.onError(error);
    }

    @Override
    public void onConfirmError(INGError error) {
    }

    @Override
    public void showOrangeConfirm(final ConfirmOpenOrangeAccountResponse confirmOpenOrangeAccountResponse) {
        // When the response asks the CRS question, the screen opens only after the user answers;
        // otherwise it opens at once below.
        if (confirmOpenOrangeAccountResponse.isShowCrsQuestion()) {
            this.activity.createAlertDialog(this.activity.getString(R.string.alert_title_warning), confirmOpenOrangeAccountResponse.getCrsMessage(), this.activity.getString(R.string.orange_crs_answer_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // YES only submits the reply and opens nothing from here.
                    OrangeAccountAction.this.presenter.submitCrsReply(CrsReply.YES);
                }
            }, this.activity.getString(R.string.orange_crs_answer_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // NO submits the reply and then opens the same screen with the same extras as
                    // the no-question path below, including the finishOnConfirm check.
                    OrangeAccountAction.this.presenter.submitCrsReply(CrsReply.NO);
                    Intent intent = new Intent(OrangeAccountAction.this.activity, OrangeAccountActivity.class);
                    intent.putExtra("confirm_response", confirmOpenOrangeAccountResponse);
                    intent.putExtra("key_open_new_account", true);
                    intent.putExtra("showOrangeConversionMessage", true);
                    intent.putExtra("key_selected_page", OrangeAccountAction.this.selectedPage);
                    intent.putExtra("EXTRA_IS_FROM_ORANGE_EXTRA", OrangeAccountAction.this.fromOrange);
                    OrangeAccountAction.this.activity.startActivity(intent);
                    if (OrangeAccountAction.this.finishOnConfirm) {
                        OrangeAccountAction.this.activity.finish();
                    }
                }
            }, false).show();
            // Returning keeps the direct launch below from firing before the user has answered.
            return;
        }
        Intent intent = new Intent(this.activity, OrangeAccountActivity.class);
        intent.putExtra("confirm_response", confirmOpenOrangeAccountResponse);
        intent.putExtra("key_open_new_account", true);
        intent.putExtra("showOrangeConversionMessage", true);
        intent.putExtra("key_selected_page", this.selectedPage);
        intent.putExtra("EXTRA_IS_FROM_ORANGE_EXTRA", this.fromOrange);
        this.activity.startActivity(intent);
        // finishOnConfirm is false when reached through perform, so the success screen stays.
        if (this.finishOnConfirm) {
            this.activity.finish();
        }
    }

    @Override
    public void showOrangeExecute(ExecuteOpenOrangeAccountResponse executeOpenOrangeAccountResponse) {
    }

    @Override
    public void onExecuteError(INGError error) {
    }

    @Override
    public void showPermittedCommunication(GetPermittedCommunicationResponse getPermittedCommunicationResponse) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
