/*
 * Drives the same help password flow as a stepped form. onReady opens the first step with customer
 * number, identity number and phone fields, and onStepSubmit passes those to
 * InstantPasswordService.startInstantPassword with this presenter as callback. onStepCompleted
 * stores the session values and opens the verification step with a two-character maiden-name field
 * and a four-digit SMS PIN. Submitting that step sends the stored values and the entered
 * characters to confirmInstantPassword, and onUserIdReceived opens the success screen and finishes
 * the form view. phoneNumber and the session fields live in the presenter between steps, so the
 * verification submit must follow onStepCompleted.
 */
package com.dorvevel.ingmobil.activity.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPhoneEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPinView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.networking.model.common.Card;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import unnamed.FormPresenterCallback;
import unnamed.FormStepListener;
import unnamed.InstantPasswordService;

public class HelpPasswordPresenter extends NSteppedFormPresenter implements FormPresenterCallback, FormStepListener, Serializable {

    /**
     * These tags name the two steps and their components; onStepSubmit matches on them to tell
     * steps and fields apart.
     */
    private static String tagHelpPassword = "TAG_HELP_PASSWORD";
    private static String tagPhone = "TAG_PHONE";
    private static String tagCustomerNo = "TAG_CUSTOMER_NO";
    private static String tagTckn = "TAG_TCKN";
    private static String tagMotherMaiden = "TAG_MOTHER_MAIDEN";
    private static String tagSmsPin = "TAG_SMS_PIN";
    private static String tagPinVerification = "TAG_PIN_VERIFICATION";
    /**
     * Set in onCreate and read by onReady, onStepCompleted, getTitle and onUserIdReceived, so
     * onCreate must run first.
     */
    private Context context;

