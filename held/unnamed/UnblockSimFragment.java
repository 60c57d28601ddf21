/*
 * Collects a card number, a mobile phone number and a four-digit PIN, then sends a password
 * request built from them. onCreateView finds the views and wires all listeners, and focus
 * listeners swap a tappable hint line with the masked card field, so the card field shows only
 * while focused or filled. submit only moves focus to the first incomplete field, and
 * updateSubmitState enables the bottom button when every length minimum holds. The button click
 * encrypts the PIN and hands the request to the presenter made in onCreate, which reports back
 * through the three set...Value methods, the waiting dialog and onError.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardPresenter;
import com.dorvevel.ingmobil.activity.map.MapActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.MaskedCardView;
import com.dorvevel.ingmobil.customview.PhoneEditText;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;

/**
 * The host activity must implement HelpPasswordListener, or onAttach fails.
 */
public final class UnblockSimFragment extends BaseFragment implements ThreeFieldView, PhoneEditText.TextFilledListener {
    
    PhoneEditText phoneEdit;
    
    TextView hintText;
    
    TextView phoneLabel;
    
    PinView pinView;
    
    MaskedCardView cardView;
    
    /**
     * Created in onCreate with this fragment as its view, so it exists before any view callback;
     * the submit click reads its service field directly.
     */
    InstantPasswordEntryPresenter presenter;
    
    private HelpPasswordListener listener;
    
    private LinearLayout corpLayout;
    
    Typeface typeface;
    
    private Typeface boldTypeface;
    
    private LinearLayout container;
    
    private TextView infoText;
    
    private ImageView infoIcon;
    
    private LinearLayout submitButton;
    
