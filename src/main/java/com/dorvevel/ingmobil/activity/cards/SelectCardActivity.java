/*
 * Lets the user pick one card and returns it to the caller as an activity result. The caller may
 * pass a CardListTransactionType under KEY_TRANSACTION_TYPE; it decides which cards the presenter
 * loads on each resume and which adapter shows them. Tapping a row finishes with RESULT_OK and the
 * chosen CardModel under KEY_SELECTED_CARD. The back arrow, the back key and the empty-list dialog
 * close the screen without setting a result here, each with the same slide-down exit animation.
 */
package com.dorvevel.ingmobil.activity.cards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.CardSelectAdapter;
import unnamed.CardListAdapter;
import unnamed.CardListItemView;
import unnamed.CardListPresenter;
import unnamed.CardListView;
import unnamed.ErrorLogger;
import unnamed.TaggedCardListAdapter;

public class SelectCardActivity extends BaseActivity implements CardListView {

    private ListView listView;
    private ProgressBar progressBar;
    /**
     * Only one of cardAdapter and adapter is set by a given showCards call, chosen by
     * transactionType.
     */
    private CardSelectAdapter cardAdapter;
    private CardListPresenter presenter;
    private CardListAdapter adapter;
    private CardListTransactionType transactionType;

    @Override
    public void initViews() {

        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                // The same exit animation pair is used by every way out of this screen.
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });

        listView = findViewById(R.id.card_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                Intent retIntent = new Intent();
                // Rows can be plain CardModels or CardListItemViews that wrap one in their card
                // field; a row of any other type still returns RESULT_OK, only without the card
                // extra.
                if (adapter.getItemAtPosition(position) instanceof CardModel) {
                    retIntent.putExtra("KEY_SELECTED_CARD", (CardModel)adapter.getItemAtPosition(position));
                }
                else if (adapter.getItemAtPosition(position) instanceof CardListItemView) {
                        retIntent.putExtra("KEY_SELECTED_CARD", ((CardListItemView)adapter.getItemAtPosition(position)).card);
                }

                setResult(Activity.RESULT_OK, retIntent);
                finish();
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });

        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Bundle extras = getIntent().getExtras();
        // Shopping stays the type only when the intent carries no extras at all; when extras
        // exist, the value stored under KEY_TRANSACTION_TYPE replaces it as given.
        transactionType = CardListTransactionType.Shopping;

        if (extras != null) {
            transactionType = (CardListTransactionType) extras.getSerializable("KEY_TRANSACTION_TYPE");
        }

        presenter = new CardListPresenter(this, transactionType);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the cards on every resume, including the first one after onCreate.
        presenter.loadCards(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
    }

    @Override
    public final void showCards(final List<CardModel> cards) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Views are not touched once the activity is finishing, for example when the
                    // user has already left before the load returned.
                    if (!SelectCardActivity.this.isFinishing()) {

                        // Hides the spinner shown by showWaitingDialog as soon as a result
                        // arrives, whether it is empty or not.
                        progressBar.setVisibility(View.GONE);

                        if (cards.size() == 0) {
                            // Corporate users get the credit card apply text, everyone else the
                            // no-debit-card text.
                            int noCardStringID = isCorpUser() ? R.string.credit_card_apply_message_for_empty_card_list : R.string.no_debit_card;

                            // The dialog's OK button dismisses it and closes this screen with the
                            // usual exit animation.
                            createAlertDialog(getString(R.string.card_selection_title),
                                              getString(noCardStringID),
                                              getString(R.string.ok),
                                              (dialog, which) -> {
                                                  dialog.dismiss();
                                                  SelectCardActivity.this.finish();
                                                  overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
                                                  finish();
                                              },
                                              false).show();
                        } else {
                            // Copies the incoming list into an ArrayList, the type both adapters
                            // are built from.
                            ArrayList<CardModel> cardsList = new ArrayList<CardModel>();
                            for (final CardModel c : cards) {
                                cardsList.add(c);
                            }

                            // Both cash advance types get the tagged list built with
                            // CardListAdapter.toListItems; every other type gets the plain card
                            // selection adapter.
                            if (transactionType.equals(CardListTransactionType.CashAdvance) ||
                                transactionType.equals(CardListTransactionType.CashAdvanceWithInstallment)) {
                                adapter = new TaggedCardListAdapter(SelectCardActivity.this, CardListAdapter.toListItems(cardsList));
                                listView.setAdapter(adapter);
                            } else {
                                cardAdapter = new CardSelectAdapter(SelectCardActivity.this, cardsList);
                                listView.setAdapter(cardAdapter);
                            }
                        }

                    }
                }
                catch (Exception e){
                    // Any exception while updating the views is logged and swallowed, leaving the
                    // screen as it was.
                    ErrorLogger.logInfo();
                }
            }
        });
    }

    @Override
    public void showWaitingDialog() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_card;
    }

}
