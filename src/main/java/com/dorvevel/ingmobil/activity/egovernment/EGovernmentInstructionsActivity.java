/*
 * Walks the user through four fixed e-government instruction steps, with one pager page per step,
 * moved only by the on-screen buttons. initViews builds the step list, binds it to the pager and
 * to the page indicator if the layout has one, and wires the back, next and action buttons. The
 * three click handlers share pageIndex, which must match the pager's current item because swiping
 * is disabled and only these handlers move the pager. On the last step the next button leads to
 * the dashboard, and a separate button opens the e-government navigator.
 */
package com.dorvevel.ingmobil.activity.egovernment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;

import android.support.v4.content.ContextCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.EGovernmentModel;
import unnamed.EGovernmentNavigator;
import unnamed.MenuPagerAdapter;

public final class EGovernmentInstructionsActivity extends BaseActivity {
    /**
     * Zero-based index of the shown step, kept within 0..size-1 by the back and next handlers; it
     * starts at 0 to match the pager's first page.
     */
    private int pageIndex;
    private HashMap _$_findViewCache;

    // Caches view lookups by id.
    public final View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A miss calls findViewById, including for an id the layout lacks; a null result is stored
        // but reads back as a miss, so that id is looked up again on the next call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final int getContentView() {
        return R.layout.activity_e_government_instructions;
    }

    @Override
    public final void initViews() {
        setTitle(R.string.egovernment_title);
        // Four steps in display order; only step 3 carries a note, and the others pass an empty
        // note. The list size sets the last index, 3, that the next handler checks.
        final List asList = Arrays.asList(new EGovernmentModel[]{new EGovernmentModel(getString(R.string.egovernment_step_1), "", R.drawable.edevlet_step_1), new EGovernmentModel(getString(R.string.egovernment_step_2), "", R.drawable.edevlet_step_2), new EGovernmentModel(getString(R.string.egovernment_step_3), getString(R.string.egovernment_step_3_note), R.drawable.edevlet_step_3), new EGovernmentModel(getString(R.string.egovernment_step_4), "", R.drawable.edevlet_step_4)});
        ((NonSwipeableViewPager) _$_findCachedViewById(R.id.vpEdevlet)).setPagingEnabled(false);
        // Paging was disabled just above so the user cannot swipe out of step with pageIndex; the
        // adapter renders one page per step.
        NonSwipeableViewPager pager2 = (NonSwipeableViewPager) _$_findCachedViewById(R.id.vpEdevlet);
        // Throws if the layout has no pager view, so a missing id fails here during setup rather
        // than on a later click.
        Intrinsics.checkExpressionValueIsNotNull(pager2, "vpEdevlet");
        pager2.setAdapter(new MenuPagerAdapter(this, asList));
        SquarePageIndicator squarePageIndicator = (SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator);
        // The indicator is optional in the layout; without it the steps still work and only the
        // indicator setup is skipped.
        if (squarePageIndicator != null) {
            SquarePageIndicator squarePageIndicator2 = (SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator);
            Intrinsics.checkExpressionValueIsNotNull(squarePageIndicator2, "pageIndicator");
            squarePageIndicator2.setStrokeColor(ContextCompat.getColor(this, R.color.page_indicator_gray));
            SquarePageIndicator squarePageIndicator3 = (SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator);
            Intrinsics.checkExpressionValueIsNotNull(squarePageIndicator3, "pageIndicator");
            squarePageIndicator3.setFillColor(ContextCompat.getColor(this, R.color.select_button_active));
            SquarePageIndicator squarePageIndicator4 = (SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator);
            Intrinsics.checkExpressionValueIsNotNull(squarePageIndicator4, "pageIndicator");
            squarePageIndicator4.setPageColor(ContextCompat.getColor(this, R.color.page_indicator_gray));
            SquarePageIndicator squarePageIndicator5 = (SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator);
            Intrinsics.checkExpressionValueIsNotNull(squarePageIndicator5, "pageIndicator");
            squarePageIndicator5.setSnap(true);
            SquarePageIndicator squarePageIndicator6 = (SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator);
            Intrinsics.checkExpressionValueIsNotNull(squarePageIndicator6, "pageIndicator");
            squarePageIndicator6.setEnabled(false);
            SquarePageIndicator squarePageIndicator7 = (SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator);
            Intrinsics.checkExpressionValueIsNotNull(squarePageIndicator7, "pageIndicator");
            squarePageIndicator7.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
            ((SquarePageIndicator) _$_findCachedViewById(R.id.pageIndicator)).setViewPager((NonSwipeableViewPager) _$_findCachedViewById(R.id.vpEdevlet));
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvBack);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvBack");
        // Initial state for step 0: there is no back button, and the action button is INVISIBLE
        // rather than GONE, so it keeps its space and the layout does not shift when it appears on
        // the last step.
        textView.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.btnEdevlet);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "btnEdevlet");
        linearLayout.setVisibility(View.INVISIBLE);
        ((TextView) _$_findCachedViewById(R.id.tvBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Does nothing on the first step. Otherwise it moves back one page with animation,
                // restores the next label and hides the action button, because no page before the
                // last has it; going from index 3 to 2 undoes what the next handler did on
                // reaching 3.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - 1;
                    ((NonSwipeableViewPager) _$_findCachedViewById(R.id.vpEdevlet)).setCurrentItem(pageIndex, true);
                    TextView getPassView = (TextView) _$_findCachedViewById(R.id.tvGetPass);
                    Intrinsics.checkExpressionValueIsNotNull(getPassView, "tvGetPass");
                    getPassView.setText(getString(R.string.egovernment_next));
                    LinearLayout edevletButton = (LinearLayout) _$_findCachedViewById(R.id.btnEdevlet);
                    Intrinsics.checkExpressionValueIsNotNull(edevletButton, "btnEdevlet");
                    edevletButton.setVisibility(View.INVISIBLE);
                    // At step 0 there is no earlier page, so the back button is removed.
                    if (pageIndex == 0) {
                        TextView backView = (TextView) _$_findCachedViewById(R.id.tvBack);
                        Intrinsics.checkExpressionValueIsNotNull(backView, "tvBack");
                        backView.setVisibility(View.GONE);
                    }
                }
            }
        });
        ((TextView) _$_findCachedViewById(R.id.tvGetPass)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With four steps the last index is 3. From 0, 1 or 2 this advances; reaching 3
                // sets the label to the home text and shows the action button, and any other index
                // keeps the next text. The back button is shown after every advance, since the
                // index is then at least 1.
                if (pageIndex < asList.size() - 1) {
                    pageIndex = pageIndex + 1;
                    ((NonSwipeableViewPager) _$_findCachedViewById(R.id.vpEdevlet)).setCurrentItem(pageIndex, true);
                    TextView backView = (TextView) _$_findCachedViewById(R.id.tvBack);
                    Intrinsics.checkExpressionValueIsNotNull(backView, "tvBack");
                    backView.setVisibility(View.VISIBLE);
                    if (pageIndex == asList.size() - 1) {
                        TextView getPassView = (TextView) _$_findCachedViewById(R.id.tvGetPass);
                        Intrinsics.checkExpressionValueIsNotNull(getPassView, "tvGetPass");
                        getPassView.setText(getString(R.string.success_home));
                        LinearLayout edevletButton = (LinearLayout) _$_findCachedViewById(R.id.btnEdevlet);
                        Intrinsics.checkExpressionValueIsNotNull(edevletButton, "btnEdevlet");
                        edevletButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    TextView getPassView = (TextView) _$_findCachedViewById(R.id.tvGetPass);
                    Intrinsics.checkExpressionValueIsNotNull(getPassView, "tvGetPass");
                    getPassView.setText(getString(R.string.egovernment_next));
                    return;
                }
                // On the last page the button leaves to the dashboard.
                if (pageIndex == asList.size() - 1) {
                    // At index 3 the advance branch above is skipped, so this second press leaves
                    // for the dashboard; finish() removes the instructions screen from the back
                    // stack.
                    startActivity(new Intent(EGovernmentInstructionsActivity.this, DashboardActivity.class));
                    finish();
                }
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.btnEdevlet)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the e-government navigator with this activity as the starting context.
                EGovernmentNavigator.Companion.start(EGovernmentInstructionsActivity.this);
            }
        });
    }
}
