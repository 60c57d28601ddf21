/*
 * Collects a customer number, an 11-character tcnk value and a mobile phone number, and enables
 * forwarding only when all three pass a shared check. Three listeners repeat that check: customer
 * number of at least 5 characters, tcnk of exactly 11, and phoneComplete true. Each listener
 * switches the buttons between STATE_1 and STATE_3. Forwarding packs the three values into a
 * Bundle, reports it to the host's form listener if there is one, and asks the navigator, if set,
 * to move on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.customview.PhoneEditText;

public final class UnblockSimCardFormFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener, PhoneEditText.TextFilledListener {

    private PhoneEditText phoneEditText;
    private EditText customerNoEditText;
    private EditText tcnkEditText;
    private Typeface typeface;
    /**
     * Set only by the phone field's fill listener; the other two watchers only read it, so typing
     * in them cannot mark the phone as complete.
     */
    private boolean phoneComplete = false;
    /**
     * Taken from the host in onAttach when the host implements FormActionListener; otherwise it
     * stays null and submit and cancel are not reported.
     */
    private FormFragment.FormActionListener formActionListener;
    private SectionButtonsView buttonsView;
    /**
     * The navigator
     */
    public NavigationListener navigator;

    public static UnblockSimCardFormFragment newInstance(String tagName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TAG_UNBLOCK_SIM_CARD_FORM", tagName);
        UnblockSimCardFormFragment fragment = new UnblockSimCardFormFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.unblocksim_operation_form_frag;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FormFragment.FormActionListener) {
            formActionListener = (FormFragment.FormActionListener) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttonsView = (SectionButtonsView) view.findViewById(R.id.intrnt_wallet_btn_view_layout);
        buttonsView.setOnSectionButtonsListener(this);
        // Forwarding starts disabled in STATE_1 until the fields pass the check.
        buttonsView.setState(SectionButtonsView.ButtonState.STATE_1);
        phoneEditText = (PhoneEditText) view.findViewById(R.id.phone_no_edit_text);
        phoneEditText.setTextWatcherListener(this);
        typeface = ViewUtils.getTypeface(getContext(), 8);
        phoneEditText.setTypeface(typeface);
        phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText editText = (EditText) v;

                    // On losing focus, a field that is empty or holds only "(5  )" is cleared, its
                    // running and init flags are reset, and the handler returns.
                    if (editText.getText().length() == 0
                            || editText.getText().toString().trim().equals("(5  )")) {
                        phoneEditText.setRunning(false);
                        phoneEditText.setInit(false);
                        phoneEditText.setTypeface(typeface);
                        phoneEditText.setText("");
                        return;
                    }
                }
                // Otherwise, a field that is not yet initialised and still empty handles the focus
                // change as a touch.
                if (!phoneEditText.initialized && ((EditText) v).getText().length() == 0) {
                    phoneEditText.handleTouch(v, null, getContext());
                }
            }
        });
        phoneEditText.applyFilters();
        phoneEditText.setPattern(getString(R.string.phone_pattern_mobil));
        phoneEditText.setTextWatcherListener(new PhoneEditText.TextFilledListener() {
            @Override
            public void onTextFilledMax(Boolean x) {
                // This fill listener sets phoneComplete and reruns the shared check, so the
                // buttons react when the phone number is completed or broken again.
                phoneComplete = x;
                if (customerNoEditText.getText().length() >= 5
                        && tcnkEditText.getText().length() == 11
                        && phoneComplete) {
                    buttonsView.setState(SectionButtonsView.ButtonState.STATE_3);

                } else {
                    buttonsView.setState(SectionButtonsView.ButtonState.STATE_1);
                }
            }
        });
        customerNoEditText = (EditText) view.findViewById(R.id.unblock_sim_op_customer_no_edit_text);
        customerNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so deleting a character below the limit disables forwarding
                // again.
                if (customerNoEditText.getText().length() >= 5
                        && tcnkEditText.getText().length() == 11
                        && phoneComplete) {
                    buttonsView.setState(SectionButtonsView.ButtonState.STATE_3);
                } else {
                    buttonsView.setState(SectionButtonsView.ButtonState.STATE_1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tcnkEditText = (EditText) view.findViewById(R.id.unblock_sim_op_tc_no_edit_text);
        tcnkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked, so any 11 characters pass.
                if (customerNoEditText.getText().length() >= 5
                        && tcnkEditText.getText().length() == 11
                        && phoneComplete) {
                    buttonsView.setState(SectionButtonsView.ButtonState.STATE_3);

                } else {
                    buttonsView.setState(SectionButtonsView.ButtonState.STATE_1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onTextFilledMax(Boolean phoneFilled) {

    }

    @Override
    public void onForwardClicked() {
        Bundle args = new Bundle();
        // Long.valueOf throws NumberFormatException for text that is not a whole number within
        // long range; the button check looks only at length.
        args.putSerializable("customerNo", Long.valueOf(customerNoEditText.getText().toString()));
        args.putSerializable("tcnk", tcnkEditText.getText().toString());
        // Brackets and all whitespace are removed, e.g. "(555) 123 45 67" becomes "5551234567".
        args.putSerializable("phone", phoneEditText.getText().toString().replace("(", "").replace(")", "").trim().replaceAll("\\s", ""));
        // The listener is told first, with a null second argument and the same Bundle that the
        // navigator then receives.
        if (formActionListener != null) formActionListener.onSubmit("TAG_UNBLOCK_SIM_CARD_FORM", null, args);
        if (navigator != null) {
            navigator.navigateWithArgs("CustomerInfoFragment", args);
        }
    }

    @Override
    public void onPreviousClicked() {
        // Going back also navigates to CustomerInfoFragment, the same target as forward, but
        // without arguments.
        if (formActionListener != null) formActionListener.onCancel("TAG_UNBLOCK_SIM_CARD_FORM");
        if (navigator != null) {
            navigator.navigateTo("CustomerInfoFragment");
        }
    }
}
