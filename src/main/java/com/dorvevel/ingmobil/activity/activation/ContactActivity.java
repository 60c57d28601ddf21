/*
 * Contact form that collects name, surname, email, identification number, mobile phone and a
 * message of up to 1000 characters into a CartingRequest, then sends it through PaymentHandler.
 * Each field's watcher writes its trimmed value into the request and calls updateSendButton, so
 * the request is the single state that decides whether Send is enabled. When the session is valid,
 * the phone and identification fields are prefilled from it. The phone field reports whether it is
 * fully filled through onTextFilledMax. The ActionMessageView callbacks either open the success
 * page or show a message dialog that can dial a number found in the text.
 */
package com.dorvevel.ingmobil.activity.activation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.customview.PhoneEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.carting.CartingRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.support.v7.app.ActionBar;
import unnamed.ActionMessageView;
import unnamed.AmountFormatter2;
import unnamed.GeneralSuccessPageModel;
import unnamed.PaymentHandler;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class ContactActivity extends BaseActivity implements ActionMessageView, PhoneEditText.TextFilledListener {

    /**
     * Mirrors the form: the watchers update it, updateSendButton reads it, and the forward button
     * sends it as it stands.
     */
    private CartingRequest request;
    private PaymentHandler requestSender;
    private UserSession userInfo;
    private TextView charCounter;
    private PhoneEditText phoneField;
    private IngEditText nameField;
    private IngEditText surnameField;
    private IngEditText emailField;
    private IngEditText descriptionField;
    private IngEditText identificationField;
    /**
     * Always 1000 minus the current description length; the value is shown in charCounter.
     */
    private int remainingChars;
    private Typeface phoneTypeface;
    private SectionButtonsView buttonsView;

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.contact_us));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The session may be null; the prefill blocks below check for null before reading it.
        userInfo = INGApplication.getInstance().appSession;
        requestSender = new PaymentHandler(this);
        request = new CartingRequest();

        descriptionField = (IngEditText) findViewById(R.id.message_text_field);
        charCounter = (TextView) findViewById(R.id.char_counter);
        identificationField = (IngEditText) findViewById(R.id.identification_text_field);
        phoneField = (PhoneEditText) findViewById(R.id.phone_text_field);
        nameField = (IngEditText) findViewById(R.id.name_text_field);
        surnameField = (IngEditText) findViewById(R.id.surname_text_field);
        emailField = (IngEditText) findViewById(R.id.email_text_field);
        buttonsView = (SectionButtonsView) findViewById(R.id.buttons_view);
        buttonsView.setForwardText(getResources().getString(R.string.send).toString());
        // Send starts disabled, and only updateSendButton switches it to enabled.
        buttonsView.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);

        // Registers this activity so onTextFilledMax hears when the phone field becomes full or
        // stops being full.
        phoneField.setTextWatcherListener(this);
        // The typeface is kept in a field so the focus handler can restore it after clearing the
        // field.
        phoneTypeface = ViewUtils.getTypeface(this, 8);
        phoneField.setTypeface(phoneTypeface);
        phoneField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText editText = (EditText) v;
                    // On losing focus, a field that is empty or holds only the "(5  )" mask prefix
                    // is reset. The running and init flags and the typeface are restored, then the
                    // text is emptied, and the return skips the touch handling below.
                    if ((editText.getText().length() == 0) || editText.getText().toString().trim().equals("(5  )")) {
                        // clear the field
                        phoneField.setRunning(false);
                        phoneField.setInit(false);
                        phoneField.setTypeface(phoneTypeface);
                        phoneField.setText("");
                        return;
                    }
                }
                // Because of the earlier return, this runs only when the field is uninitialized
                // and empty while gaining focus, and it starts the field's touch handling without
                // a MotionEvent.
                if (!phoneField.initialized && ((EditText) v).getText().length() == 0) {
                    phoneField.handleTouch(v, null, ContactActivity.this);
                }

            }
        });
        phoneField.disableSelection();
        phoneField.setHint(R.string.phone_number_hint);
        phoneField.setPattern(getString(R.string.phone_number));
        // The prefilled phone comes from the session's encryptedCustomerNo field.
        String phone = userInfo != null ? userInfo.encryptedCustomerNo : null;
        if (userInfo != null) {
            if (userInfo.isSessionValid && !TextUtils.isEmpty(phone)) {
                // Joining the two substrings gives back the original string; substring(0, 3) needs
                // at least three characters.
                String phoneNum = phone.substring(0, 3) + phone.substring(3, phone.length());
                // Only the displayed text uses the parenthesized format; the request receives the
                // raw value on the next lines.
                phoneNum = AmountFormatter2.formatPhoneNumber(phoneNum, AmountFormatter2.PhoneFormat.PARENTHESIZED);
                phoneField.setText(phoneNum);
                request.setMobilePhone(phone);
            }
        }

        buttonsView.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
			@Override
			public final void onForwardClicked() {
				// Sends the request exactly as the watchers have built it.
				requestSender.sendContactRequest(request);
			}

			@Override
			public final void onPreviousClicked() {
			}
		});

        if (userInfo != null) {
            // The identification watcher is added only further down, so this setText does not
            // reach the request; the request is therefore set directly on the next lines.
            if (userInfo.isSessionValid && !TextUtils.isEmpty(userInfo.decryptedPhone)) {
                String phone2 = userInfo.decryptedPhone;
                identificationField.setText(phone2);
                request.setIdentificationId(phone2.trim());
            }
        }

        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                request.setName(text.toString().trim());
                updateSendButton();
            }
        });

        surnameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                request.setSurname(text.toString().trim());
                updateSendButton();
            }
        });

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // matches() tests the whole untrimmed text, so trailing whitespace fails the
                // pattern. An invalid address stores an empty email, which updateSendButton treats
                // as missing.
                if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                    request.setEmail(text.toString().trim());
                } else {
                    request.setEmail("");
                }
                updateSendButton();
            }
        });

        identificationField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                request.setIdentificationId(text.toString().trim());
                updateSendButton();
            }
        });

        // This limit must agree with the 1000 used by the counter below.
        descriptionField.setMaxLength(1000);
        descriptionField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Computed from the field's current text, so 250 typed characters show 750.
                remainingChars = 1000 - descriptionField.getText().length();
                charCounter.setText("" + remainingChars);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                request.setIssueDescription(s.toString().trim());
                updateSendButton();
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSubmitMessage() {
        String message = getResources().getString(R.string.success_contact);

        SuccessMessage successMessage = new SuccessMessage(message, null, null, null);
        GeneralSuccessPageModel successModel = null;
        // Only the second button's target depends on the session: a valid session leads to
        // LoginRememberMeActivity, otherwise to StartActivationActivity. The first button points
        // back to this form.
        if (userInfo.isSessionValid) {
            successModel = new GeneralSuccessPageModel(null, R.drawable.icon_success, successMessage, new SuccessPageButton(
                    getString(R.string.transactions),
                    ContactActivity.class.getName()), new SuccessPageButton(getString(R.string.main_page),
                    LoginRememberMeActivity.class.getName()),
                    true);
        } else {
            successModel = new GeneralSuccessPageModel(null, R.drawable.icon_success, successMessage, new SuccessPageButton(
                    getString(R.string.transactions),
                    ContactActivity.class.getName()), new SuccessPageButton(getString(R.string.main_page),
                    StartActivationActivity.class.getName()),
                    true);
        }
        Intent intent = new Intent(this, GeneralSuccessPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The success page receives the prepared GeneralSuccessPageModel under "successPageModel".
        intent.putExtra("returnToPreviousPage", true);
        intent.putExtra("successPageModel", successModel);
        startActivity(intent);
        // Removes this form from the back stack once the success page is started.
        finish();
    }

    @Override
    public final void showActionMessage(final String message) {
        String number = "";
        String msg = message;
        // Matches one or more adjacent ##digits## groups. "Call ##123## now" gives the number
        // "123" and the message "Call 123 now"; "##12####34##" gives "1234".
        Pattern pattern = Pattern.compile("(?:##\\d+##)+");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            number = matcher.group(0).replaceAll("##", "");
            msg = message.replaceAll("##", "");
        }
        
        // A final copy is needed so the anonymous listener can capture it; it stays empty when
        // nothing matched.
        final String dialNumber = number;
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.message)
				.setMessage(msg)
				.setPositiveButton(getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + dialNumber));
                                startActivity(callIntent);
                            }
                        })
				.setNeutralButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								dialog.dismiss();
							}
						}).create();
        builder.show();
    }

    /**
     * Send is enabled only when all six request values are non-empty and the identification passes
     * isValidIdentityNumber. An invalid email or a phone number that is not full is stored as
     * empty, so either one keeps Send disabled.
     */
    private void updateSendButton() {
        if (!TextUtils.isEmpty(request.getEmail()) && !TextUtils.isEmpty(request.getName())
                && !TextUtils.isEmpty(request.getSurname())
                && !TextUtils.isEmpty(request.getIdentificationId()) && AmountFormatter2.isValidIdentityNumber(request.getIdentificationId())
                && !TextUtils.isEmpty(request.getMobilePhone())
                && !TextUtils.isEmpty(request.getIssueDescription())) {
            buttonsView.setState(SectionButtonsView.ButtonState.FORWARD_ENABLED);
        } else {
            buttonsView.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_contact;
    }

    @Override
    public void onTextFilledMax(Boolean isFilled) {
        if (isFilled) {
            // Keeps only the digits, so a formatted "(532) 123 45 67" is stored as "5321234567".
            request.setMobilePhone(phoneField.getText().toString().replaceAll("[^0-9]", ""));
        } else {
            request.setMobilePhone("");
        }
        updateSendButton();
    }

}
