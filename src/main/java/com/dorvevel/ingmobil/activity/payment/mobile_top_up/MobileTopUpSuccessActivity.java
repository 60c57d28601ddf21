package com.dorvevel.ingmobil.activity.payment.mobile_top_up;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;

import unnamed.ActivityLaunchAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;

/**
 * The older top-up screen's success page (missing class, written from MobileTopUpActivity): the
 * general success page with the top-up's reference and, when saving it under its name was
 * refused, the server's message; its button leads to the main menu.
 */
public class MobileTopUpSuccessActivity extends SuccessActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ExecuteMobileTopUpResponse response = (ExecuteMobileTopUpResponse) getIntent().getSerializableExtra("mobileTopUpResponse");
        INGError recordError = (INGError) getIntent().getSerializableExtra("mobileTopUpRecordExists");
        String reference = response.getReceipt() != null ? response.getReceipt().getRegisterString() : null;
        SuccessPageInfo message = new SuccessPageInfo(getString(R.string.success_message_payment),
                recordError != null ? recordError.getMessage() : null,
                reference != null ? getString(R.string.reference_value) : null, reference);
        getIntent().putExtra("PAGE_MODEL", new SuccessPageModel.Builder().title(getString(R.string.mobile_top_up)).info(message).build());
        getIntent().putExtra("RIGHT_BUTTON", new ActivityLaunchAction(getString(R.string.title_to_main_menu), DashboardActivity.class));
        super.onCreate(savedInstanceState);
    }
}