    /**
     * Set true by a delete-key press on the card field and false by any other key event there;
     * onSecondaryAction checks it so a backspace does not move focus through submit.
     */
    boolean deleting;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new InstantPasswordEntryPresenter(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // When not authorized the base view is returned bare: none of the lookups or listeners
        // below run, so the view fields stay null.
        if (!isAuthorized()) {
            return view;
        }
        this.container = (LinearLayout) view.findViewById(R.id.corporate_container);
        cardView = view.findViewById(R.id.maskedcard_card);
        phoneEdit = view.findViewById(R.id.phoneedit_phone);
        phoneLabel = view.findViewById(R.id.phone_label);
        // Each section reuses the same header ids, so the PIN view and the three header icons are
        // looked up inside their own section container (card, phone, password) rather than from
        // the root.
        pinView = view.findViewById(R.id.corpay_password).findViewById(R.id.pinview_pinview);
        ((ImageView) view.findViewById(R.id.layout_card).findViewById(R.id.corporate_header_icon)).setImageResource(R.drawable.header_card);
        ((ImageView) view.findViewById(R.id.layout_gsm).findViewById(R.id.corporate_header_icon)).setImageResource(R.drawable.header_sim);
        ((ImageView) view.findViewById(R.id.corpay_password).findViewById(R.id.corporate_header_icon)).setImageResource(R.drawable.header_lock);
        hintText = view.findViewById(R.id.layout_card).findViewById(R.id.corporate_header_text);
        infoText = view.findViewById(R.id.corporate_simunblock_pwd_info_text);
        infoIcon = view.findViewById(R.id.corporate_info_icon);
        submitButton = view.findViewById(R.id.bottom_button);
        corpLayout = view.findViewById(R.id.bottom_button_layout);
        if (isCorpUser()) {
            corpLayout.setVisibility(View.GONE);
        }
        updateSubmitState();
        // The button starts disabled whatever updateSubmitState just computed.
        submitButton.setEnabled(false);
        // The card field starts hidden behind the hint line; the hint is made focusable and
        // clickable so a tap gives it focus and fires the swap below.
        cardView.setVisibility(View.INVISIBLE);
        hintText.setText(R.string.text_19532);
        hintText.setFocusable(true);
        hintText.setClickable(true);
        hintText.setFocusableInTouchMode(true);
        // Gaining focus on the hint opens the keyboard, shows the card field in its place and
        // calls requestLastFocus on it.
        hintText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AmountFormatter2.showKeyboard(getActivity());
                    cardView.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.INVISIBLE);
                    cardView.requestLastFocus();
                }
            }
        });
        cardView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View v, boolean hasFocus) {
                // Swaps back only when the card field loses focus while still empty; a partly
                // typed number stays visible.
                if (!hasFocus && cardView.getText().length() == 0) {
                    hintText.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // onPrimaryAction re-checks the button; onSecondaryAction advances focus through submit
        // unless the last key was a delete.
        cardView.setListener(new MaskedCardInputListener() {
            public final void onPrimaryAction() {
                updateSubmitState();
            }
            
            public final void onSecondaryAction() {
                if (!deleting) {
                    submit();
                }
            }
        });
        cardView.setOnKeyListener(new View.OnKeyListener() {
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleting = true;
                } else {
                    deleting = false;
                }
                // Returning false leaves the key event to the card field itself; this listener
                // only records whether it was a delete press.
                return false;
            }
        });
        
        // The regular typeface is reapplied below whenever the phone field is reset.
        typeface = (ViewUtils.getTypeface(getActivity(), 8));
        boldTypeface = (ViewUtils.getTypeface(getActivity(), 9));
        phoneEdit.setTypeface(typeface);
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean hasFocus) {
                // Losing focus while empty, or while the trimmed text equals "(5  )", resets the
                // phone field: running and init off, regular typeface, text cleared, label hidden.
                // Every other case, including leaving with digits typed, shows the label.
                if (!hasFocus && (((EditText) view).getText().length() == 0 || ((EditText) view).getText().toString().trim().equals("(5  )"))) {
                    phoneEdit.setRunning(false);
                    phoneEdit.setInit(false);
                    phoneEdit.setTypeface(typeface);
                    phoneEdit.setText("");
                    phoneLabel.setVisibility(View.GONE);
                } else {
                    // On entry into an empty field that is not yet initialized, handleTouch is
                    // called as if it were touched, with no motion event.
                    if (!phoneEdit.initialized && ((EditText) view).getText().length() == 0) {
                        phoneEdit.handleTouch(view, null, getContext());
                    }
                    phoneLabel.setVisibility(View.VISIBLE);
                    // Moving to the phone field also puts the hint back over the card field if no
                    // card digits were typed; the PIN view does the same below.
                    if (cardView.getText().length() == 0) {
                        hintText.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        
        phoneEdit.init();
        phoneEdit.setHint(R.string.text_20335);
        // Registering this fragment makes phoneEdit call onTextFilledMax when the number is full.
        phoneEdit.setTextWatcherListener(this);
        phoneEdit.setPattern(getString(R.string.phone_mask_gsm));
        
        pinView.initPins(4, getActivity().getLayoutInflater());
        pinView.setMinFilledLength(1);
        pinView.setHint(R.string.text_19535);
        pinView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && cardView.getText().length() == 0) {
                    hintText.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The watcher is given 4, matching the four pins: each text change re-checks the button
        // and reaching the length moves focus through submit.
        pinView.getEditText().addTextChangedListener(new EditTextWatcher(new EditTextWatcher.TextCallback() {
            public final void onTextUpdated(String text) {
                updateSubmitState();
            }
            
            public final void onLengthReached() {
                submit();
            }
        }, 4));
        
        submitButton.setOnClickListener(new View.OnClickListener() {
    
            public final void onClick(View view) {
                String phoneNumber = phoneEdit.getText().toString();
                String encryptedPin;
                try {
                    // The PIN is encrypted before anything is sent; if encryption or the request
                    // call throws, the exception is only printed and the click ends there.
                    encryptedPin = INGApplication.getInstance().crypt.encrypt(pinView.getEditText().getText().toString());
                    InstantPasswordEntryPresenter entryPresenter = presenter;
                    String cardNumber = cardView.getText();
                    entryPresenter.service.requestPassword(cardNumber, phoneNumber, null, 0L, new PasswordRequestCallback(entryPresenter, phoneNumber, encryptedPin));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        try {
            listener = (HelpPasswordListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHelpPasswordFragmentListener");
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // setFirstValue reads this listener, so it is set only between attach and detach.
        listener = null;
    }
    
    /**
     * Sends nothing: focuses the first field below its minimum (card under 10 characters, trimmed
     * phone under 15, PIN under 4); once all pass, hides the keyboard and parks focus on the
     * container. Example: full card and phone with a 3-digit PIN focuses the PIN view.
     */
    final void submit() {
        if (cardView.getText().length() < 10) {
            cardView.requestFocus();
        } else if (phoneEdit.getText().toString().trim().length() < 15) {
            phoneEdit.requestFocus();
        } else if (pinView.getEditText().getText().toString().length() < 4) {
            pinView.requestFocus();
        } else {
            AmountFormatter2.hideKeyboard(getActivity());
            container.requestFocus();
        }
    }
    
    final void updateSubmitState() {
        // Same minimums as submit except the phone length is untrimmed. Example: card 16, phone
        // 15, PIN 4 enables the button; any one short disables it.
        if (cardView.getText().length() < 10 || phoneEdit.getText().toString().length() < 15 || pinView.getEditText().getText().toString().length() < 4) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    @Override
    public void setFirstValue(String message) {
        listener.onHelpPassword(message);
    }

    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.text_19481);
    }

    @Override
    public void dismissWaitingDialog() {
        dismissProgressDialog();
    }

    /**
     * Warning dialog: the positive button closes it and opens a second alert, and the negative one
     * only closes it.
     */
    @Override
    public void setSecondValue(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.popup_warning_title)
                .setMessage(message).setPositiveButton(R.string.button_tamam, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                AmountFormatter2.showAlert(getActivity(), getString(R.string.popup_warning_title), getString(R.string.text_29868), getString(R.string.button_kapat));
            }
        }).setNegativeButton(R.string.button_kapat, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
        builder.show();
    }

    /**
     * Three-button warning: neutral opens the SIM unblock flow, negative closes and shows the
     * follow-up alert, positive opens the map.
     */
    @Override
    public void setThirdValue(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.popup_warning_title)
                .setMessage(message).setNeutralButton(R.string.text_19533, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
                if (getActivity() != null) {
                    // Corporate users get the stepped form with a theme and
                    // UnblockSimCardPresenter as extras, and others get UnblockSimCardActivity; a
                    // detached fragment skips navigation but still dismisses.
                    if (isCorpUser()) {
                        Intent intent = new Intent(getActivity(), NSteppedFormActivity.class);
                        intent.putExtra("theme", R.style.FinctionAppTheme_9);
                        intent.putExtra("presenterClass", UnblockSimCardPresenter.class);
                        startActivity(intent);
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), UnblockSimCardActivity.class));
                    }
                }
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.text_19534, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                AmountFormatter2.showAlert(getActivity(), getString(R.string.popup_warning_title), getString(R.string.text_29868), getString(R.string.button_kapat));
            }
        }).setPositiveButton(R.string.text_19479, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
                if (getActivity() != null) {
                    getActivity().startActivity(new Intent(getActivity(), MapActivity.class));
                }
                dialog.dismiss();
            }
        }).create();
        builder.show();
    }

    @Override
    public void onError(final INGError error) {
        // After the error dialog's button is clicked, only the PIN is cleared; card and phone keep
        // their text.
        showErrorMessage(error, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int id) {
                pinView.getEditText().setText("");
            }
        });
    }

    private void setSubmitEnabled(boolean b) {
        if (b) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * When the phone number is full, submit moves focus as usual and focus is then sent to the PIN
     * view regardless.
     */
    public void onTextFilledMax(Boolean b) {
        if (b) {
            submit();
            pinView.requestFocus();
        }
    }

    public interface HelpPasswordListener {
        void onHelpPassword(String message);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_corporate_simunblock;
    }

}
