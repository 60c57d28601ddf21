package com.dorvevel.ingmobil.activity.unica;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

/**
 * An inline personalised offer: the offer's title and message above whatever views the layout
 * puts inside it. Screens hand it the first offer they got for their interaction point.
 */
public class UnicaItemView extends LinearLayout {

    private final TextView titleView;
    private final TextView messageView;

    public UnicaItemView(Context context) {
        this(context, null);
    }

    public UnicaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        addView(titleView, 0);
        addView(messageView, 1);
    }

    public void setOffer(UnicaOfferModel offer, UnicaInteractionPoint interactionPoint) {
        titleView.setText(offer.getOfferTitle());
        messageView.setText(offer.getOfferMessage());
    }
}
