/*
 * A screen for looking up, booking and cancelling a branch appointment, keyed by an 11-character
 * identity number typed into a text field. Each valid 11-character entry goes to
 * AppointmentPresenter, which answers through presenterCallback. The answer either fills the
 * container with a read-only detail form that offers cancellation, or with an input form of city,
 * branch, transaction type, date and time dropdowns. Submitting either form arrives in onSubmit
 * and is routed by its fragment tag. When no appointment exists, location tracking starts, and a
 * background thread waits for a location fix so the nearest branch can be preselected.
 */
package com.dorvevel.ingmobil.activity.siramatik;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AppointmentDetail;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.response.atm_branch.GetNearestBranchResponse;

import java.util.Date;
import java.util.LinkedList;

import unnamed.AdobeTracker;
import unnamed.AmountFormatter2;
import android.support.v7.app.ActionBar;
import android.support.v4.app.ActivityCompat;
import unnamed.AppointmentPresenter;
import unnamed.BaseFragment;
import unnamed.CityBranchDataProvider;
import unnamed.BranchDatesDataProvider;
import unnamed.BranchKeyValueOptionsProvider;
import unnamed.BranchTimesDataProvider;
import unnamed.CityWithBranchDataProvider;
import unnamed.SuccessMessage;
import unnamed.ErrorLogger;
import unnamed.BlurBackground;
import unnamed.OnBlurFinishedListener;
import unnamed.FormComponentResetHandler;
import unnamed.FadeSlideAnimationUtils;
import unnamed.LocationController;
import unnamed.LocationFix;
import unnamed.LocationServiceListener;
import unnamed.SuccessPageButton;
import unnamed.GeneralSuccessPageModel;

/**
 * Acts as the FormActionListener for both forms it builds, so onSubmit and onCancel receive the
 * events of whichever fragment currently sits in form_fragment_container.
 */
public class SiramatikActivity extends BaseActivity implements FormFragment.FormActionListener {

