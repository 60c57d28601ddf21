/*
 * Runs the forced password change screen: the user types the current six-digit PIN, a new one and
 * its confirmation, and picks a renewal period from three options. On creation a
 * PasswordPeriodPresenter is asked for the user's current period, and its showPasswordPeriod
 * callback builds the option labels and preselects one. Watchers on the three PinViews move focus
 * from field to field, check each new PIN with validatePin once it reaches six digits, and enable
 * submit only when all three are full. Submitting hands the PINs and period to the presenter,
 * whose callbacks then open the success screen, show an error that clears the fields, or show the
 * dialog built by showPassword.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.activation.GetPasswordPeriodResponse;

import java.util.ArrayList;
import java.util.HashMap;

import android.support.v7.app.ActionBar;
import unnamed.AdobeTracker;
import unnamed.AmountFormatter2;
import unnamed.UserSession;
import unnamed.AuthLevelRequired;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;
import unnamed.OnBlurFinishedListener;
import unnamed.BlurBackground;
import android.support.v4.content.ContextCompat;
import unnamed.PasswordPeriodPresenter;
import unnamed.PasswordPeriodView;
import unnamed.EditTextWatcher;

/**
 * Presenter view for the password change; the intent extras ARG_PARAM_FROM_FAVOURITE and
 * ARG_PARAM_FROM_QR mark where the flow came from and are passed on to the success screen.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LoginChangePasswordActivity extends BaseActivity implements PasswordPeriodView {

    /**
     * Created in onCreate and used for the initial period lookup and for each change request; it
     * reports back through the PasswordPeriodView methods below.
     */
    private PasswordPeriodPresenter presenter;
    protected TextView submitButton;
    protected TextView descriptionView;
    protected PinView currentPinView;
    protected PinView newPinView;
    protected PinView confirmPinView;
    protected TextView periodValueView;
    protected LinearLayout periodContainer;
    /**
     * Period values sent to the presenter, in the same order as the labels in periodOptions, so
     * one index selects both; index 2 gives 90.
     */
    private Integer[] periodValues = new Integer[]{45, 60, 90};
    private int selectedPeriodIndex = 2; // by default, set it as 3 month
    /**
     * Display labels for the period picker, null until showPasswordPeriod builds them.
     */
    private ArrayList<Object> periodOptions;
    /**
     * Read from the launching intent in onCreate; onPasswordReset passes it on to the success
     * screen, and it takes precedence over fromQr when both are set.
     */
    private Boolean fromFavourite = false;
    /**
     * When set, showPasswordPeriod also clears the session token once the period has loaded.
     */
    private Boolean fromQr = false;

    @Override
    public int getContentView() {
        return R.layout.activity_login_change_password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.changePassTitle);
        }

        // The presenter must exist before the period request below and before any view callback
        // reaches it.
        presenter = new PasswordPeriodPresenter(this);

        fromFavourite = getIntent().getBooleanExtra("ARG_PARAM_FROM_FAVOURITE", false);
        fromQr = getIntent().getBooleanExtra("ARG_PARAM_FROM_QR", false);

        // Starts the lookup whose result arrives in showPasswordPeriod; until then the picker
        // labels are unset.
        presenter.getPasswordPeriodHandle();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        //Bind views
        submitButton = (TextView) findViewById(R.id.submitButton);
        descriptionView = (TextView) findViewById(R.id.description_text_view);
        currentPinView = (PinView) findViewById(R.id.current_password_holder);
        // Each of the three fields holds six digits, which is also the length every watcher and
        // check in this class tests for.
        currentPinView.initPins(6, getLayoutInflater());
        currentPinView.setHint(R.string.changePassOldPass);
        newPinView = (PinView) findViewById(R.id.new_password_holder);
        newPinView.initPins(6, getLayoutInflater());
        newPinView.setHint(R.string.changePassNewPass);
        confirmPinView = (PinView) findViewById(R.id.confirm_password_holder);
        confirmPinView.initPins(6, getLayoutInflater());
        confirmPinView.setHint(R.string.changePassNewPass2);
        periodValueView = (TextView) findViewById(R.id.periodValueView);
        periodContainer = (LinearLayout) findViewById(R.id.linearPeriod);
        // Opens a picker over the period labels with the current index preselected; the chosen
        // index updates both the shown label and the value changePassword later sends.
        periodContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectableListFragment dropSideListView = SelectableListFragment.newInstance(periodOptions, selectedPeriodIndex, LoginChangePasswordActivity.this.getString(R.string.changePassPeriodTitle), false);
                dropSideListView.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object item) {
                        // The picker reports the chosen position rather than the label, so the
                        // same number indexes periodOptions here and periodValues on submit.
                        Integer periodIdx = (Integer) item;
                        selectedPeriodIndex = periodIdx;
                        periodValueView.setText(periodOptions.get(periodIdx).toString());
                        closeDropSideView();
                    }
                };
                createDropSideView(dropSideListView, true);
            }
        });
        //Binding listeners
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
        // Any edit to any of the three fields re-evaluates whether submit may be enabled.
        currentPinView.getEditText().addTextChangedListener(new EditTextWatcher(new EditTextWatcher.TextCallback() {

            @Override
            public void onTextUpdated(String text) {
                updateSubmitState();
            }

            @Override
            public void onLengthReached() {
                // Once the current PIN is complete, focus jumps to the first of the new and
                // confirmation fields still short of six digits; if both are already full, the
                // keyboard is toggled instead.
                if(newPinView.getEditText().getText().length() != 6) {
                    newPinView.requestFocus();
                    forceShowKeyboard();
                }
                else {
                    if (confirmPinView.getEditText().getText().length() != 6) {
                        confirmPinView.requestFocus();
                        forceShowKeyboard();
                    } else {
                        toggleKeyboard();
                    }
                }
            }
        }, 6));
        newPinView.getEditText().addTextChangedListener(new EditTextWatcher(new EditTextWatcher.TextCallback() {

            @Override
            public void onTextUpdated(String text) {
                updateSubmitState();
            }

            @Override
            public void onLengthReached() {
                // The new PIN is checked before moving on; if validatePin rejects it, it has
                // already cleared this field, so focus stays here for retyping.
                if (validatePin(newPinView)) {
                    if (confirmPinView.getEditText().getText().length() != 6) {
                        confirmPinView.requestFocus();
                        forceShowKeyboard();
                    }
                }
            }
        }, 6));
        confirmPinView.getEditText().addTextChangedListener(new EditTextWatcher(new EditTextWatcher.TextCallback() {

            @Override
            public void onTextUpdated(String text) {
                updateSubmitState();
            }

            @Override
            public void onLengthReached() {
                // Checking the confirmation also compares it with the new PIN, because both then
                // hold six digits.
                validatePin(confirmPinView);
            }
        }, 6));
    }

    public void changePassword() {
        // Only the current and new PINs are sent; the confirmation is enforced locally by
        // validatePin. Example: with selectedPeriodIndex 1 the period sent is 60.
        presenter.changePassword(currentPinView.getEditText().getText().toString(),
                newPinView.getEditText().getText().toString(),
                periodValues[selectedPeriodIndex]);

        HashMap<String, Object> contextDataMap = new HashMap<>();
        // The same period value is attached to the tracking event under the key period.
        contextDataMap.put("period", periodValues[selectedPeriodIndex]);
        trackAdobeState("password_change", contextDataMap, AdobeTracker.TrackingType.Firebase);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the session's background flag when this screen is destroyed.
        UserSession appSession = INGApplication.getInstance().appSession;
        if(appSession.isBackground){
            appSession.isBackground = false;
        }
    }

    private void forceShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // This only shows the soft keyboard, for the focused view; periodContainer is used when
        // nothing has focus because it is always bound.
        View focused = getCurrentFocus();
        imm.showSoftInput(focused != null ? focused : periodContainer, InputMethodManager.SHOW_FORCED);
    }

    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard through the window that holds periodContainer; used when all
        // PINs are entered.
        imm.toggleSoftInputFromWindow(periodContainer.getApplicationWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    private void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; it asks whether to leave, and leaving means
        // logging out.
        showLeaveDialog();
    }

    private void showLeaveDialog() {
        AlertDialog alertDialog = createAlertDialog(this.getString(R.string.popup_warning_title),
                this.getString(R.string.leave_screen_warning),
                this.getString(R.string.popup_logout_ok_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Confirming ends the session and restarts at the splash screen in a fresh
                        // task, so no earlier screen stays on the back stack.
                        INGApplication.getInstance().appSession.logout();
                        Intent intent = new Intent(LoginChangePasswordActivity.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, this.getString(R.string.popup_logout_cancel_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, false);
        alertDialog.show();
    }

    @Override
    public void onPasswordReset() {
        // The success screen is opened only after this screen has been blurred; that screen later
        // applies the blurred background with BlurBackground.applyBackground.
        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                Intent newIntent = new Intent(LoginChangePasswordActivity.this, LoginChangePasswordSuccessActivity.class);
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                if(fromFavourite){
                    newIntent.putExtra("ARG_PARAM_FROM_FAVOURITE", true);
                }
                else if(fromQr){
                    newIntent.putExtra("ARG_PARAM_FROM_QR", true);
                }
                // USER_PASS_EXPIRED makes the success screen hide its close button and lets it
                // mark an enabled pattern lock as expired.
                newIntent.putExtra("EXTRA_CHANGE_TYPE", LoginChangePasswordSuccessActivity.ChangeType.USER_PASS_EXPIRED);
                startActivity(newIntent);
                finish();
                trackAdobeState("password_change_success", AdobeTracker.TrackingType.Firebase);
            }
        });
    }

    @Override
    public void showPasswordPeriod(GetPasswordPeriodResponse passwordPeriodResponseList) {
        periodOptions = new ArrayList<>();
        periodOptions.add(getResources().getString(R.string.change_pass_period_one_month));
        periodOptions.add(getResources().getString(R.string.change_pass_period_two_month));
        periodOptions.add(getResources().getString(R.string.change_pass_period_three_month));

        // Maps the server's period onto a picker index: 45 gives 0, 60 gives 1, 90 gives 2, and
        // any other value, such as 30, falls back to index 2.
        int currentPeriod = passwordPeriodResponseList.getUserPasswordPeriod();
        switch (currentPeriod) {
            case 45:
                selectedPeriodIndex = 0;
                break;
            case 60:
                selectedPeriodIndex = 1;
                break;
            case 90:
                selectedPeriodIndex = 2;
                break;
            default:
                selectedPeriodIndex = 2;
        }

        // The labels must be built first, since the index points into them.
        periodValueView.setText(periodOptions.get(selectedPeriodIndex).toString());

        if(fromQr){
            INGApplication.getInstance().appSession.setSessionToken(null);
        }
    }

    @Override
    public void showWaitingDialog() {
        this.showWaitingDialog(R.string.please_wait);
    }

    @Override
    public void dismissWaitingDialog() {
        this.dismissProgressDialog();
    }

    @Override
    public void showPassword(String currentPass) {
        // A callback can arrive after the activity has started finishing, when a dialog could no
        // longer be attached, so nothing is shown.
        if(isFinishing()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message is the string the presenter passes in. The positive and negative buttons
        // route the same way: StartActivationActivity when crypto is not ready or remember-me is
        // off, otherwise LoginRememberMeActivity, after which this screen finishes.
        builder.setTitle(R.string.popup_warning_title).setMessage(currentPass).setPositiveButton(R.string.popup_success_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent;
                UserSession appSession = INGApplication.getInstance().appSession;
                if (!appSession.isCryptoReady || !INGApplication.getInstance().storage.isRememberMe()) {
                    intent = new Intent(LoginChangePasswordActivity.this, StartActivationActivity.class);
                } else {
                    intent = new Intent(LoginChangePasswordActivity.this, LoginRememberMeActivity.class);
                }
                startActivity(intent);
                LoginChangePasswordActivity.this.finish();
            }
        }).setNeutralButton(R.string.popup_not_interested, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The neutral button keeps this screen open and only shows a second prompt built
                // by AmountFormatter2.
                AmountFormatter2.showDialPrompt(LoginChangePasswordActivity.this, LoginChangePasswordActivity.this.getString(R.string.popup_warning_title),
                        LoginChangePasswordActivity.this.getString(R.string.login_screen_info), LoginChangePasswordActivity.this.getString(R.string.popup_success_ok));
            }
        }).setNegativeButton(R.string.require_pin, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent;
                UserSession appSession = INGApplication.getInstance().appSession;
                if (!appSession.isCryptoReady || !INGApplication.getInstance().storage.isRememberMe()) {
                    intent = new Intent(LoginChangePasswordActivity.this, StartActivationActivity.class);
                } else {
                    intent = new Intent(LoginChangePasswordActivity.this, LoginRememberMeActivity.class);
                }
                startActivity(intent);
                LoginChangePasswordActivity.this.finish();
            }
        }).create();
        builder.show();
    }

    @Override
    public void onError(INGError ingError) {
        // tracking
        AdobeTracker.trackMessageEvent("password_change",
                ingError.getMessage() != null ? ingError.getMessage() : "",
                ingError.getErrorCode(),
                AdobeTracker.TrackingType.Firebase);

        showErrorMessage(ingError, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Once the error is dismissed all three fields are emptied for a fresh attempt.
                LoginChangePasswordActivity.this.clearPins();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Settings is left to the base class; home closes the screen directly, without the
            // leave prompt that back shows; every other item, handled or not, is reported as
            // consumed.
            case R.id.action_settings:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                finish();
                break;
            case R.id.action_leave:
                showLeaveDialog();
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.leave_menu, menu);
        return true;
    }

    private void updateSubmitState() {
        // Submit is enabled only when every field holds exactly six characters, and reaching that
        // state also toggles the keyboard; any shorter field greys the button out.
        if (currentPinView.getEditText().getText().toString().length() == 6 &&
                newPinView.getEditText().getText().toString().length() == 6 &&
                confirmPinView.getEditText().getText().toString().length() == 6) {

            toggleKeyboard();
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.ing_solid_orange));
            submitButton.setEnabled(true);
        }
        else {
            submitButton.setTextColor(ContextCompat.getColor(this, R.color.ing_grey));
            submitButton.setEnabled(false);
        }
    }

    /**
     * Returns false, after clearing the checked field, showing a toast and sending a tracking
     * event, on the first rule broken: the literal 123123, a mismatch once both new and
     * confirmation hold six digits, three equal digits in a row, or four consecutive ascending or
     * descending digits. Needs at least six characters, since the loop reads up to index 5; the
     * callers run it only when six are reached.
     */
    private Boolean validatePin(PinView pinView) {
        if (pinView.getEditText().getText().toString().equals("123123")) {
            showToast(this.getString(R.string.login_change_pass_repetition));
            pinView.getEditText().setText("");
            forceShowKeyboard();

            // tracking
            AdobeTracker.trackMessageEvent("password_change",
                    this.getString(R.string.login_change_pass_repetition),
                    "login_client_04",
                    AdobeTracker.TrackingType.Firebase);

            return false;
        } else if (confirmPinView.getEditText().getText().toString().length() == 6 &&
                newPinView.getEditText().getText().toString().length() == 6
                && !confirmPinView.getEditText().getText().toString().equals(newPinView.getEditText().getText().toString())) {
            pinView.getEditText().setText("");
            forceShowKeyboard();
            showToast(this.getString(R.string.password_not_equal));

            // tracking
            AdobeTracker.trackMessageEvent("password_change",
                    this.getString(R.string.password_not_equal),
                    "login_client_03",
                    AdobeTracker.TrackingType.Firebase);

            return false;
        } else {
            // Slides a four-digit window over positions 0-3, 1-4 and 2-5.
            for (int i = 0; i < 3; i++) {
                char d1 = pinView.getEditText().getText().charAt(i);
                char d2 = pinView.getEditText().getText().charAt(i + 1);
                char d3 = pinView.getEditText().getText().charAt(i + 2);
                char d4 = pinView.getEditText().getText().charAt(i + 3);
                // The triple test covers the three digits starting at i, and on the last pass also
                // positions 3-5, so every run of three is checked; for example 112223 fails at i =
                // 2 on 2,2,2.
                if (((d1 == d2) && (d2 == d3)) || ((i == 2) && (d2 == d3) && (d3 == d4))) { // same digit 3 times
                    showToast(this.getString(R.string.login_change_pass_repetition));
                    pinView.getEditText().setText("");
                    forceShowKeyboard();

                    // tracking
                    AdobeTracker.trackMessageEvent("password_change",
                            this.getString(R.string.login_change_pass_repetition),
                            "login_client_05",
                            AdobeTracker.TrackingType.Firebase);

                    return false;
                }
                // Digits are compared as chars, so adding 1 steps to the next digit character; for
                // example 904567 fails at i = 2 on 4,5,6,7, and 987612 fails at i = 0 on 9,8,7,6.
                if (((d4 == d3 + 1) && (d3 == d2 + 1) && (d2 == d1 + 1)) || // sequential digits up
                        ((d4 == d3 - 1) && (d3 == d2 - 1) && (d2 == d1 - 1))) { // sequential digits down
                    showToast(this.getString(R.string.login_change_pass_repetition));
                    pinView.getEditText().setText("");
                    forceShowKeyboard();

                    // tracking
                    AdobeTracker.trackMessageEvent("password_change",
                            this.getString(R.string.login_change_pass_repetition),
                            "login_client_06",
                            AdobeTracker.TrackingType.Firebase);

                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Resets all three PinViews after a server error.
     */
    private void clearPins() {
        currentPinView.setText("");
        newPinView.setText("");
        confirmPinView.setText("");
    }

}
