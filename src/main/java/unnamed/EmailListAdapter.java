/*
 * Shows saved email addresses as checkbox rows, with a last free-text row for entering a new
 * address, and tracks which addresses are chosen. The constructor appends a sentinel Email to the
 * caller's list, and getView turns that position into the input footer; every other position
 * becomes a swipeable row with click listeners. Those listeners change selectedEmail (the last
 * address picked or typed) and selectedEmails (all picked addresses), then call
 * selectionFragment.submitEmail with whether anything usable is chosen. Picking a saved row clears
 * the new-address field, focusing that field unchecks all rows, and opening any row's swipe also
 * unchecks everything through the fragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.receipt.EmailSelectionFragment;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;

public class EmailListAdapter extends ArrayAdapter<Email>implements SwipeLayout.SwipeListener {

    public static final String TAG = "cbi";
    /**
     * Set by a row tap, a checkbox tap, row 0's default pick or a valid typed address, and set to
     * null on uncheck or empty input; read through getSelectedEmail, which hides invalid values.
     */
    public String selectedEmail;
    /**
     * Same list object the caller passed and the one handed to super, so the sentinel added in the
     * constructor also grows the caller's list by one.
     */
    ArrayList<Email> emails;
    private final Context context;
    private LayoutInflater inflater;
    private IngEditText emailInput;
    /**
     * Footer edit text captured when the footer row is built, so checkbox and text taps can clear
     * it; null until the footer has been rendered once.
     */
    private IngEditText newEmailInput;
    /**
     * Kept free of duplicates because every add is guarded by containsEmail.
     */
    private ArrayList<String> selectedEmails;
    /**
     * Decides how getView pre-checks rows: the row matching the given address when true, otherwise
     * row 0.
     */
    private boolean hasInitialSelection = false;
    private EmailSelectionFragment selectionFragment;

    public EmailListAdapter(Context context, ArrayList<Email> emails, String selectedEmail, EmailSelectionFragment selectionFragment) {
        super(context, R.layout.receipt_form_email_selection_item, emails);
        this.context = context;
        this.selectionFragment = selectionFragment;
        this.emails = emails;
        selectedEmails = new ArrayList<>();
        this.selectedEmail = selectedEmail;
        // Any non-null address counts as an initial selection, even one that would fail
        // validation.
        if (this.selectedEmail != null)
            hasInitialSelection = true;


        // placeholder item that is rendered as the new email input row
        Email emailParent = new Email("#notrecordedemail");
        // Appended last, so the position emails.size() - 1 always renders as the footer; with an
        // empty input list it is position 0.
        this.emails.add(emailParent);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns selectedEmail only when it passes AmountFormatter2.isValidEmail. Otherwise, including when
     * nothing is picked, it returns null.
     */
    public final String getSelectedEmail() {
        if (selectedEmail == null) {
            return null;
        }

        if (AmountFormatter2.isValidEmail(selectedEmail)) {
            return selectedEmail;
        }
        return null;
    }

    /**
     * Hands out the live field rather than a copy, so changes by the caller alter the adapter's
     * selection.
     */
    public final ArrayList<String> getSelectedEmails() {
        if (selectedEmails == null) {
            return null;
        }
        return selectedEmails;
    }

    private static boolean containsEmail(ArrayList<String> emails, String chck) {
        boolean control = false;
        if (emails.size() > 0) {
            for (int i = 0; i < emails.size(); i++) {
                if (emails.get(i) != null && emails.get(i).equals(chck)) {
                    control = true;
                }
            }
        }
        return control;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final String email = emails.get(position).getEmail();

        View rowView;
        new StringBuilder("getFormView: ").append(position).append("/").append(emails.size());

        if ("#notrecordedemail".equals(email)) {
            // convertView is ignored, so every render inflates a fresh row and new listeners, and
            // newEmailInput ends up pointing at the latest footer.
            rowView = inflater.inflate(R.layout.receipt_form_email_selection_item_footer, null);

            final IngEditText emailEditText = (IngEditText) rowView.findViewById(R.id.emailEditText);

            newEmailInput = emailEditText;
            ViewUtils.setEnabledRecursively((ViewGroup) rowView, true);

            emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        // Gaining focus drops every saved-row pick; the field's current text then
                        // becomes the only selection if it is already valid.
                        selectionFragment.uncheckAll();
                        selectedEmails.clear();

                        if (emailInput != null) {
                            emailInput.setText("");
                        }

                        emailEditText.requestFocus();

                        String email = emailEditText.getText().toString();
                        if (AmountFormatter2.isValidEmail(email)) {
                            selectedEmail = email;
                            selectedEmails.add(selectedEmail);
                            selectionFragment.submitEmail(true);
                        } else {
                            selectionFragment.submitEmail(false);
                        }

                    }
                }
            });

            // validates the new email as it is typed
            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text nulls selectedEmail but leaves selectedEmails as it was, then
                    // falls through to submitEmail(false).
                    if (s.length() == 0) {
                        selectedEmail = null;
                    } else {
                        String email = emailEditText.getText().toString();
                        // Each keystroke that leaves a valid address replaces selectedEmails with
                        // just that address, so typing never accumulates entries.
                        if (AmountFormatter2.isValidEmail(email)) {
                            selectedEmail = email;
                            selectedEmails.clear();
                            selectedEmails.add(selectedEmail);
                            selectionFragment.submitEmail(true);
                            return;
                        }
                    }
                    // Reached for empty text and for text that fails validation.
                    selectionFragment.submitEmail(false);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {

            rowView = inflater.inflate(R.layout.receipt_form_email_selection_item, null);

            final CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
            final TextView emailTextView = (TextView) rowView.findViewById(R.id.emailTextView);
            final LinearLayout emailTextContainer = (LinearLayout) rowView.findViewById(R.id.emailTextContainer);
            SwipeLayout swipeLayout = (SwipeLayout) rowView.findViewById(R.id.swipe_layout);

            ViewUtils.setEnabledRecursively((ViewGroup) rowView, true);

            emailTextView.setText(email);

            // Runs on every render of the row, so the pre-check is reapplied whenever the list
            // redraws; containsEmail keeps repeated renders from adding the same address twice.
            if (hasInitialSelection && email.equals(selectedEmail)) {
                checkBox.setChecked(true);

                if (!containsEmail(selectedEmails, selectedEmail)) {
                    selectedEmails.add(selectedEmail);
                }
            } else if (!hasInitialSelection && position == 0) {
                selectedEmail = email;
                checkBox.setChecked(true);

                if (!containsEmail(selectedEmails, selectedEmail)) {
                    selectedEmails.add(selectedEmail);
                }
            }

            // Reports on the whole selection, not this row, so a row with nothing checked still
            // submits true if another address is picked.
            if (selectedEmails.size() > 0) {
                selectionFragment.submitEmail(true);
            } else {
                selectionFragment.submitEmail(false);
            }

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    // A CheckBox has already toggled itself when onClick runs, so isChecked here
                    // is the new state.
                    boolean checked = checkBox.isChecked();
                    // The cast requires the adapter's context to be an Activity.
                    AmountFormatter2.hideKeyboard((Activity) context);
                    if (emailInput != null) {
                        emailInput.setText("");
                        emailInput.clearFocus();
                    }

                    if (newEmailInput != null) {
                        newEmailInput.setText("");
                        newEmailInput.clearFocus();
                    }

                    selectionFragment.closeOtherSwipes(null);

                    if (checked) {
                        checkBox.setChecked(true);
                        selectedEmail = email;
                        if (!containsEmail(selectedEmails, selectedEmail)) {
                            selectedEmails.add(selectedEmail);
                        }
                        if (selectedEmails.size() > 0) {
                            selectionFragment.submitEmail(true);
                        } else {
                            selectionFragment.submitEmail(false);
                        }
                    } else {
                        // Unchecking nulls selectedEmail even if other addresses stay in
                        // selectedEmails, so getSelectedEmail returns null while getSelectedEmails
                        // may not be empty.
                        selectedEmail = null;
                        checkBox.setChecked(false);
                        if (containsEmail(selectedEmails, email)) {
                            // Removes the first equal entry; the guard makes this a no-op for
                            // addresses not in the set.
                            selectedEmails.remove(email);
                        }
                        if (selectedEmails.size() > 0) {
                            selectionFragment.submitEmail(true);
                        } else {
                            selectionFragment.submitEmail(false);
                        }
                    }
                    selectionFragment.clearInputs();
                }
            });

            emailTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the text does not toggle the box itself, so the wanted state is the
                    // inverse of the current one and the box is set explicitly below.
                    boolean checked = !checkBox.isChecked();

                    AmountFormatter2.hideKeyboard((Activity) context);

                    if (emailInput != null) {
                        emailInput.setText("");
                        emailInput.clearFocus();
                    }

                    if (newEmailInput != null) {
                        newEmailInput.setText("");
                        newEmailInput.clearFocus();
                    }

                    selectionFragment.closeOtherSwipes(null);

                    if (checked) {
                        checkBox.setChecked(true);
                        selectedEmail = email;
                        if (!containsEmail(selectedEmails, selectedEmail)) {
                            selectedEmails.add(selectedEmail);
                        }
                        if (selectedEmails.size() > 0) {
                            selectionFragment.submitEmail(true);
                        } else {
                            selectionFragment.submitEmail(false);
                        }
                    } else {
                        selectedEmail = null;
                        checkBox.setChecked(false);
                        if (containsEmail(selectedEmails, email)) {
                            selectedEmails.remove(email);
                        }
                        if (selectedEmails.size() > 0) {
                            selectionFragment.submitEmail(true);
                        } else {
                            selectionFragment.submitEmail(false);
                        }
                    }
                    selectionFragment.clearInputs();
                }
            });

            emailTextContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is handed to the fragment with this row's address; the adapter's
                    // own lists are not touched here.
                    selectionFragment.deleteEmail(email);
                }
            });

            // The adapter itself is every row's swipe listener, so onOpen below handles swipes
            // from all rows.
            swipeLayout.addSwipeListener(this);
        }


        return rowView;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
        // Opening a swipe clears checks through the fragment; selectedEmails is not cleared
        // directly here.
        selectionFragment.uncheckAll();

        // The opened layout is passed so the fragment can tell it apart from the others it closes.
        selectionFragment.closeOtherSwipes(swipeLayout);

    }

    @Override
    public void onStartClose() {
    }

    @Override
    public void onStartOpen(final SwipeLayout swipeLayout) {


    }
}
