package com.dorvevel.ingmobil.activity.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityActionListener;
import unnamed.BaseFragment;
import unnamed.EmailListCallback;
import unnamed.EmailListener;
import unnamed.Instantiator;
import unnamed.OperationService;

/**
 * Picks the e-mail address a document is sent to, among the user's saved addresses. The list is
 * fetched once and kept in the session, as the stepped form's e-mail field does; the first address
 * stays picked until the user taps another. A host that is an EmailListener hears of the list, one
 * that is an ActivityActionListener whether an address is picked.
 */
public class EmailSelectionFragment extends BaseFragment {
    public TransactionType transactionType;
    public final EmailInput emailInput = new EmailInput();
    private ListView emailList;

    @Override
    public int getContentView() {
        return R.layout.fragment_email_selection_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailList = view.findViewById(R.id.email_list);
        emailList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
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
        emailList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, emailInput.getEmails()));
        if (!emailInput.getEmails().isEmpty()) {
            emailList.setItemChecked(0, true);
        }
        // A host that waits for an address (the credit risk report) may go on once one is picked.
        if (getActivity() instanceof ActivityActionListener) {
            ((ActivityActionListener) getActivity()).setRefreshing(emailInput.getSelectedEmail() != null);
        }
        if (getActivity() instanceof EmailListener) {
            ((EmailListener) getActivity()).onEmailsLoaded(INGApplication.getInstance().appSession.emails, emailInput.getSelectedEmail());
        }
    }

    /** The user's addresses and the one picked. */
    public final class EmailInput {
        public String getSelectedEmail() {
            int position = emailList == null ? ListView.INVALID_POSITION : emailList.getCheckedItemPosition();
            return position >= 0 && position < getEmails().size() ? getEmails().get(position) : null;
        }

        /** The picked address as the receipt screen sends to it: one, or none. */
        public ArrayList<String> getSelectedEmailList() {
            ArrayList<String> selected = new ArrayList<>();
            if (getSelectedEmail() != null) {
                selected.add(getSelectedEmail());
            }
            return selected;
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
