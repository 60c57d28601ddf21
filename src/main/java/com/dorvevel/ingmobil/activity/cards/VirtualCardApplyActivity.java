/*
 * Lets the user apply for a first virtual card or switch an existing one, showing one swipeable
 * page per card type still available. onCreate reads the card list summary from the application
 * session to choose CREATE or SWITCH mode, set the bar title and button text, and add a BONUS
 * page, a PEGASUS page, or both to the pager. Each page change calls updateTitles so the heading
 * matches the current page. Submitting, after a confirmation dialog in SWITCH mode, launches
 * VirtualCardOperationActivity with the chosen type, the mode and a card model.
 */
package com.dorvevel.ingmobil.activity.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.common.VirtualCardType;

import android.support.v7.app.ActionBar;
import unnamed.CardListSummary;
import unnamed.FragmentListAdapter;
import unnamed.UiExtensionsKt;
import unnamed.VirtualCardFragment;

public class VirtualCardApplyActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleView;
    private TextView subtitleView;
    private ViewPager viewPager;
    private IngButtonView submitButton;
    private FragmentListAdapter pagerAdapter;
    private VirtualCardMethodType methodType;
    private CardModel cardModel;
    /**
     * Taken from the session's cardListSummary when the activity object is constructed; onCreate
     * makes all its choices from this reference.
     */
    private CardListSummary virtualCardState = INGApplication.getInstance().appSession.cardListSummary;


    /**
     * Builds the launch intent with the card model under EXTRA_CARD_MODEL, which onCreate reads
     * back and startOperation falls back to.
     */
    public static Intent createIntent(Context context, CardModel cardModel){
        Intent intent = UiExtensionsKt.createIntent(context, VirtualCardApplyActivity.class);
        intent.putExtra("EXTRA_CARD_MODEL", cardModel);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Null when the launching intent had no EXTRA_CARD_MODEL; it is only used as the fallback
        // card in startOperation.
        cardModel = (CardModel)getIntent().getSerializableExtra("EXTRA_CARD_MODEL");
        CardListSummary mentosSummary = virtualCardState;

        // CREATE only when the user holds neither kind of virtual card; owning either one selects
        // SWITCH.
        if (!(mentosSummary.hasVirtualCards || mentosSummary.hasPegasusVirtualCard)){
            methodType = VirtualCardMethodType.CREATE;

            if(getSupportActionBar() != null){
                getSupportActionBar().setTitle(R.string.virtual_apply);
            }

            // submitButton and viewPager are bound in initViews, so these calls need initViews to
            // have run before this point.
            submitButton.setButtonText(getString(R.string.button_apply));

        }else {
            methodType = VirtualCardMethodType.SWITCH;

            if(getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.virtual_switch);
            }

            submitButton.setButtonText(getString(R.string.button_confirm));
        }

        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());

        // A page is offered for each card family the user holds without a matching virtual card.
        // Example: hasRegularCards and hasPegasusCards true, hasVirtualCards true and
        // hasPegasusVirtualCard false give a single PEGASUS page.
        if(virtualCardState.hasRegularCards && !virtualCardState.hasVirtualCards){
            VirtualCardFragment fragment = VirtualCardFragment.newInstance(VirtualCardType.BONUS);
            // The type is also written straight to the field, which updateTitles and onClick read
            // back.
            fragment.cardType = VirtualCardType.BONUS;
            pagerAdapter.addFragment(fragment);
        }

        if (virtualCardState.hasPegasusCards && !virtualCardState.hasPegasusVirtualCard){
            VirtualCardFragment fragment = VirtualCardFragment.newInstance(VirtualCardType.PEGASUS);
            fragment.cardType = VirtualCardType.PEGASUS;
            pagerAdapter.addFragment(fragment);
        }

        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side alive, which covers both possible pages without
        // recreating them.
        viewPager.setOffscreenPageLimit(2);

        // Set margins between items so the next/prev cards peek in
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Works in dp: screen width minus the fixed 320 dp card plus 80 dp spacing, negated, gives
        // an overlap that pulls the neighbouring cards in. Example: 1080 px at density 3 is 360
        // dp, so pageMargin is -(360 - 320 + 80) = -120 dp, converted back to -360 px.
        float dpWidth = metrics.widthPixels / metrics.density;
        // Fractions of a dp are dropped by the int cast.
        int deviation = (int) dpWidth;
        int fixedCardWidth = 320;
        int cardSpacing = 80;
        int pageMargin = -(deviation-fixedCardWidth+cardSpacing);
        int cardMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics());
        viewPager.setPageMargin(cardMargin);


        // Set page indicator
        SquarePageIndicator pageIndicator = findViewById(R.id.pageIndicator);
        pageIndicator.setStrokeColor(getResources().getColor(R.color.gray_btn_status));
        pageIndicator.setFillColor(getResources().getColor(R.color.black_920));
        pageIndicator.setPageColor(getResources().getColor(R.color.gray_btn_status));
        pageIndicator.setSnap(true);
        pageIndicator.setRadius(getResources().getDimension(R.dimen.virtual_card_spots_size));
        pageIndicator.setViewPager(viewPager);
        // Page changes reach pageChangeListener through the indicator rather than through a
        // listener set on the pager.
        pageIndicator.setOnPageChangeListener(pageChangeListener);

        // Sets the heading for the first page right away, since onPageSelected only fires on later
        // page changes.
        updateTitles();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        viewPager = findViewById(R.id.viewPager);
        submitButton = findViewById(R.id.virtual_btn_submit);

        submitButton.setOnClickListener(this);
    }

    //
    // View pager setup
    //

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // There is nothing to do while scrolling
        }

        @Override
        public void onPageSelected(int position) {
            updateTitles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // There is nothing to do here
        }
    };

    /**
     * Generate and set the title and subtitle of the selected card.
     */
    private void updateTitles() {
        // Reads the fragment at the current index, so at least one page must have been added in
        // onCreate.
        VirtualCardFragment currentFragment = ((VirtualCardFragment)pagerAdapter.getItem(viewPager.getCurrentItem()));

        String title = "";
        String subtitle = "";

        VirtualCardType cardType = currentFragment.cardType;
        // A type other than BONUS or PEGASUS leaves both texts empty.
        switch (cardType){
            case BONUS:
                title = getString(R.string.virtual_bonus_title);
                subtitle = getResources().getString(R.string.virtual_bonus_subtitle);
                break;
            case PEGASUS:
                title = getString(R.string.pegasus_badge);
                subtitle = getString(R.string.pegasus_subtitle);
                break;
        }

        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.single_back, menu);
        return true;
    }

    //
    // Submit button
    //

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.virtual_btn_submit){

            trackAdobeState("cards_virtual_switch_start");

            VirtualCardFragment currentFragment = ((VirtualCardFragment)pagerAdapter.getItem(viewPager.getCurrentItem()));

            // Captured before the dialog opens, so OK uses the page that was current when submit
            // was tapped even if the user swipes afterwards.
            final VirtualCardType cardType = currentFragment.cardType;

            // SWITCH asks for confirmation first and the cancel button has no listener, so only OK
            // continues; CREATE starts the operation straight away.
            if (methodType == VirtualCardMethodType.SWITCH) {
                // If user has virtual cards show confirmation leaving the existing one
                String title = getString(R.string.virtual_switch_warning_title);
                String message = "";

                switch (cardType) {
                    case BONUS:
                        message = getString(R.string.virtual_switch_warning_bonus);
                        break;
                    case PEGASUS:
                        message = getString(R.string.virtual_switch_warning_pegasus);
                        break;
                }

                createAlertDialog(title,
                        message,
                        getString(R.string.ok),
                        (dialog, which) -> startOperation(cardType),
                        getString(R.string.cancel),
                        null,
                        false).show();

            }else {
                // Proceed without showing confirmation
                startOperation(cardType);
            }

        }
    }

    private void startOperation(VirtualCardType cardType){
        Intent operationIntent = new Intent(this, VirtualCardOperationActivity.class);
        // The selected type goes under extraNewPartnerId and the mode under extraMethodType.
        operationIntent.putExtra("extraNewPartnerId", cardType);
        operationIntent.putExtra("extraMethodType", methodType);


        // Read fresh from the session rather than from virtualCardState: an existing virtual card
        // is sent when there is one, and the intent's card model only when there is none.
        CardModel newCardModel = INGApplication.getInstance().appSession.cardListSummary.virtualCard;
        if (newCardModel!= null) {
            operationIntent.putExtra("EXTRA_CARD_MODEL", newCardModel);
        }else {
            operationIntent.putExtra("EXTRA_CARD_MODEL", cardModel);
        }

        startActivity(operationIntent);
    }

    @Override
    public int getContentView() {
        return R.layout.ac_virtual_card_apply;
    }
}
