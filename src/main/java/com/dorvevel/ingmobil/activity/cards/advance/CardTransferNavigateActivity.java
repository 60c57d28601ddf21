/*
 * Reuses the card-choosing flow of CashAdvanceNavigateActivity, but sends the chosen card to
 * CardTransferActivity instead of the advance screen. It requires the High auth level and does not
 * force portrait mode.
 */
package com.dorvevel.ingmobil.activity.cards.advance;

import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AuthLevelRequired;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public final class CardTransferNavigateActivity extends CashAdvanceNavigateActivity {
    public static final CardTransferNavigateActivity.Companion companion = new CardTransferNavigateActivity.Companion((byte) 0);
    /**
     * Map from view id to view, created on first lookup.
     */
    private HashMap viewCache;

    @Override
    public final View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null lookup is stored, but get returns null for it, so that id is searched again on
        // the next call.
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final void navigateWithCard(CardModel card) {
        if (card != null) {
            Intent intent = new Intent(this, CardTransferActivity.class);
            // The card travels as a Serializable extra keyed by the target activity's class name.
            intent.putExtra("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity", (Serializable)card);
            this.startActivity(intent);
        }
    }

    @Override
    public final boolean forcePortraitMode() {
        return false;
    }

    /**
     * Holder with a private constructor; the byte argument only selects the public constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
