/*
 * Loading screen that reads an identity number, flow id and phone number from its launch intent,
 * asks the repository for the application's flow status, and passes the answer to the flow
 * navigator. initViews starts the request with this activity as the listener, so the status or an
 * error comes back through onFlowStatusReceived or onError. onFlowStatusReceived forwards the
 * identity number and flow id that initViews stored, so initViews must run before either callback.
 */
package com.dorvevel.ingmobil.activity.obizz.loading;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;

import java.util.HashMap;

import android.support.v7.app.ActionBar;
import unnamed.CorporateLoanRepository;
import unnamed.Instantiator;
import unnamed.ObizzFlowNavigator;

public final class ObizzLoadingActivity extends BaseActivity implements CorporateLoanService.FlowStatusListener {

    @Override
    public final int getContentView() {
        return R.layout.activity_obizz_loading;
    }

    @Override
    public final void initViews() {
        this.setTitle(R.string.obizz_title);
        // The action bar may be absent, so the up arrow is enabled only when there is one.
        if (this.getSupportActionBar() != null) {
            ActionBar supportActionBar = this.getSupportActionBar();
            if (supportActionBar == null) {
                Intrinsics.throwNpe();
            }

            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Each extra is checked right after it is read, so a launch intent missing any of the
        // three keys fails here, before any request is made.
        String extra = this.getIntent().getStringExtra(this.identityNumberExtra);
        Intrinsics.checkExpressionValueIsNotNull(extra, "intent.getStringExtra(PARAM_IDENTITY_NUMBER)");
        this.identityNumber = extra;
        extra = this.getIntent().getStringExtra(this.flowIdExtra);
        Intrinsics.checkExpressionValueIsNotNull(extra, "intent.getStringExtra(PARAM_FLOW_ID)");
        this.flowId = extra;
        extra = this.getIntent().getStringExtra(this.phoneNumberExtra);
        Intrinsics.checkExpressionValueIsNotNull(extra, "intent.getStringExtra(PARAM_PHONE_NUMBER)");
        this.phoneNumber = extra;
        // The request starts before the loading image and text are set, and its result arrives
        // later through this activity's listener methods.
        this.loadingPresenter.fetchApplicationStatus(this.identityNumber, this.flowId, this.phoneNumber, (CorporateLoanService.FlowStatusListener)this);
        ((ImageView)this.getCachedView(R.id.ivLoadingImage)).setImageResource(R.drawable.img_obizz_loading);
        TextView loadingText = (TextView)this.getCachedView(R.id.tvLoadingText);
        Intrinsics.checkExpressionValueIsNotNull(loadingText, "tvLoadingText");
        loadingText.setText((CharSequence)this.getString(R.string.obizz_loading_status));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        // Inflates the same support menu the OBizz presenters use; returning true makes the menu
        // visible.
        menuInflater.inflate(R.menu.menu_obizz_support, menu);
        return true;
    }

    @Override
    public final void onFlowStatusReceived(OBizzFlowStatusEnum status) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        ObizzFlowNavigator.ObizzIntentLauncher companion = ObizzFlowNavigator.Companion;
        BaseActivity activity = (BaseActivity)this;
        String identityNumber = this.identityNumber;
        // These checks throw if the fields were never assigned, which happens only if this
        // callback runs before initViews; the phone number is not passed on.
        if (identityNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityNumber");
        }

        String flowId = this.flowId;
        if (flowId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flowId");
        }

        companion.handleFlowStatus(activity, status, identityNumber, flowId);
    }

    @Override
    public final void onError(INGError error) {
        String message;
        label18: {
            ObizzFlowNavigator.ObizzIntentLauncher companion = ObizzFlowNavigator.Companion;
            ObizzLoadingActivity activity = this;
            // An error with a non-null message shows that message; a null error, or an error whose
            // message is null, falls back to the general_41 string, so onError(null) shows
            // general_41.
            if (error != null) {
                String errorMessage = error.getMessage();
                if (errorMessage != null) {
                    message = errorMessage;
                    break label18;
                }
            }

            message = this.getString(R.string.general_41);
        }

        Intrinsics.checkExpressionValueIsNotNull(message, "if (error != null && err…ring(R.string.general_41)");
        ObizzFlowNavigator.Companion.showErrorMessage((Activity)this, message);
    }

    // Looks views up once and keeps them by id.
    private View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null result from findViewById is stored too, but it reads back as absent, so a missing
        // id is looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private final String identityNumberExtra;
    private final String flowIdExtra;
    private final String phoneNumberExtra;
    /**
     * Created once in the constructor and used only to start the status request in initViews.
     */
    private final transient CorporateLoanRepository loadingPresenter;
    private HashMap viewCache;

    public String identityNumber;
    public String flowId;
    public String phoneNumber;

    public ObizzLoadingActivity() {
        this.identityNumberExtra = "identityNumber";
        this.flowIdExtra = "flowId";
        this.phoneNumberExtra = "phoneNumber";
        getDataFactory();
        this.loadingPresenter = (CorporateLoanRepository) Instantiator.createInstance(CorporateLoanRepository.class);
    }
}
