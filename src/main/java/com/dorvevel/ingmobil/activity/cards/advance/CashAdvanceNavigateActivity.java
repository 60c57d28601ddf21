/*
 * Chooses a card, then hands it to navigateWithCard, which subclasses override to pick the next
 * screen. Started through Companion.start with a fixed card, it navigates at once and finishes.
 * Otherwise it opens SelectCardActivity for a cash-advance card and finishes once that returns,
 * navigating only on an OK result. A tap on the content area also finishes it. Companion.start
 * refuses to launch when isMasakAuth is true and shows an error instead.
 */
package com.dorvevel.ingmobil.activity.cards.advance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AuthLevelRequired;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class CashAdvanceNavigateActivity extends BaseActivity {
    private HashMap viewCache;
    /**
     * Matches the SelectCardActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_CARD = 1003;
    public static final Companion companion = new Companion((byte)0);

    public void initViews() {
        // For a restricted feature nothing is launched and no click listener is set.
        if (this.isRestrictedFeature) {
            return;
        } else {
            // This key must match the one that Companion.start writes.
            Serializable fixedCard = this.getIntent().getSerializableExtra("com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceFragment");
            if (fixedCard != null) {
                this.navigateWithCard((CardModel)fixedCard);
                this.finish();
            } else {
                Intent intent = new Intent((Context)this, SelectCardActivity.class);
                // Tells the card list which transaction the card is being chosen for.
                intent.putExtra("KEY_TRANSACTION_TYPE", (Serializable)CardListTransactionType.CashAdvance);
                this.startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARD);
                this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
            }

            // The content area finishes the activity on a tap, which lets the user leave while the
            // card list is open.
            FrameLayout content = (FrameLayout)this.getCachedView(com.dorvevel.ingmobil.R.id.content);
            content.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    CashAdvanceNavigateActivity.this.finish();
                }
            }));
            return;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result still finishes the activity without navigating.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_CARD) {
            // Missing data gives a null card, for which navigateWithCard does nothing.
            this.navigateWithCard(data != null ? (CardModel)data.getSerializableExtra("KEY_SELECTED_CARD") : null);
        }

        this.finish();
    }

    /**
     * Opens AdvanceActivity for the card and ignores a null card. CardTransferNavigateActivity
     * overrides this method.
     */
    public void navigateWithCard(CardModel card) {
        if (card != null) {
            this.startActivity(AdvanceActivity.createIntent((Context)this, card, 0));
        }
    }

    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The view is found once and then served from the map.
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_cash_advance_navigate;
    }

    public static final class Companion {
        public static void start(BaseActivity activity, CardModel fixedCard) {
            // When isMasakAuth is true, showMasakError is called and the activity is not started.
            if(activity.isMasakAuth()){
                activity.showMasakError();
                return;
            }
            Intent intent = new Intent((Context)activity, CashAdvanceNavigateActivity.class);
            intent.putExtra("com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceFragment", (Serializable)fixedCard);
            activity.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