    /**
     * Receives every presenter result. Several methods here read activity fields, so their results
     * depend on what the activity has already stored: selectedBranch, selectedDate, selectedTime,
     * selectedTransaction, inputFragment and the dropdowns.
     */
    AppointmentPresenter.AppointmentView presenterCallback = new AppointmentPresenter.AppointmentView() {
        @Override
        public void showAppointmentCode(String appointmentCode) {
            // Runs after insertAppointment succeeds. The success page text is built from the
            // selected* fields that onSubmit stored before the confirm dialog, so those fields
            // must be set before this point.
            trackAdobeState("qmatic_add_success", AdobeTracker.TrackingType.Firebase);

            //randevu alındı
            Intent i = new Intent(getApplicationContext(), SiramatikSuccessActivity.class);
            // The placeholder string is filled in this order: branch name, transaction value, date
            // in DDMMYYYY form, then time value.
            i.putExtra("bodycontent", getString(R.string.randevu_alindi_place_holder,
                    selectedBranch.getBranchName(),
                    selectedTransaction.getValue(),
                    DateConverter.formatDateDDMMYYYY(selectedDate),
                    selectedTime.getValue()));
            i.putExtra("appointmentcode", appointmentCode);
            startActivity(i);
            finish();
        }

        @Override
        public void showAppointmentDetail(AppointmentDetail appointmentDetail) {
            try {
                // A lookup answer can arrive after the user has left the screen; returning here
                // stops a fragment transaction from running on a finishing activity.
                if (isFinishing())
                    return;
                // A non-null detail means an appointment already exists for the entered number, so
                // a read-only summary replaces the form. A null detail means there is none, so the
                // booking form is shown instead.
                if (appointmentDetail != null) {
                    //Randevu mevcut
                    SiramatikActivity.this.appointmentDetail = appointmentDetail;
                    LinkedList<FormComponentAdapter> components = new LinkedList<>();
                    ComponentSpaceSeparator spaceSeparator = new ComponentSpaceSeparator(20);
                    spaceSeparator.setShouldDrawSeparator(false);
                    components.add(spaceSeparator);
                    ComponentTextView textview = new ComponentTextView(getString(R.string.qmatic_page_after_search_text));
                    textview.setTextSize(20.3f);
                    textview.setTextTypeFace(R.string.FF_Dax_Medium);
                    textview.setTextColor(R.color.orange);
                    textview.setShouldDrawSeparator(false);
                    components.add(textview);
                    ComponentSpaceSeparator textviewSeparator = new ComponentSpaceSeparator(20);
                    components.add(textviewSeparator);
                    ComponentSimple city = new ComponentSimple(getString(R.string.sehir), appointmentDetail.getCity().getValue());
                    components.add(city);
                    // The branch is shown as its value and its key joined by a dash, so a value
                    // "Merkez" with key "123" reads "Merkez-123".
                    ComponentSimple branch = new ComponentSimple(getString(R.string.sube), appointmentDetail.getBranch().getValue() + "-" + appointmentDetail.getBranch().getKey());
                    components.add(branch);
                    ComponentSimple transactionType = new ComponentSimple(getString(R.string.islem_tipi), appointmentDetail.getTransaction().getValue());
                    components.add(transactionType);
                    ComponentSimple date = new ComponentSimple(getString(R.string.tarih), DateConverter.formatDateDDMMYYYY(appointmentDetail.getAppointmentDate()));
                    components.add(date);
                    ComponentSimple time = new ComponentSimple(getString(R.string.saat), appointmentDetail.getAppointmentTime().getValue());
                    components.add(time);
                    ComponentSimple appointmentCode = new ComponentSimple(getString(R.string.randevu_kodu), appointmentDetail.getAppointmentCode());
                    components.add(appointmentCode);
                    // The tag "detail_fragment" is what onSubmit matches to open the cancel
                    // dialog, so the two strings must stay identical.
                    detailFragment = FormFragment.newInstance("detail_fragment", components, null, new FormFragment.SectionButton(R.string.sube_uregine_git, false), R.drawable.bottom_btn_selector);
                    // commitAllowingStateLoss lets the swap happen even if this callback arrives
                    // after the activity state was saved, at the cost of the transaction possibly
                    // not surviving a restore.
                    getSupportFragmentManager().beginTransaction().replace(R.id.form_fragment_container, detailFragment).commitAllowingStateLoss();
                    FadeSlideAnimationUtils.fadeSlideIn(fragmentContainer);
                    // The tracking label depends on whether the field still holds the stored
                    // savedTckn value, for example from the remember-me prefill, or a different,
                    // typed number; the second case uses the "_manuel" label.
                    if (savedTckn != null && !savedTckn.isEmpty() && savedTckn.equals(tcknEditText.getText().toString())) {
                        trackAdobeState("qmatic_detail", AdobeTracker.TrackingType.Firebase);
                    } else {
                        trackAdobeState("qmatic_detail_manuel", AdobeTracker.TrackingType.Firebase);
                    }
                } else {
                    //randevu yok
                    //Randevu alma ekranına dön.
                    getSupportFragmentManager().beginTransaction().replace(R.id.form_fragment_container, inputFragment).commitAllowingStateLoss();
                    FadeSlideAnimationUtils.fadeSlideIn(fragmentContainer);
                    // Location tracking starts only on the booking path, since the nearest branch
                    // is used only to preselect the city and branch dropdowns of inputFragment.
                    startLocationTracking();
                    if (savedTckn != null && !savedTckn.isEmpty() && savedTckn.equals(tcknEditText.getText().toString())) {
                        trackAdobeState("qmatic_add", AdobeTracker.TrackingType.Firebase);
                    } else {
                        trackAdobeState("qmatic_add_manuel", AdobeTracker.TrackingType.Firebase);
                    }

                }
            } catch (Exception e) {
                // Any exception raised while building or showing the detail view is caught here
                // and discarded, so the screen simply stays as it was.
                e.getMessage();
            }
        }

        @Override
        public void onAppointmentDone() {
            trackAdobeState("qmatic_delete_success", AdobeTracker.TrackingType.Firebase);
            final String title = getString(R.string.qmatic_page_title);
            final String body = getString(R.string.appointment_cancelation_success_page_body);
            final String button = getString(R.string.tamam);
            // The blur finishes asynchronously, so the success page is started and this activity
            // finished only inside onFinished. The title, body and button strings are resolved
            // beforehand into finals for the inner class to capture.
            BlurBackground.getInstance().blur(SiramatikActivity.this, new OnBlurFinishedListener() {
                @Override
                public void onFinished() {
                    GeneralSuccessPageModel dialogModel = buildSuccessPageModel(title, body, null, button);
                    Intent i = new Intent(SiramatikActivity.this, GeneralSuccessPageActivity.class);
                    i.putExtra("successPageModel", dialogModel);
                    i.putExtra("returnToPreviousPage", true);
                    startActivity(i);
                    finish();
                }
            });
        }

        @Override
        public void showNearestBranch(GetNearestBranchResponse data) {
            // The nearest-branch answer is applied only if the input form and both dropdowns
            // exist. They are the instances most recently built by buildInputFragment, because
            // that method reassigns these fields each time it runs.
            if (inputFragment != null && cityDropSide != null && branchDropSide != null) {
                cityDropSide.setValue(data.getCity());
                branchDropSide.setValue(data.getBranch());
            }

        }

        @Override
        public void showWaitingDialog() {
            SiramatikActivity.this.showWaitingDialog();
        }

        @Override
        public void dismissWaitingDialog() {
            SiramatikActivity.this.dismissWaitingDialog();
        }

        @Override
        public void onError(INGError error) {

            // The error is tracked against adobeState, the last state recorded through the
            // one-argument trackAdobeState override.
            showErrorMessage(error, false);
            AdobeTracker.trackErrorResponse(adobeState, error);
        }
    };

