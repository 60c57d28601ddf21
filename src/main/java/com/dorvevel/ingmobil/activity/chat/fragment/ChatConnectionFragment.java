/*
 * Builds the screen where a user accepts the chat contract and picks a chat subject before a chat
 * starts; views are wired only when the base fragment's isAuthorized() is true. The start button
 * is enabled only while the checkbox is checked and a category has been chosen, and its click
 * listener is installed from two places: the checkbox change listener and the subject selection
 * callback. The contract link opens ContractActivity for a result, and that result checks or
 * unchecks the box. A click on the enabled button tells the host activity, which must implement
 * ChatFragmentReplaceListener and is captured in onAttach, to load the chat, then stores the
 * category on NewChatFragment.
 */
package com.dorvevel.ingmobil.activity.chat.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.chat.ChatSubject;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;

public class ChatConnectionFragment extends BaseFragment implements View.OnClickListener {

    public static final String CHANNEL = "Mobile";
    private TextView contractLink;
    private CheckBox acceptCheckBox;
    private RelativeLayout checkBoxContainer;
    private IngButtonView startButton;
    /**
     * Request code for the contract screen; onActivityResult only checks the box for an OK result
     * carrying this code.
     */
    public static final int REQ_CODE_CONTRACT = 1001;
    private ArrayList<ChatSubject> subjects;
    private FloatLabelLayout subjectLayout;
    /**
     * Index into subjects of the chosen entry; -1 means nothing has been picked yet.
     */
    private int selectedIndex = -1;
    ChatCategoryEnum chatCategory;
    ChatFragmentReplaceListener replaceListener;
    /**
     * Static, so the flag is shared by every instance and outlives any single fragment; it is only
     * read and written through the static accessors below.
     */
    private static boolean continueChat;

    @Override
    public int getContentView() {
        return R.layout.fragment_chat_connection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            if (isAuthorized()) {
                acceptCheckBox = (CheckBox) v.findViewById(R.id.activation_contract_tv_checkbox);
                subjectLayout = (FloatLabelLayout) v.findViewById(R.id.combobox_subject_flt);
                contractLink = (TextView) v.findViewById(R.id.chat_connect_contract);
                contractLink.setOnClickListener(this);
                checkBoxContainer = (RelativeLayout) v.findViewById(R.id.chat_connect_contract_rl);
                // Tapping anywhere in the row flips the checkbox, and setChecked fires the
                // checked-change listener below whenever the state changes.
                checkBoxContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (acceptCheckBox.isChecked()) {
                            acceptCheckBox.setChecked(false);
                        } else {
                            acceptCheckBox.setChecked(true);
                        }
                    }
                });
                startButton = (IngButtonView) v.findViewById(R.id.chat_start_button);
                startButton.setButtonText(getString(R.string.chat_start));
                acceptCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        final boolean isEnabled = acceptCheckBox.isChecked();
                        // Both conditions are needed; if only one holds, the listener is removed
                        // so a stale handler from an earlier state cannot fire.
                        if (isEnabled && selectedIndex != -1) {
                            startButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!getActivity().isFinishing() && replaceListener != null) {
                                        // The host is told to load the chat first and the subject
                                        // is stored afterwards, so anything the callback does
                                        // synchronously runs before CHAT_SUBJECT is updated.
                                        replaceListener.onLoadChatFragment();
                                        NewChatFragment.Companion.setCHAT_SUBJECT(chatCategory);
                                    }
                                }
                            });
                        } else {
                            startButton.setOnClickListener(null);
                        }
                        // Enabling is decided separately from the listener: the button is enabled
                        // only when the box is checked and chatCategory is non-null.
                        updateButtonState();
                    }
                });
                // The list is rebuilt on each view creation, and its order defines the indices
                // used by selectedIndex: six entries, index 0 Request through index 5 EOrange.
                subjects = new ArrayList<>();
                final TextView selectedTitle = (TextView) v.findViewById(R.id.tv_subject_layout_hint);
                subjects.add(new ChatSubject(ChatCategoryEnum.Request, getString(R.string.chat_request)));
                subjects.add(new ChatSubject(ChatCategoryEnum.FinancialTransaction, getString(R.string.chat_financial_transaction)));
                subjects.add(new ChatSubject(ChatCategoryEnum.StockAccount, getString(R.string.stock)));
                subjects.add(new ChatSubject(ChatCategoryEnum.Information, getString(R.string.chat_info)));
                subjects.add(new ChatSubject(ChatCategoryEnum.Application, getString(R.string.Application)));
                subjects.add(new ChatSubject(ChatCategoryEnum.EOrange, getString(R.string.mim_morange)));

                subjectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current selectedIndex, -1 before any pick, is handed to the list so
                        // it receives the existing choice.
                        SelectableListFragment listFragment = SelectableListFragment.newInstance(subjects, selectedIndex, getString(R.string.chat), false);
                        listFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                            @Override
                            public void onDropSideListItemSelected(Object item) {
                                // The picked item arrives as a boxed position; picking the third
                                // entry gives 2, which maps to StockAccount.
                                selectedIndex = (int) item;
                                chatCategory = subjects.get(selectedIndex).getChatCategoryEnum();
                                String title = subjects.get(selectedIndex).getTitle();
                                selectedTitle.setText(title);
                                ((BaseActivity) getActivity()).closeDropSideView();
                                // If the box is still unchecked, no listener is set here; checking
                                // it later installs one through the checked-change listener, since
                                // selectedIndex is now set.
                                if (acceptCheckBox.isChecked()) {
                                    startButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!getActivity().isFinishing() && replaceListener != null) {
                                                replaceListener.onLoadChatFragment();
                                                NewChatFragment.Companion.setCHAT_SUBJECT(chatCategory);

                                            }
                                        }
                                    });
                                }
                                updateButtonState();
                            }
                        };
                        ((BaseActivity) getActivity()).createDropSideView(listFragment, true);
                    }
                });
                // On a new fragment the box is unchecked and chatCategory is null, so the button
                // starts disabled.
                updateButtonState();
            }

        }

        return v;
    }

    private void updateButtonState() {
        if (acceptCheckBox.isChecked() && chatCategory != null) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onError(INGError error) {
        super.onError(error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result is applied only while the fragment is still added to its activity.
        if (REQ_CODE_CONTRACT == requestCode && resultCode == Activity.RESULT_OK) {
            if (isAdded()) {
                acceptCheckBox.setChecked(true);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A canceled result unchecks the box whatever its request code.
            acceptCheckBox.setChecked(false);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_connect_contract:
                Intent intent = new Intent(getActivity(), ContractActivity.class);
                intent.putExtra("activity_cont_type", ContractActivity.ContractType.CHAT);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQ_CODE_CONTRACT);
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host does not implement the interface, replaceListener stays null and the start
        // button's click does nothing.
        if (context instanceof ChatFragmentReplaceListener)
            replaceListener = (ChatFragmentReplaceListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer refers to the activity, and a late click is
        // ignored by the null check.
        replaceListener = null;
    }

    public interface ChatFragmentReplaceListener {
        void onLoadChatFragment();
    }

    public static boolean isContinueChat() {
        return continueChat;
    }

    public static void setContinueChat(boolean continueChat) {
        ChatConnectionFragment.continueChat = continueChat;
    }

}
