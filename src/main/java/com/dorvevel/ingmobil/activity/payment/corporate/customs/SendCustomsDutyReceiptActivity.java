/*
 * Sends a customs duty receipt by e-mail. start passes the receipt as an intent extra. The forward
 * button reads it back together with the address chosen in the e-mail fragment and sends a
 * request. A ConfirmationPresenter, created for each send with this activity as its view, drives
 * the loading and completion callbacks. The section buttons serve as both the send and cancel
 * controls and as the loading indicator.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.customs;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.receipt.EmailSelectionFragment;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.request.receipt.SendReceiptRequest;

import retrofit2.Callback;

import android.support.v7.app.ActionBar;
import unnamed.ActivityActionListener;
import unnamed.ConfirmationPresenter;
import unnamed.SendReceiptDoneCallback;
import unnamed.CustomsDutyService;
import unnamed.RequestListener;
import unnamed.SuccessPageInfo;
import unnamed.CustomsDutyDoneResponseHandler;
import unnamed.SuccessPageBuilder;
import unnamed.SuccessPageModel;

public class SendCustomsDutyReceiptActivity extends BaseActivity implements ActivityActionListener, SectionButtonsView.OnSectionButtonsListener, ConfirmationPresenter.ConfirmationView {

    private SectionButtonsView sectionButtons;

    public static void start(Context context, Receipt receipt) {
        Intent intent = new Intent(context, SendCustomsDutyReceiptActivity.class);
        // onForwardClicked reads this back with getSerializable under the same "RECEIPT" key.
        intent.putExtra("RECEIPT", receipt);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Elevation is cleared only when an action bar exists.
            supportActionBar.setElevation(0);
        }
        sectionButtons = (SectionButtonsView) findViewById(R.id.section_buttons);
        sectionButtons.setOnSectionButtonsListener(this);
        // The buttons start ready, with send as the forward action and cancel as the previous one.
        sectionButtons.setState(SectionButtonsView.ButtonState.READY);
        sectionButtons.setForwardText(getString(R.string.send));
        sectionButtons.setPreviousText(getString(R.string.cancel));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_layout_with_button_sections;
    }

    @Override
    public void onForwardClicked() {
        // The content fragment is cast to EmailSelectionFragment, so the layout must host one
        // under content_fragment.
        EmailSelectionFragment emailSelectionFragment = (EmailSelectionFragment) findFragmentById(R.id.content_fragment);
        Receipt receipt = (Receipt) getIntent().getExtras().getSerializable("RECEIPT");
        ConfirmationPresenter presenter = new ConfirmationPresenter(this);
        String email = emailSelectionFragment.emailInput.getSelectedEmail();
        CustomsDutyService service = new CustomsDutyService();
        // The callback wraps the presenter, and the handler gets that callback both as the done
        // callback and cast to RequestListener.
        CustomsDutyService.CustomsDutyDoneCallback listener = new SendReceiptDoneCallback(presenter);
        CustomsDutyDoneResponseHandler handler = new CustomsDutyDoneResponseHandler(listener, (RequestListener) listener);
        SendReceiptRequest request = new SendReceiptRequest();
        request.setEmailAddress(email);
        request.setReceipt(receipt);
        // The loading state is set through the callback before the request is enqueued.
        listener.onBeforeRequest();
        service.receiptService.sendRevenueReceipt(request).enqueue((Callback) handler);
    }

    @Override
    public void onPreviousClicked() {
        // Cancel only finishes the activity; nothing is sent.
        finish();
    }

    @Override
    public void onCompleted() {

        final SuccessPageInfo message =
                new SuccessPageInfo(getString(R.string.notification_provider_success));
        SuccessPageModel.Builder modelBuilder = new SuccessPageModel.Builder();
        modelBuilder.info = message;
        modelBuilder.gifId = R.raw.success_animation;
        SuccessPageModel successPageModel = modelBuilder.build();

        SuccessPageBuilder builder = new SuccessPageBuilder(SendCustomsDutyReceiptActivity.this)
                .setFinishOnLaunch(true).setPage(successPageModel);
        Intent intent = builder.toIntent();
        // The timeout extra is added to the built intent, after the builder has produced it.
        intent.putExtra("TIMEOUT", 5000);
        // It is launched with false, and this activity is then finished explicitly on the next
        // line.
        SuccessActivity.launchIntentAndFinish(SendCustomsDutyReceiptActivity.this, intent, false);
        SendCustomsDutyReceiptActivity.this.finish();
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the buttons show the loading state; otherwise they return to ready.
        if (loading) {
            sectionButtons.setState(SectionButtonsView.ButtonState.LOADING);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.READY);
        }
    }

    /** The e-mail picker tells whether an address is picked: the receipt is sent to the one picked. */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        sectionButtons.setState(isRefreshing ? SectionButtonsView.ButtonState.READY : SectionButtonsView.ButtonState.LOADING);
    }
}