    /**
     * Holds the most recent tracking state so that onError can report which step failed.
     */
    private String adobeState;

    private AppointmentDetail appointmentDetail = null;
    private ComponentDropSide<City> cityDropSide;
    private ComponentDropSide<BranchModel> branchDropSide;
    private IngEditText tcknEditText;
    private RelativeLayout fragmentContainer;
    /**
     * inputFragment is rebuilt whenever the identity number field leaves its 11-character length.
     * detailFragment is built new for each appointment found.
     */
    private BaseFragment inputFragment, detailFragment;
    /**
     * The selected* fields are filled in onSubmit before the confirm dialog appears. Both the
     * dialog's OK handler and showAppointmentCode read them, because those run later than
     * onSubmit's local variables exist.
     */
    private BranchModel selectedBranch;
    private Date selectedDate;
    private KeyValueModel selectedTime;
    private KeyValueModel selectedTransaction;

    /**
     * Taken from the session in onCreate. It both prefills the field when remember-me is on and
     * picks the manual or non-manual tracking labels.
     */
    private String savedTckn;
    private AppointmentPresenter appointmentPresenter;
    /**
     * Only one polling thread should run at a time. It is replaced only when null or no longer
     * alive, and it is interrupted in onDestroy.
     */
    private Thread locationThread;

