package com.dorvevel.ingmobil.activity.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.user_operations.UpdateUserEmailListRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityActionListener;
import unnamed.BaseFragment;
import unnamed.EmailListAdapter;
import unnamed.EmailListCallback;
import unnamed.EmailListener;
import unnamed.Instantiator;
import unnamed.NetworkManager;
import unnamed.OperationService;
import unnamed.ResponseCallback;

/**
 * Picks the e-mail addresses a document is sent to: the user's saved addresses, each with a check
 * box (the first picked as the list shows), and a field for a new address (EmailListAdapter). The
 * list is fetched once and kept in the session, as the stepped form's e-mail field does. A saved
 * address swiped aside may be deleted: the rest are sent back as the user's list. A host that is an
 * EmailListener hears of the list, one that is an ActivityActionListener whether an address is picked.
 */
public class EmailSelectionFragment extends BaseFragment {
    public TransactionType transactionType;
    public final EmailInput emailInput = new EmailInput();
    private LinearLayout emailList;
    private EmailListAdapter emailSelector;

    @Override
    public int getContentView() {
        return R.layout.fragment_email_selection_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailList = view.findViewById(R.id.email_list);
        if (INGApplication.getInstance().appSession.emails != null) {
            showEmails();
            return;
        }
        OperationService operationService = Instantiator.createInstance(OperationService.class);
        operationService.fetchEmailList(new EmailListCallback() {
            @Override
            public void onEmails(ArrayList<Email> emails) {
                INGApplication.getInstance().appSession.emails = emails;
                showEmails();
            }

            @Override
            public void onBeforeRequest() {
                EmailSelectionFragment.this.onBeforeRequest();
            }

            @Override
            public void onAfterRequest() {
                EmailSelectionFragment.this.onAfterRequest();
            }

            @Override
            public void onResponseError(Object error) {
                EmailSelectionFragment.this.onResponseError(error);
            }
        });
    }

    private void showEmails() {
        if (!isAdded()) {
            return;
        }
        // The adapter appends its new-address row to the list it is given: it gets a copy.
        emailSelector = new EmailListAdapter(getActivity(), new ArrayList<>(INGApplication.getInstance().appSession.emails), null, this);
        // Each row is drawn once: the adapter picks the first address as it draws that row.
        emailList.removeAllViews();
        for (int i = 0; i < emailSelector.getCount(); i++) {
            emailList.addView(emailSelector.getView(i, null, emailList));
        }
        submitEmail(emailInput.getSelectedEmail() != null);
        if (getActivity() instanceof EmailListener) {
            ((EmailListener) getActivity()).onEmailsLoaded(INGApplication.getInstance().appSession.emails, emailInput.getSelectedEmail());
        }
    }

    /** Tells a host that waits for an address (the send button of the receipt, the credit risk report) whether one is picked. */
    public void submitEmail(boolean picked) {
        if (getActivity() instanceof ActivityActionListener) {
            ((ActivityActionListener) getActivity()).setRefreshing(picked);
        }
    }

    public void uncheckAll() {
        for (int i = 0; i < emailList.getChildCount(); i++) {
            CheckBox checkBox = emailList.getChildAt(i).findViewById(R.id.checkBox);
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
        }
    }

    /** Closes every swiped row but the one given (all of them for null). */
    public void closeOtherSwipes(SwipeLayout open) {
        for (int i = 0; i < emailList.getChildCount(); i++) {
            SwipeLayout swipe = emailList.getChildAt(i).findViewById(R.id.swipe_layout);
            if (swipe != null && swipe != open && swipe.isOpen()) {
                swipe.close();
            }
        }
    }

    /** A saved address picked: the new-address field gives up its focus. */
    public void clearInputs() {
        View focused = emailList.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    /** Drops a saved address: the user's list without it goes to the server and is shown again. */
    public void deleteEmail(String address) {
        ArrayList<Email> emails = INGApplication.getInstance().appSession.emails;
        for (int i = emails.size() - 1; i >= 0; i--) {
            if (address.equals(emails.get(i).getEmail())) {
                emails.remove(i);
            }
        }
        UpdateUserEmailListRequest request = new UpdateUserEmailListRequest();
        request.setEmails(emails);
        NetworkManager.getInstance().userOperationsService.updateEmailList(request).enqueue(new ResponseCallback(this) {
            @Override
            public void onSuccess(Object response) {
            }
        });
        showEmails();
    }

    /** The user's addresses and the one picked. */
    public final class EmailInput {
        /** The address picked last, or typed, when it is valid. */
        public String getSelectedEmail() {
            return emailSelector == null ? null : emailSelector.getSelectedEmail();
        }

        /** Every address picked, or the one typed: the receipt screen sends to each. */
        public ArrayList<String> getSelectedEmailList() {
            return emailSelector == null ? new ArrayList<>() : emailSelector.getSelectedEmails();
        }

        public List<String> getEmails() {
            List<String> addresses = new ArrayList<>();
            if (INGApplication.getInstance().appSession.emails != null) {
                for (Email email : INGApplication.getInstance().appSession.emails) {
                    addresses.add(email.getEmail());
                }
            }
            return addresses;
        }
    }
}
