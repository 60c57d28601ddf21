/*
 * Shows a credit card's advantages as detail components stacked in a container. The detail data
 * comes straight from the DETAIL_RESPONSE intent extra or, when that is absent and a CARD extra is
 * present, from a CreditCardDetailPresenter whose result arrives in showCreditCardDetail. Both
 * paths end in populateDetails, which turns each advantage whose first component is true into one
 * ComponentPegasusDetail. addDetailViews then inflates these into the container with separators
 * around them, and the container is made visible.
 */
package com.dorvevel.ingmobil.activity.cards.review;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPegasusDetail;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.response.card.CardAdvantage;
import com.dorvevel.networking.model.response.card.GetCreditCardDetailResponse;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import android.support.v7.app.ActionBar;
import com.dorvevel.ingmobil.R;
import unnamed.CreditCardDetailPresenter;
import unnamed.CreditCardDetailView;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtils;

public final class PegasusAdvantagesActivity extends BaseActivity implements CreditCardDetailView {

    /**
     * Lazy id-to-view cache used by findCachedView, created on the first lookup.
     */
    private HashMap viewCache;

    public PegasusAdvantagesActivity() {
    }

    /**
     * Filled by populateDetails and read by addDetailViews, which adds every entry it holds.
     */
    private final LinkedList<ComponentPegasusDetail> detailComponents = new LinkedList<>();
    private GetCreditCardDetailResponse creditCardDetail;

    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public final void initViews() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.pegasus_advantages_title);
        }
        creditCardDetail = (GetCreditCardDetailResponse) getIntent().getSerializableExtra("DETAIL_RESPONSE");
        CardModel serializableExtra = (CardModel) getIntent().getSerializableExtra("CARD");

        // A response passed in the intent is shown at once with no network call; otherwise the
        // card's type and number drive a fresh load. With neither extra, nothing is shown.
        if (creditCardDetail != null) {
            populateDetails();
        } else {
            if (serializableExtra != null) {
                CreditCardDetailView view = this;
                Card card = serializableExtra.getCard();
                // Kotlin runtime check that throws if the card model holds no card.
                Intrinsics.checkExpressionValueIsNotNull(card, "cardModel.card");
                CardType cardType = card.getCardType();
                Card card2 = serializableExtra.getCard();
                Intrinsics.checkExpressionValueIsNotNull(card2, "cardModel.card");
                String cardNumber = card2.getCardNumber();

                (new CreditCardDetailPresenter(view, cardType, cardNumber)).loadCardDetails();
            }
        }
    }

    /**
     * Throws through Intrinsics when either the detail or its advantage list is null.
     */
    private void populateDetails() {
        GetCreditCardDetailResponse creditCardDetail = this.creditCardDetail;
        if (creditCardDetail == null) {
            Intrinsics.throwNpe();
        }
        List<CardAdvantage> advantages = creditCardDetail.getAdvantages();
        if (advantages == null) {
            Intrinsics.throwNpe();
        }
        for (CardAdvantage cardAdvantage : advantages) {
            boolean component1 = cardAdvantage.component1();
            String component2 = cardAdvantage.component2();
            List<KeyValueModel> component3 = cardAdvantage.component3();

            // Advantages whose first component is false are skipped entirely.
            if (component1) {
                ComponentPegasusDetail pegasusDetail = new ComponentPegasusDetail("");
                pegasusDetail.setTitle(component2);

                int lCount = 0;
                for (int lSize = component3.size(); lCount < lSize; ++lCount) {
                    KeyValueModel advantage = component3.get(lCount);
                    // Pairs fill the four slots in order: index 0 goes top-left, 1 top-right, 2
                    // bottom-left and 3 bottom-right, and pairs from index 4 on are ignored. For
                    // example, three pairs leave bottom-right unset.
                    switch (lCount) {
                        case 0:
                            pegasusDetail.setTopLeftTexts(advantage.getKey(), advantage.getValue());
                            break;
                        case 1:
                            pegasusDetail.setTopRightTexts(advantage.getKey(), advantage.getValue());
                            break;
                        case 2:
                            pegasusDetail.setBottomLeftTexts(advantage.getKey(), advantage.getValue());
                            break;
                        case 3:
                            pegasusDetail.setBottomRightTexts(advantage.getKey(), advantage.getValue());
                            break;
                    }
                }

                detailComponents.add(pegasusDetail);
            }
        }


        // The container is made visible only after every view has been added.
        this.addDetailViews((LinearLayout) findCachedView(R.id.llContainer));
        ViewUtils.setVisible((View) ((LinearLayout) findCachedView(R.id.llContainer)), true);
    }

    /**
     * Adds a separator before the first component and after each one, so n components give n+1
     * separators; with no components, one separator is still added.
     */
    private void addDetailViews(LinearLayout llContainer) {
        addSeparator(llContainer);

        for (ComponentPegasusDetail component : detailComponents) {
            if (llContainer == null) {
                Intrinsics.throwNpe();
            }
            llContainer.addView(component.getView((Context) this, (ViewGroup) llContainer, this.getLayoutInflater()));
            addSeparator(llContainer);
        }
    }

    private void addSeparator(LinearLayout llContainer) {
        // Inflated with the container as parent so its layout params match, but not attached,
        // because it is added explicitly below.
        View view_credit_card_customer_detail_seperator = this.getLayoutInflater().inflate(R.layout.view_credit_card_customer_detail_seperator, (ViewGroup) llContainer, false);

        if (llContainer == null) {
            Intrinsics.throwNpe();
        }
        llContainer.addView(view_credit_card_customer_detail_seperator);
    }

    @Override
    public final void showCreditCardDetail(GetCreditCardDetailResponse creditCardDetailResponse) {
        // Throws if the response is null; otherwise stores it and rebuilds the views from it.
        Intrinsics.checkParameterIsNotNull(creditCardDetailResponse, "creditCardDetailResponse");

        this.creditCardDetail = creditCardDetailResponse;
        this.populateDetails();
    }

    /**
     * Keys are boxed ids. A null result from findViewById is stored too, but a null entry reads
     * the same as a miss, so the next call looks it up again.
     */
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_pegasus_advantages;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
