/*
 * Hosts two pages in a ViewPager, the plain cash-advance form at position 0 and the installment
 * form at position 1, with a tab strip above them. The starting tab comes from the arguments that
 * newInstance sets, and a card assigned to the public card field before the view is created is
 * passed to both forms. Selecting page 1 posts a PageSelectedEvent on the EventBus. Account
 * choices come back through onActivityResult and go to the form whose request code matches.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CardModel;

import de.greenrobot.event.EventBus;

public final class CashAdvanceTabsFragment extends BaseFragment
{
    EventBus eventBus;
    public CardModel card;
    public CashAdvanceFormFragment cashAdvanceFragment;
    public CashAdvanceWithInstallmentFragment installmentFragment;
    private int currentTab;
    private PagerSlidingTabStrip tabStrip;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    
    public CashAdvanceTabsFragment() {
        this.eventBus = EventBus.getDefault();
        this.currentTab = 0;
    }
    
    /**
     * Stores the starting tab in the arguments under param_current_tab; onViewCreated reads it
     * there and falls back to 0.
     */
    public static CashAdvanceTabsFragment newInstance(final int currentTab) {
        final CashAdvanceTabsFragment cashAdvanceTabsFragment = new CashAdvanceTabsFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("param_current_tab", currentTab);
        cashAdvanceTabsFragment.setArguments(arguments);
        return cashAdvanceTabsFragment;
    }
    
    @Override
    public final int getContentView() {
        return R.layout.fragment_cash_advance_tabs;
    }
    
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (!this.isAuthorized()) {
            return;
        }
        if (this.getArguments() != null) {
            this.currentTab = this.getArguments().getInt("param_current_tab", 0);
        }
        this.tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.calculator_tabs);
        this.viewPager = (ViewPager)view.findViewById(R.id.bill_pager);
        this.cashAdvanceFragment = new CashAdvanceFormFragment();
        this.installmentFragment = new CashAdvanceWithInstallmentFragment();
        this.pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), new PageEntry[] { new PageEntry(this.cashAdvanceFragment, this.getResources().getString(R.string.cash_advance_title)), new PageEntry(this.installmentFragment, this.getResources().getString(R.string.cash_advance_with_installment_title)) });
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 2 covers both pages, so neither form is dropped while the user switches tabs
        // and each keeps its entered values and flags.
        this.viewPager.setOffscreenPageLimit(2);
        this.tabStrip.setViewPager(this.viewPager);
        // The forms are new here and their views do not exist yet, so bindCard only stores the
        // card; each form renders it in its own onViewCreated.
        if (this.card != null) {
            this.cashAdvanceFragment.bindCard(this.card);
            this.installmentFragment.bindCard(this.card);
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(final int state) {
            }
            
            @Override
            public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }
            
            @Override
            public final void onPageSelected(final int position) {
                // Only moving to the installment page posts an event; moving back to page 0 posts
                // nothing.
                if (position == 1) {
                    CashAdvanceTabsFragment.this.eventBus.post(new PageSelectedEvent());
                }
            }
        });
        this.viewPager.setCurrentItem(this.currentTab);
    }
    
    /**
     * Reads the selectedAccount extra and routes it by request code: 555 from the plain form's
     * launcher goes to that form and 556 to the installment form. Any other code, a null intent or
     * a missing extra changes nothing, and resultCode is not read.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (intent != null) {
            AccountListItem accountListItem = null;
            if (intent.getSerializableExtra("selectedAccount") != null) {
                accountListItem = (AccountListItem)intent.getSerializableExtra("selectedAccount");
            }
            if (accountListItem != null) {
                switch (requestCode) {
                    case 555: {
                        this.cashAdvanceFragment.setSelectedAccount(accountListItem);
                        return;
                    }
                    case 556: {
                        this.installmentFragment.setSelectedAccount(accountListItem);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    }
}
