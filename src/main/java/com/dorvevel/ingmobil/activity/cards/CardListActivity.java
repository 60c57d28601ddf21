/*
 * Shows the user's active cards as a list grouped under credit and debit headers, or an
 * empty-state panel when there are none. A CardListPresenter created in onCreate for ActiveCards
 * loads cards on every onResume and drives the screen through the CardListView callbacks
 * showWaitingDialog, showCards, dismissWaitingDialog and onError. showCards builds the row list on
 * the calling thread and then swaps the views on the UI thread. Row taps go to whatever adapter
 * the adapter field holds at click time, and that field is only set once a non-empty list has been
 * shown.
 */
package com.dorvevel.ingmobil.activity.cards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.CardListAdapter;
import unnamed.CardListItemView;
import unnamed.CardListMode;
import unnamed.CardListPresenter;
import unnamed.CardListView;
import unnamed.LocaleUtils;
import unnamed.TextListItemRenderer;

@AuthLevelRequired(authLevels = { AuthLevelTypeEnum.None })
public class CardListActivity extends BaseActivity implements CardListView {

    private ListView listView;
    // Built once in onCreate; onResume calls it, so it has to exist before the first resume.
    private CardListPresenter presenter;
    private RelativeLayout waitingLayout;
    // Replaced on each non-empty showCards call; the click listener reads this field when a row is
    // tapped, so taps always reach the latest adapter.
    private CardListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.cards);
        }

        presenter = new CardListPresenter(this, CardListTransactionType.ActiveCards);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackAdobeState("cards");
        // Runs on every resume, so coming back to this screen from another one reloads the list.
        presenter.loadCards(false);
    }

    @Override
    public void initViews() {

        listView = findViewById(R.id.card_listview);
        waitingLayout = findViewById(R.id.waiting_layout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // position is the ListView position, which counts the empty header view added
                // below, so position 0 is that header and adapter rows start at 1.
                CardListActivity.this.adapter.selectItem(position);
            }
        });

        // An empty, selectable header sits above all adapter rows and shifts every click position
        // by one.
        listView.addHeaderView(new View(this), null, true);
    }

    @Override
    public final void showCards(final List<CardModel> cards) {

        List<CardListItemView> creditCards = new ArrayList<>();
        List<CardListItemView>  debitCards = new ArrayList<>();

        // Splits cards by type: DEBITCARD goes to the debit group and every other type to the
        // credit group, keeping the incoming order within each group.
        for (final CardModel cardModel : cards) {

            switch (cardModel.getCard().getCardType()) {

                case DEBITCARD:
                    debitCards.add(new CardListItemView(cardModel, CardListMode.CreditCardList));
                    break;

                default:
                    creditCards.add(new CardListItemView(cardModel, CardListMode.CreditCardList));
                    break;
            }
        }
        
        // Raw list that mixes header renderers and card rows. Example: two credit cards and one
        // debit card give credit header, two rows, debit header, one row, five entries in all.
        final ArrayList items = new ArrayList<>();
        
        // A group's header is added only when that group has at least one card, so a debit-only
        // user sees no credit header.
        if (creditCards.size() > 0) {
            items.add(new TextListItemRenderer(getString(R.string.credit_cards_header)));
            items.addAll(creditCards);
        }
        
        if (debitCards.size() > 0) {
            items.add(new TextListItemRenderer(getString(R.string.debit_cards_header)));
            items.addAll(debitCards);
        }


        // All view changes are posted to the UI thread, whatever thread calls showCards.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Empty-state branch: the list and bottom divider are hidden and the no-cards
                // panel with its text, icon and apply button is shown instead.
                if (cards == null || cards.size() == 0) {
                    listView.setVisibility(View.GONE);
                    findViewById(R.id.no_cards_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.bottom_divider).setVisibility(View.GONE);

                    //button
                    IngButtonView applyCreditCardButton = findViewById(R.id.btnApplyCreditCard);
                    //text
                    TextView creditCardText = findViewById(R.id.tvErrorCredittCardDescription);
                    creditCardText.setText(R.string.credit_card_apply_message_for_empty_card_list);
                    //icon
                    ImageView pegsusIconView = findViewById(R.id.pegaus_icon_image_view);
                    pegsusIconView.setImageResource(R.drawable.ic_ing_star);

                    // The apply button stays visible only for a Turkish locale and a non-corporate
                    // user; failing either check hides it.
                    if (!LocaleUtils.isTurkish()) {
                        applyCreditCardButton.setVisibility(View.GONE);
                    }

                    applyCreditCardButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Opens HybridActivity with two boolean flags set; the listener is
                            // attached even when the button ends up hidden.
                            Intent intent = new Intent(CardListActivity.this, HybridActivity.class);
                            intent.putExtra("extra_from_pegasus_premium", true);
                            intent.putExtra("extra_from_dashboard", true);
                            startActivity(intent);
                        }
                    });

                    if (isCorpUser()) {
                        applyCreditCardButton.setVisibility(View.GONE);
                    }
                }
                else {
                    listView.setVisibility(View.VISIBLE);
                    findViewById(R.id.no_cards_layout).setVisibility(View.GONE);
                    findViewById(R.id.bottom_divider).setVisibility(View.VISIBLE);
                    // A new adapter is built from the grouped items on every non-empty call.
                    adapter = new CardListAdapter(CardListActivity.this, items);
                    listView.setAdapter(adapter);
                }
            }
        });

    }

    @Override
    public void showWaitingDialog() {
        waitingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissWaitingDialog() {
        // A dismiss that arrives after finish() has been called leaves the views alone.
        if (!this.isFinishing()) {
            waitingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_cards;
    }

}
