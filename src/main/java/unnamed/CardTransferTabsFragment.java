package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

/**
 * Hosts four tabs in this fixed order: EFT to card (0), EFT to IBAN (1), money order (2) and
 * recorded transfers (3). The page-change listener depends on these positions, so reordering the
 * pages array means updating the listener too.
 */
public final class CardTransferTabsFragment extends BaseFragment {

    /**
     * Tabstrip which contains names for each tab
     */
    private PagerSlidingTabStrip tabStrip;

    /**
     * ViewPager which hosts the pages
     */
    public ViewPager pager;

    /**
     * EFT to Card
     */
    public EftToCardFragment eftToCardFragment;
    /**
     * EFT to Iban
     */
    public EftToIbanFragment eftToIbanFragment;
    /**
     * Money Order to Iban
     */
    public MoneyOrderFromCardFragment havaleToIbanFragment;
    /**
     * Recorded Transfers fragment
     */
    public RecordedTransactionFragment recordedTransfersFragment;

    /**
     * ViewPager adapter which will host fragments
     */
    private TabPagerAdapter pagerAdapter;

    /**
     * Card shown in the tabs
     */
    private CardModel cardModel;

    /**
     * Whether the recorded transfers tab is selected
     */
    public boolean isRecordedTabSelected = false;

    /**
     * Selected recorded transaction
     */
    public RecordedTransactionModel recordedTransaction;

    @Override
    public int getContentView() {
        return R.layout.fragment_tabstrip;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When not authorized, no views or tab fragments are created and all four fragment fields
        // stay null. setCardModel then only stores the card.
        if (!isAuthorized()) {
            return;
        }

        // Find views and initialize fragments
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        pager = (ViewPager) view.findViewById(R.id.pager);
        eftToCardFragment = new EftToCardFragment();
        eftToIbanFragment = new EftToIbanFragment();
        havaleToIbanFragment = new MoneyOrderFromCardFragment();
        recordedTransfersFragment = new RecordedTransactionFragment();

        // Set tab names and initialize pager adapter
        PageEntry[] pages = {
                new PageEntry(eftToCardFragment, getResources().getString(R.string.cards_tab_strip_eft_to_card_title)),
                new PageEntry(eftToIbanFragment, getResources().getString(R.string.cards_tab_strip_eft_to_iban_title)),
                new PageEntry(havaleToIbanFragment, getResources().getString(R.string.cards_tab_strip_money_order_from_card_title)),
                new PageEntry(recordedTransfersFragment, getResources().getString(R.string.cards_tab_strip_recorded_transaction_title))
        };
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);

        // Keep the other three pages alive
        pager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Hides the keyboard on every tab switch so a keyboard opened on one tab's field
                // does not stay over the next tab.
                AmountFormatter2.hideKeyboard(getActivity());
                // Position 3 is the recorded transfers tab, matching the last entry of the pages
                // array.
                isRecordedTabSelected = position == 3;
                switch (position) {
                    case 0:
                        // Adobe tag for eft to card page selection
                        trackAdobeState("cards_eft_to_card");
                        break;
                    case 1:
                        // Adobe tag for eft to iban page selection
                        trackAdobeState("cards_eft_to_iban");
                        break;
                    case 2:
                        // Adobe tag for havale to iban page selection
                        trackAdobeState("cards_havale_to_iban");
                        break;
                    case 3:
                        // Adobe tag for recorded transfer page selection
                        trackAdobeState("cards_recorded_transfers");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Pass card information if it was set before the view was created
        if (cardModel != null) {
            // A card set before the view existed was only stored. Setting it again here passes it
            // to the tab fragments that were just created.
            setCardModel(cardModel);
        }
    }

    /**
     * Stores the card and passes it to every tab fragment
     *
     * @param card Card to show
     */
    public void setCardModel(CardModel card) {
        // The card is stored even when no tab fragment exists yet, so onViewCreated can pass it on
        // later.
        cardModel = card;

        // Send card information to each fragment
        if (eftToCardFragment != null) {
            eftToCardFragment.showCard(cardModel);
        }
        if (eftToIbanFragment != null) {
            eftToIbanFragment.showCard(cardModel);
        }
        if (havaleToIbanFragment != null) {
            havaleToIbanFragment.showCard(cardModel);
        }
        if (recordedTransfersFragment != null) {
            recordedTransfersFragment.showCard(cardModel);
        }
    }

    public boolean isRecordedTabSelected() {
        return isRecordedTabSelected;
    }

    public RecordedTransactionModel getRecordedModel() {
        return recordedTransaction;
    }

    public void setRecordedModel(RecordedTransactionModel model) {
        recordedTransaction = model;
    }
}
