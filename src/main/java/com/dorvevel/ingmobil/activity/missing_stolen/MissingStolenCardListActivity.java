/*
 * Shows the user's cards for the lost-and-stolen flow, grouped by status. onCreate starts a
 * CardListPresenter load of the MyCards list, passing this activity as its CardListView, and
 * showCards receives a card list. showCards sorts the cards into active, missing, stolen and
 * temporarily closed groups. It joins them into one list with a text header before each non-empty
 * group except the active one, and installs a new CardListAdapter on the UI thread. Tapping a row
 * passes its position to that adapter.
 */
package com.dorvevel.ingmobil.activity.missing_stolen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AdobeTracker;
import unnamed.CardListAdapter;
import unnamed.CardListItemView;
import unnamed.CardListMode;
import unnamed.CardListPresenter;
import unnamed.CardListView;
import unnamed.TextListItemRenderer;

public class MissingStolenCardListActivity extends BaseActivity implements CardListView {
    private ListView listView;
    private CardListAdapter cardAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_missing_stolen_card_list;
    }

    @Override
    public void initViews() {
        trackAdobeState("cards_lostandstolen", AdobeTracker.TrackingType.Firebase);
        listView = (ListView) findViewById(R.id.lvCards);
        // The adapter is assigned only in showCards. The position passed on is the ListView
        // position, which counts the header view added below.
        listView.setOnItemClickListener((parent, view, position, id) -> cardAdapter.selectItem(position));

        final View invisibleLine = new View(this);
        // This empty View is added as a selectable header, so it takes position 0 and click
        // positions for adapter items start at 1.
        listView.addHeaderView(invisibleLine, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }

        // This activity is passed as the CardListView, whose showCards receives the loaded cards.
        CardListPresenter presenter = new CardListPresenter(this, CardListTransactionType.MyCards);
        presenter.loadCards(false);
    }

    @Override
    public void onBackPressed() {
        finishAndGotoDashboard(false);
    }

    @Override
    public final void showCards(List<CardModel> cards) {
        final List<CardListItemView> activeCards = new ArrayList<CardListItemView>();
        final List<CardListItemView> missingCards = new ArrayList<CardListItemView>();
        final List<CardListItemView> stolenCards = new ArrayList<CardListItemView>();
        final List<CardListItemView> temporaryClosedCards = new ArrayList<CardListItemView>();

        // Cards with a null status, or with a status other than the six listed, go into no group.
        // StolenDebit shares the stolen group and MissingDebit shares the missing group.
        for (final CardModel card : cards) {
            if (card.getStatus() != null) {
                switch (card.getStatus()) {
                    case Active:
                        activeCards.add(new CardListItemView(card, CardListMode.MissingStolen));
                        break;

                    case Stolen:
                    case StolenDebit:
                        stolenCards.add(new CardListItemView(card, CardListMode.MissingStolen));
                        break;

                    case Missing:
                    case MissingDebit:
                        missingCards.add(new CardListItemView(card, CardListMode.MissingStolen));
                        break;

                    case TemporaryClosed:
                        temporaryClosedCards.add(new CardListItemView(card, CardListMode.MissingStolen));
                        break;
                }
            }
        }

        // This raw list mixes CardListItemView rows and TextListItemRenderer headers. For example,
        // statuses Stolen, Active and MissingDebit give: the Active card, the missing header, the
        // MissingDebit card, the stolen header, the Stolen card.
        final ArrayList items = new ArrayList();

        items.addAll(activeCards);

        if (missingCards.size() > 0) {
            items.add(new TextListItemRenderer(getString(R.string.missing_cards_header)));
            items.addAll(missingCards);
        }

        if (stolenCards.size() > 0) {
            items.add(new TextListItemRenderer(getString(R.string.stolen_cards_header)));
            items.addAll(stolenCards);
        }

        if (temporaryClosedCards.size() > 0) {
            items.add(new TextListItemRenderer(getString(R.string.temporary_closed_cards_header)));
            items.addAll(temporaryClosedCards);
        }

        // The list is built on the calling thread, and only the view changes are posted to the UI
        // thread. With an empty card list, the ListView keeps its previous visibility and adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cards == null || cards.size() == 0) {
                    return;
                }
                listView.setVisibility(View.VISIBLE);
                cardAdapter = new CardListAdapter(MissingStolenCardListActivity.this, items);
                listView.setAdapter(cardAdapter);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
