/*
 * Shows a pattern-lock login switch and, when the user turns it off and confirms, asks the server
 * to make PIN the login type. The listener set in initViews opens a yes/no dialog, and yes calls
 * setLoginTypeToPin, which sends the request through the presenter built in onCreate. onEnd is
 * reached through the ThreeActionView interface; it clears the local pattern-lock state and closes
 * the screen. The presenter must exist before the dialog can be answered, because
 * setLoginTypeToPin reads it.
 */
package com.dorvevel.ingmobil.activity.my_page.pattern_lock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.activation.SetLoginTypeToPinRequest;

import android.support.v7.app.ActionBar;
import unnamed.ActionCallback;
import unnamed.ApiService;
import unnamed.AuthLevelRequired;
import unnamed.PatternLockHelper;
import unnamed.PatternLockRequest;
import unnamed.ServiceCallbackFactory;
import unnamed.ActionResultErrorCallback;
import unnamed.ActionResultSuccessCallback;
import unnamed.ThreeActionView;
import unnamed.UserSession;
import unnamed.VolleyPresenter;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class PatternLockDisplayActivity extends BaseActivity implements ThreeActionView {

    private static final String TAG = PatternLockDisplayActivity.class.getName();

    /**
     * Bound in initViews. Its switch to off is the only way into the deactivation flow.
     */
    private IngToggleButton patternToggle;

    /**
     * Created in onCreate with this activity as its view. Its helper field supplies the factory
     * used to build the request's success and error callbacks.
     */
    private VolleyPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.pattern_lock_display_activity_layout;
    }

    @Override
    public void initViews() {

        patternToggle = (IngToggleButton) findViewById(R.id.toggle_button);
        patternToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public final void onStateChanged(boolean isActive) {
                // Only turning the switch off opens the dialog; turning it on does nothing here.
                if (!isActive) {
                    createAlertDialog(getString(R.string.common_warningText), getString(R.string.my_profile_deactivateQuestion), getString(R.string.common_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            setLoginTypeToPin();
                        }
                    }, getString(R.string.common_no), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Declining flips the switch back on, so the screen does not show
                            // pattern lock as off unless the server change is made. If toggle
                            // reports the change, isActive is true and no second dialog opens.
                            PatternLockDisplayActivity.this.patternToggle.toggle();
                        }
                    }, false).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.actionbartemp_authentication_screenTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.presenter = new VolleyPresenter(this);
    }

    // Switches the login type back to PIN; the request state is reset if sending fails.
    private void setLoginTypeToPin() {
        VolleyPresenter presenter = this.presenter;
        ServiceCallbackFactory callbackFactory = presenter.helper;
        // Wraps the presenter, so the start, end and result of the request are reported through
        // it.
        ActionCallback callback = new PatternLockRequest(presenter);
        SetLoginTypeToPinRequest request = new SetLoginTypeToPinRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // The start notice is sent before anything can throw, so the onAfterRequest call in
            // the catch always has a matching start.
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            ActionResultSuccessCallback successCallback = new ActionResultSuccessCallback(callbackFactory, callback);
            ActionResultErrorCallback errorCallback = new ActionResultErrorCallback(callbackFactory, callback);
            // Posts the request as JSON to the PIN login-type path under the client's base URL,
            // with the session header turned into a map.
            apiService.client.postJson(apiService.baseUrl + "/login/type/pin", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    @Override
    public final void onEnd() {
        // The steps run in this order: stored status, session flag, toast, then finish. The local
        // state is therefore already off when the screen closes.
        PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.No);
        INGApplication.getInstance();
        UserSession.setPatternLockLoginActive(false);
        Toast.makeText(this, getString(R.string.pattern_lock_passive_toast), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final void onBegin() {
    }

    @Override
    public final void onCancel() {
    }
}
