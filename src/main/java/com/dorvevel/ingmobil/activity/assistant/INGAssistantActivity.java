package com.dorvevel.ingmobil.activity.assistant;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

/**
 * A stepped form activity that uses the assistant layout. On back, it first runs the default
 * handling. It then just finishes when launched with a true isfrommypage extra, and otherwise
 * finishes and goes to the dashboard.
 */
public class INGAssistantActivity extends NSteppedFormActivity {
    @Override
    public int getContentView() {
        return R.layout.activity_assistant;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent() != null && getIntent().hasExtra("isfrommypage")
                && getIntent().getBooleanExtra("isfrommypage", false)) {
            finish();
        } else {
        finishAndGotoDashboard(false);
        }
    }
}