    /**
     * Builds a success page model with a fixed info icon and a single OK button. The button, the
     * message and the remaining model arguments get null or false apart from title, body and
     * iconUrl.
     */
    public static GeneralSuccessPageModel buildSuccessPageModel(String title, String body, String iconUrl, String okButton) {
        SuccessPageButton okBtn = new SuccessPageButton(okButton, null);

        SuccessMessage message = new SuccessMessage(body,
                null,
                iconUrl,
                null);

        return new GeneralSuccessPageModel(title, R.drawable.info_toast_circle_icon,
                message, null, okBtn, false);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.qmatic_page_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // tcknEditText is used below, so it must already have been bound by initViews at this
        // point.
        savedTckn = INGApplication.getInstance().appSession.decryptedPhone;
        appointmentPresenter = new AppointmentPresenter(presenterCallback);
        inputFragment = buildInputFragment();
        // The input form is placed first so the container has content before any lookup result
        // replaces it.
        getSupportFragmentManager().beginTransaction().replace(R.id.form_fragment_container, inputFragment).commitAllowingStateLoss();

        // The listener is registered before the remember-me setText below, so that prefill fires
        // afterTextChanged and starts the lookup straight away.
        tcknEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lookup fires only at exactly 11 characters that pass isValidIdentityNumber. An
                // invalid 11-character value shows an info dialog whose OK button does nothing
                // more than close it.
                if (editable.toString().length() == 11) {

                    //tckn kimlik no algoritmasina uygun mu testi
                    if (AmountFormatter2.isValidIdentityNumber(editable.toString())) {

                        //servis cagir randevuyu bul
                        appointmentPresenter.getAppointmentDetail(editable.toString());
                    } else {
                        createAlertDialog(getString(R.string.info), getString(R.string.tckn_not_valid), getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }, true).show();

                    }


                } else {
                    // Any other length hides a visible form, so a stale detail or booking form
                    // never stays next to an incomplete number. Typing a 10th character after a
                    // shown result, for example, fades the container out.
                    if (fragmentContainer.getVisibility() == View.VISIBLE) {
                        FadeSlideAnimationUtils.fadeSlideOut(fragmentContainer, new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // A fresh input form is built once the fade ends, which also
                                // resets cityDropSide and branchDropSide to new, empty instances.
                                // It is not committed here; showAppointmentDetail commits it when
                                // needed.
                                inputFragment = buildInputFragment();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }
                }

            }
        });

        // Prefill happens only when a saved value exists and remember-me is on. Otherwise the
        // field stays empty and the empty-state event is tracked.
        if (savedTckn != null && !savedTckn.isEmpty() && INGApplication.getInstance().storage.isRememberMe()) {
            tcknEditText.setText(savedTckn);
        } else {
            trackAdobeState("qmatic_empty", AdobeTracker.TrackingType.Firebase);
        }

    }

    /**
     * Does nothing unless the location service is enabled and checkAndRequestPermission returns
     * true for fine location with request code 202. When a permission is granted later,
     * onRequestPermissionsResult calls this method again.
     */
    private void startLocationTracking() {
        LocationController.getInstance().init(this);
        if (LocationController.getInstance().isLocationServiceEnabled()) {
            // The listener is registered before startLocationUpdates, so the first service-state
            // change is not missed.
            if (checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 202)) {
                LocationController.getInstance().setLocationServiceListener(new LocationServiceListener() {
                    @Override
                    public void onLocationFound(LocationFix locationFix) {
                    }

                    @Override
                    public void onLocationChanged(LocationFix locationFix) {

                    }

                    @Override
                    public void onLocationServiceStateChanged(boolean enabled) {
                        // Only a service that turns on starts polling, and only when no earlier
                        // thread is still alive. This keeps repeated state changes from starting
                        // parallel pollers.
                        if (enabled && (locationThread == null || !locationThread.isAlive())) {
                            locationThread = new Thread(new Runnable() {
                                public void run() {
                                    // Poll once a second until a location is available.
                                    Location location = LocationController.getInstance().getLastLocation();
                                    // Polls getLastLocation once every 1000 ms until it returns a
                                    // location; there is no time limit. An interrupt, as sent from
                                    // onDestroy, ends the thread during the sleep.
                                    while (location == null) {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            return;
                                        } catch (Exception e) {
                                            // Exceptions other than an interrupt are logged, and
                                            // the loop goes on to the next poll.
                                            ErrorLogger.logError();
                                        }
                                        location = LocationController.getInstance().getLastLocation();
                                    }
                                    final Location currentLocation = location;
                                    // The presenter call is posted to the UI thread because the
                                    // thread itself must not drive the presenter callbacks that
                                    // update views. The location is copied into a final so the
                                    // Runnable can capture it.
                                    SiramatikActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            appointmentPresenter.getNearestBranch(currentLocation.getLatitude(), currentLocation.getLongitude());
                                        }
                                    });
                                }
                            });
                            locationThread.start();

                        }
                    }
                });
                LocationController.getInstance().startLocationUpdates();
            }
        }
    }

    @Override
    public void initViews() {
        tcknEditText = (IngEditText) findViewById(R.id.tckn);
        fragmentContainer = (RelativeLayout) findViewById(R.id.form_fragment_container);
    }

    @Override
    public int getContentView() {
        return R.layout.qmatic_layout;
    }

    /**
     * Builds the five-field booking form and, as a side effect, reassigns cityDropSide and
     * branchDropSide for showNearestBranch. Every dropdown uses ValidatorNotNull, so onSubmit can
     * expect a value in each one it reads.
     */
    private BaseFragment buildInputFragment() {
        LinkedList<FormComponentAdapter> components = new LinkedList<>();
        // This one handler is shared by the branch, transaction, date and time dropdowns, so a
        // change of scope upstream can clear the choices that depend on it.
        FormComponentResetHandler resetHandler = new FormComponentResetHandler();
        ComponentSpaceSeparator spaceSeparator = new ComponentSpaceSeparator(20);
        spaceSeparator.setShouldDrawSeparator(false);
        components.add(spaceSeparator);
        ComponentTextView textview = new ComponentTextView(getString(R.string.qmatic_page_after_search_text));
        textview.setTextSize(20.3f);
        textview.setTextTypeFace(R.string.FF_Dax_Medium);
        textview.setTextColor(R.color.orange);
        textview.setShouldDrawSeparator(false);
        components.add(textview);
        ComponentSpaceSeparator textviewSeparator = new ComponentSpaceSeparator(20);
        components.add(textviewSeparator);
        // The component tags given here ("branchCity", "branchBranch", "transactionType", "date",
        // "availableTimes") are the keys onSubmit switches on. Renaming one without the other
        // leaves that value null.
        cityDropSide = new ComponentDropSide<City>("branchCity", getString(R.string.sehir), getString(R.string.sehir), new CityWithBranchDataProvider());
        cityDropSide.setInputValidator(new ValidatorNotNull());
        cityDropSide.setIsSearchable(true);
        components.add(cityDropSide);
        // The branch list comes from CityBranchDataProvider.
        branchDropSide = new ComponentDropSide<BranchModel>("branchBranch", getString(R.string.sube), getString(R.string.sube), new CityBranchDataProvider());
        branchDropSide.setInputValidator(new ValidatorNotNull());
        branchDropSide.setScopeChangeHandler(resetHandler);
        branchDropSide.setIsSearchable(true);
        components.add(branchDropSide);
        final ComponentDropSide<KeyValueModel> transactionTypeDropSide = new ComponentDropSide<KeyValueModel>("transactionType",getString(R.string.islem_tipi),getString(R.string.islem_tipi),new BranchKeyValueOptionsProvider());
        transactionTypeDropSide.setInputValidator(new ValidatorNotNull());
        transactionTypeDropSide.setScopeChangeHandler(resetHandler);
        components.add(transactionTypeDropSide);
        final ComponentDropSide<Date> dateDropSide = new ComponentDropSide<Date>("date", getString(R.string.tarih),getString(R.string.tarih), new BranchDatesDataProvider());
        dateDropSide.setInputValidator(new ValidatorNotNull());
        dateDropSide.setScopeChangeHandler(resetHandler);
        components.add(dateDropSide);
        final ComponentDropSide<KeyValueModel> availableTimeDropSide = new ComponentDropSide<KeyValueModel>("availableTimes", getString(R.string.saat),getString(R.string.saat), new BranchTimesDataProvider());
        availableTimeDropSide.setInputValidator(new ValidatorNotNull());
        availableTimeDropSide.setScopeChangeHandler(resetHandler);
        components.add(availableTimeDropSide);
        // The tag "input_fragment" selects the booking branch in onSubmit.
        return FormFragment.newInstance("input_fragment", components, null, new FormFragment.SectionButton(R.string.sube_randevu_al, false), R.drawable.bottom_btn_selector);
    }

    @Override
    public void onSubmit(String tag, LinkedList<FormComponentAdapter> values, Bundle args) {
        // The fragment tag tells which form was submitted. The detail form's button cancels the
        // appointment shown, and the input form's button books a new one.
        if (tag.equals("detail_fragment")) {

            if (appointmentDetail != null) {
                AlertDialog.Builder builder = null;
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.info)
                        .setMessage(getString(R.string.appointment_cancel_dialog_message, appointmentDetail.getBranch().getValue(),
                                appointmentDetail.getTransaction(),
                                DateConverter.formatDateDDMMYYYY(appointmentDetail.getAppointmentDate()),
                                appointmentDetail.getAppointmentTime().getValue(),
                                appointmentDetail.getAppointmentCode()))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The cancel call needs the branch key as an int, so a key that
                                // does not parse as an integer throws NumberFormatException here.
                                // Success arrives in onAppointmentDone.
                                appointmentPresenter.cancelAppointment(Integer.parseInt(appointmentDetail.getBranch().getKey()),
                                        appointmentDetail.getAppointmentCode(),
                                        appointmentDetail.getAppointmentDate());
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).create();
                builder.show();


            }


        } else if (tag.equals("input_fragment")) {

            // Although named selectedCity, this holds the BranchModel read from the "branchBranch"
            // dropdown; the city dropdown's value is not read.
            BranchModel selectedCity = null;
            Date selectedDate = null;
            KeyValueModel selectedTime = null;
            KeyValueModel selectedTransactionType = null;

            // Each component's value is picked out by its tag. Components without a matching case,
            // such as separators and "branchCity", are skipped.
            for (FormComponentAdapter component : values) {
                switch (component.getTag()) {

                    case "transactionType":
                        selectedTransactionType = (KeyValueModel) component.getValue();
                        break;
                    case "date":
                        ComponentDropSide<Date> dateDropSide = (ComponentDropSide<Date>) component;
                        selectedDate = dateDropSide.getValue();
                        break;
                    case "availableTimes":
                        selectedTime = (KeyValueModel) component.getValue();
                        break;
                    case "branchBranch":
                        selectedCity = (BranchModel) component.getValue();
                        break;
                }
            }
            // The values are copied into fields because the dialog's OK handler and
            // showAppointmentCode run after this method returns.
            this.selectedBranch = selectedCity;
            this.selectedDate = selectedDate;
            this.selectedTime = selectedTime;
            this.selectedTransaction = selectedTransactionType;


            // The confirmation text is filled in this order: branch name, transaction value, date
            // in DDMMYYYY form, then time. The cancel button only closes the dialog.
            createAlertDialog(getString(R.string.info),
                    getString(R.string.randevu_onay_place_holder, selectedCity.getBranchName().toString(),
                            selectedTransactionType.getValue(),
                            DateConverter.formatDateDDMMYYYY(selectedDate),
                            selectedTime.getValue()),
                    getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The booking call sends the number currently in the text field
                            // together with the branch code and the stored selections. Success
                            // arrives in showAppointmentCode.
                            appointmentPresenter.insertAppointment(tcknEditText.getText().toString(),
                                    selectedBranch.getBranchCode(),
                                    SiramatikActivity.this.selectedDate,
                                    SiramatikActivity.this.selectedTime,
                                    selectedTransaction);
                        }
                    },
                    getString(R.string.vazgec),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }
                    , true).show();
        }

    }

    @Override
    public void onCancel(String tag) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every entry in the result is checked, whatever the request code. A denial only queries
        // whether to show a rationale. Each grant calls startLocationTracking again, so a result
        // granting two permissions would call it twice.
        for (int i = 0; i < permissions.length; i++) {
            final String permission = permissions[i];
            final int state = grantResults[i];
            if (state == PackageManager.PERMISSION_DENIED) {
                // A denial needs no further handling; the rationale state is only queried.
                ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            } else {
                startLocationTracking();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_siramatik, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Interrupting the thread ends its sleep loop, so it stops polling after the activity is
        // gone.
        if (locationThread != null) {
            locationThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void trackAdobeState(String state) {
        super.trackAdobeState(state);
        adobeState = state;
    }
}