    public HelpPasswordPresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle intentExtras) {
        this.context = context;
    }

    @Override
    public void onReady() {
        LinkedList<FormComponentAdapter> highLightForms = new LinkedList<>();
        ComponentEditText customerNoComponent = new ComponentEditText(tagCustomerNo, context.getString(R.string.help_password_customer_no), "");
        customerNoComponent.leftImage(R.drawable.ic_clear_phone);
        customerNoComponent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The customer number must be 1 to 10 characters, so it always fits the long it is read into.
        customerNoComponent.setInputValidator(new ValidatorStringLength(10, 1));
        highLightForms.add(customerNoComponent);
        ComponentEditText tcknComponent = new ComponentEditText(tagTckn, context.getString(R.string.help_password_identity_no), "");
        tcknComponent.leftImage(R.drawable.ic_identity);
        tcknComponent.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The identity number must be exactly 11 characters.
        tcknComponent.setInputValidator(new ValidatorStringLength(11, 11));
        highLightForms.add(tcknComponent);
        ComponentPhoneEditText phoneNumberComponent = new ComponentPhoneEditText(tagPhone);
        phoneNumberComponent.setPhoneImageVisibility(true);
        // The phone value must be exactly 15 characters as the component holds it.
        phoneNumberComponent.setInputValidator(new ValidatorStringLength(15, 15));
        highLightForms.add(phoneNumberComponent);
        // The first step gets no previous button, only continue.
        FormFragment fragment = FormFragment.newInstance(tagHelpPassword, highLightForms, null, FormFragment.SectionButton.continueButton());
        this.getFormView().openStep(tagHelpPassword, fragment);
    }

    /**
     * Written in the first step and reused by the verification submit, which has no phone field of
     * its own.
     */
    private String phoneNumber;

    @Override
    public void onStepSubmit(String step, LinkedList<FormComponentAdapter> highLightForms, Bundle intentExtras) {
        if (step.equals(tagHelpPassword)) {
            long custNo = 0;
            String tckn = "";
            // Fields are matched by tag, so their order does not matter. A tag that is not found
            // leaves its default of 0, "" or the earlier phoneNumber.
            for (FormComponentAdapter item : highLightForms) {
                if (item.getTag().equals(tagCustomerNo)) {
                    // The length validator keeps an empty or overlong entry from reaching this.
                    custNo = Long.valueOf((String) item.getValue());
                } else if (item.getTag().equals(tagTckn)) {
                    tckn = (String) item.getValue();
                } else if (item.getTag().equals(tagPhone)) {
                    // The phone is read through getPhoneNumber rather than getValue.
                    phoneNumber = ((ComponentPhoneEditText) item).getPhoneNumber();
                }
            }
            new InstantPasswordService().startInstantPassword(null, phoneNumber, tckn, custNo, this);
        } else if (step.equals(tagPinVerification)) {
            String mmn1 = "";
            String mmn2 = "";
            String sms = "";
            for (FormComponentAdapter item : highLightForms) {
                if (item.getTag().equals(tagMotherMaiden)) {
                    // The validator on this component requires exactly two characters, so
                    // charAt(1) has a character to read.
                    mmn1 = new String(new char[]{item.getValue().toString().charAt(0)});
                    mmn2 = new String(new char[]{item.getValue().toString().charAt(1)});
                } else if (item.getTag().equals(tagSmsPin)) {
                    sms = (String) item.getValue();
                }
            }
            int mmn1Id;
            int mmn2Id;
            // Uses the same fallback as the activity: the first two offsets if at least two exist,
            // else 0 and 1.
            if (pinOffsets.size() > 1) {
                mmn1Id = pinOffsets.get(0);
                mmn2Id = pinOffsets.get(1);
            } else {
                mmn1Id = 0;
                mmn2Id = 1;
            }
            new InstantPasswordService().confirmInstantPassword(card, cardIndex, productIndex, phoneNumber, sms, sessionToken, mmn1Id, mmn2Id, mmn1, mmn2,
                    firstTime, sessionType, timeout, this);
        }
    }

    /**
     * The fields from here to timeout are filled by onStepCompleted and passed unchanged to
     * confirmInstantPassword.
     */
    private boolean firstTime;
    private String sessionToken;
    private int sessionType;
    private List<Integer> pinOffsets;
    private Card card;
    private int cardIndex;
    private int productIndex;
    private long timeout;

    @Override
    public final void onStepCompleted(Card card, int cardIndex, int productIndex, boolean firstTime, String sessionToken, int sessionType, List<Integer> pinOffsets, long timeout) {
        this.firstTime = firstTime;
        this.sessionToken = sessionToken;
        this.sessionType = sessionType;
        this.pinOffsets = pinOffsets;
        this.card = card;
        this.cardIndex = cardIndex;
        this.productIndex = productIndex;
        this.timeout = timeout;

        LinkedList<FormComponentAdapter> highLightForms = new LinkedList<>();
        ComponentPinView mmnComp = new ComponentPinView(tagMotherMaiden);
        mmnComp.setInputValidator(new ValidatorStringLength(2, 2));
        mmnComp.setMinLength(2);
        mmnComp.setMaxLength(2);
        mmnComp.setInputType(InputType.TYPE_CLASS_TEXT);
        // The hint appears only with at least two offsets. With fewer, no position hint is shown,
        // although positions 0 and 1 are still sent.
        if (pinOffsets.size() > 1) {
            mmnComp.setHint(context.getString(R.string.help_password_name_chars_hint, pinOffsets.get(0), pinOffsets.get(1)));
        }
        highLightForms.add(mmnComp);
        ComponentPinView pinComp = new ComponentPinView(tagSmsPin);
        pinComp.setInputValidator(new ValidatorStringLength(4, 4));
        pinComp.setMinLength(4);
        pinComp.setMaxLength(4);
        pinComp.setHint(context.getString(R.string.sms_pin_hint));
        // 240 * 1000 = 240000 ms, that is, four minutes of PIN waiting time.
        pinComp.setWaitingTime(240 * 1000);
        highLightForms.add(pinComp);
        // This step adds a previous button so the user can go back to the first step.
        FormFragment fragment = FormFragment.newInstance(tagPinVerification, highLightForms, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.continueButton());
        this.getFormView().openStep(tagPinVerification, fragment);
    }

    @Override
    public void onStepCancel(String step) {

    }

    @Override
    public String getTitle() {
        // The title is always the first-time text, whichever path opened the form.
        return context.getString(R.string.help_password_first_time_title);
    }

    @Override
    public final void onUserIdReceived(String userId) {
        // pass_type 1 makes the success screen show the user id layout.
        Intent intent = new Intent(context, HelpPasswordSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("user_id", userId);
        intent.putExtra("pass_type", 1);
        context.startActivity(intent);
        // The form view is finished after the success screen starts, so back does not return to
        // it.
        this.getFormView().finish();
    }
}
