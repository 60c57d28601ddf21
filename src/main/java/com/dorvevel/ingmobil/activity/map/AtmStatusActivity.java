/*
 * Screen where a user reports an ATM's state. It reads ATM_ID and ATM_NO from the launching intent
 * and offers a working box, checked at start, and a dirty box. The submit button stays enabled
 * only while at least one box is checked. Submit builds a NotifyAtmStatusRequest from the boxes
 * and hands it to the presenter. onError shows the error, and onCancelled opens the general
 * success page with a title picked from the same boxes, then closes this screen.
 */
package com.dorvevel.ingmobil.activity.map;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AtmCleaningStatusEnum;
import com.dorvevel.networking.model.mbr.AtmStatusModel;
import com.dorvevel.networking.model.mbr.AtmWorkingStatusEnum;
import com.dorvevel.networking.model.request.atm_branch.NotifyAtmStatusRequest;

import unnamed.CancelCallback;
import unnamed.SuccessMessage;
import unnamed.GeneralSuccessPageModel;
import unnamed.AtmStatusPresenter;

public class AtmStatusActivity extends BaseActivity implements CancelCallback {
    private LinearLayout statusContainer;
    private AtmStatusPresenter presenter;
    private TextView cancelButton;
    private CheckBox workingCheckBox;
    private CheckBox dirtyCheckBox;
    private ImageView closeButton;
    private TextView submitButton;
    private TextView markWorkingButton;
    private TextView toggleDirtyButton;
    private String atmId;
    private String atmNo;

    @Override
    public int getContentView() {
        return R.layout.activity_atm_status;
    }

    @Override
    public void initViews() {
        // Created first, so the submit listener always has a presenter to call.
        presenter = new AtmStatusPresenter(this);
        // Either extra may be absent and then stays null; submit copies only the non-null ones
        // into the model.
        atmId = getIntent().getStringExtra("ATM_ID");
        atmNo = getIntent().getStringExtra("ATM_NO");
        statusContainer = (LinearLayout) findViewById(R.id.status_container);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dirtyCheckBox = (CheckBox) findViewById(R.id.dirty_atm_check_box);
        dirtyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSubmitState();
            }
        });
        workingCheckBox = (CheckBox) findViewById(R.id.working_atm_check_box);
        // Starts checked, so the updateSubmitState call at the end of initViews opens the screen
        // with submit enabled.
        workingCheckBox.setChecked(true);
        workingCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSubmitState();
            }
        });
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton = (TextView) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyAtmStatusRequest request = new NotifyAtmStatusRequest();
                AtmStatusModel statusModel = new AtmStatusModel();
                // A checked dirty box marks the model Dirty, and a checked working box sets
                // OutOfOrder. An unchecked box leaves its field unset rather than writing an
                // opposite value.
                if (dirtyCheckBox.isChecked())
                    statusModel.setAtmCleaningStatusEnum(AtmCleaningStatusEnum.Dirty);
                if (workingCheckBox.isChecked())
                    statusModel.setAtmWorkingStatusEnum(AtmWorkingStatusEnum.OutOfOrder);
                if (atmId != null)
                    statusModel.setId(atmId);
                if (atmNo != null)
                    statusModel.setAtmNo(atmNo);
                request.setAtmStatus(statusModel);

                presenter.notifyAtmStatus(request);
            }
        });
        markWorkingButton = (TextView) findViewById(R.id.mark_working_button);
        markWorkingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workingCheckBox.isChecked();
                // Unchecks the working box whatever its state, then recomputes whether submit is
                // allowed. If the dirty box is also unchecked, this disables submit.
                workingCheckBox.setChecked(false);
                updateSubmitState();
            }
        });
        toggleDirtyButton = (TextView) findViewById(R.id.toggle_clean_button);
        toggleDirtyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the dirty box from checked to unchecked or back.
                if (dirtyCheckBox.isChecked())
                    dirtyCheckBox.setChecked(false);
                else
                    dirtyCheckBox.setChecked(true);
                updateSubmitState();
            }
        });
        // Runs once after all views are bound. updateSubmitState reads both boxes, statusContainer
        // and submitButton, so an earlier call would hit null fields.
        updateSubmitState();
    }

    /**
     * Enables the container and submit button when either box is checked and disables both
     * otherwise. Every listener that changes a box calls this afterwards, so the button state
     * matches the boxes.
     */
    private void updateSubmitState() {
        if (workingCheckBox.isChecked() || dirtyCheckBox.isChecked()) {
            statusContainer.setEnabled(true);
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        } else {
            statusContainer.setEnabled(false);
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
        }
    }

    @Override
    public void onError(INGError error) {
        // The true flag is passed straight to BaseActivity's showErrorMessage.
        showErrorMessage(error, true);
    }

    @Override
    public void onCancelled() {
        // Title choice, traced: working only gives title_1; working and dirty gives title_2,
        // because the dirty check overrides title_1; dirty only gives title_3; neither leaves the
        // empty string.
        String statusText = "";
        if (workingCheckBox.isChecked())
            statusText = getString(R.string.atm_status_success_title_1);


        if (dirtyCheckBox.isChecked()) {
            if (workingCheckBox.isChecked())
                statusText = getString(R.string.atm_status_success_title_2);
            else
                statusText = getString(R.string.atm_status_success_title_3);
        }

        SuccessMessage successMessage = new SuccessMessage(
                statusText, null, null, null);
        // The success page gets the atm_status_success image and the chosen title, and its other
        // slots are null.
        GeneralSuccessPageModel successPageModel = new GeneralSuccessPageModel(
                null, R.drawable.atm_status_success, successMessage,
                null, null, true);

        // Calling finish() after startActivity removes this form from the back stack, so leaving
        // the success page does not show it again.
        Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("successPageModel", successPageModel);
        intent.putExtra("returnToPreviousPage", true);
        intent.putExtra("REFRESH_ACCOUNT_LIST", false);
        // The remaining extras are returnToPreviousPage true, REFRESH_ACCOUNT_LIST false and
        // EXTRA_TIMEOUT 3000, read by GeneralSuccessPageActivity.
        intent.putExtra("EXTRA_TIMEOUT", 3000);
        startActivity(intent);
        finish();
    }

}
