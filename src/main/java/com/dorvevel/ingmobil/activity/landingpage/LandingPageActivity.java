/*
 * Shows the pre-login landing screen. Six promotional pages sit in a swipeable pager with a square
 * page indicator, and each page shown is reported to analytics by its tracking name. A flag icon
 * switches the app between Turkish and English, saves the choice, recreates the activity and
 * starts a language update. The personal and corporate buttons both record accepted terms, open
 * activation and finish this screen; the corporate one also sets the corporate flag.
 */
package com.dorvevel.ingmobil.activity.landingpage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import unnamed.AuthLevelRequired;
import unnamed.FragmentListAdapter;
import unnamed.LandingPageItemFragment;
import unnamed.LanguageUpdater;
import unnamed.LocaleUtils;
import unnamed.PreferenceStore;
import android.support.v4.content.ContextCompat;

/**
 * Marks this screen as needing no authentication level.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LandingPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pager order matches this array order, so pages[i] describes the page at pager position i.
     */
    private PageItem[] pages = new PageItem[]{
            new PageItem(R.drawable.landing_premia, R.string.activation_slide_app, "landing_page_app_merge"),
            new PageItem(R.drawable.landing_campaign, R.string.activation_slide_campaigns_privileges, "landing_page_kampanyalar"),
            new PageItem(R.drawable.landing_bizz, R.string.activation_slide_imtiyaz, "landing_page_obizz"),
            new PageItem(R.drawable.landing_installment, R.string.activation_slide_easy, "landing_page_taksitmaksit"),
            new PageItem(R.drawable.landing_discount, R.string.activation_slide_cizgir, "landing_page_cizgir"),
            new PageItem(R.drawable.landing_assistant, R.string.activation_slide_assistant, "landing_page_asistan")
    };

    @Override
    public int getContentView() {
        return R.layout.activity_landing_page;
    }

    @Override
    public void initViews() {

    }

    /**
     * Empty override: the language update's waiting dialog calls below show no dialog on this
     * screen.
     */
    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void dismissWaitingDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The landing layout runs without an action bar.
        getSupportActionBar().hide();
        findViewById(R.id.bPersonal).setOnClickListener(this);
        findViewById(R.id.bCorporate).setOnClickListener(this);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        for (PageItem pageItem : pages) {
            adapter.addFragment(LandingPageItemFragment.newInstance(pageItem.iconRes, pageItem.titleRes));
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vpPager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The position passed in indexes the pages array directly, relying on the matching
                // order.
                trackAdobeState(pages[i].trackingName);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        SquarePageIndicator pageIndicator = (SquarePageIndicator) findViewById(R.id.indicator);
        pageIndicator.setStrokeColor(getResources().getColor(R.color.white));
        pageIndicator.setFillColor(getResources().getColor(R.color.indicator_fill));
        pageIndicator.setPageColor(getResources().getColor(R.color.white));
        pageIndicator.setSnap(true);
        pageIndicator.setRadius(getResources().getDimension(R.dimen.spacing_small));
        pageIndicator.setViewPager(viewPager);

        // The first page is tracked here because the page listener reports only changes, not the
        // page shown at start.
        trackAdobeState(pages[0].trackingName);


        final ImageView imageViewEnglish = (ImageView) findViewById(R.id.imgLanguageSelection);
        // The icon shows the language you would switch to: English while the locale is Turkish,
        // Turkish otherwise.
        if (LocaleUtils.isTurkish()) {
            Drawable myDrawable = ContextCompat.getDrawable(this, R.drawable.img_en);
            imageViewEnglish.setImageDrawable(myDrawable);
        } else {
            Drawable myDrawable = ContextCompat.getDrawable(this, R.drawable.img_tr);
            imageViewEnglish.setImageDrawable(myDrawable);
        }

        imageViewEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LocaleUtils.isTurkish()) {
                    // The new locale is applied and also saved, so the choice lasts beyond this
                    // activity instance.
                    LocaleUtils.applyLocale(LandingPageActivity.this, LocaleUtils.englishLocale);
                    LocaleUtils.saveLanguage(LocaleUtils.englishLocale);

                } else {


                    LocaleUtils.applyLocale(LandingPageActivity.this, LocaleUtils.turkishLocale);
                    LocaleUtils.saveLanguage(LocaleUtils.turkishLocale);

                }

                // Recreating rebuilds the screen so its text is reloaded in the new locale.
                LandingPageActivity.this.recreate(); // Refresh Activity

                new LanguageUpdater();
                // The listener's hooks route to this activity's waiting dialog methods, which are
                // empty here.
                LanguageUpdater.updateLanguage2(new LanguageUpdater.LanguageUpdateListener() {
                    @Override
                    public void onBeforeRequest() {
                        showWaitingDialog();
                    }

                    @Override
                    public void onAfterRequest() {
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onResponseError(Object response) {
                        dismissWaitingDialog();
                    }
                });


            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent i = null;

        // Any other view id leaves i null, so the check below does nothing.
        switch (v.getId()) {
            case R.id.bPersonal:
                // Both buttons mark the terms as accepted before activation starts.
                PreferenceStore.getInstance().setTermsAccepted();
                i = new Intent(this, StartActivationActivity.class);
                break;
            case R.id.bCorporate:
                PreferenceStore.getInstance().setTermsAccepted();
                // Only the corporate path sets the application-wide corporate flag before opening
                // the same activation screen.
                INGApplication.getInstance().setCorporate(true);
                i = new Intent(this, StartActivationActivity.class);
                break;
        }
        if (i != null) {
            startActivity(i);
            // Finishing removes the landing page from the back stack once activation starts.
            finish();
        }
    }

    /**
     * One pager page: the drawable and string resources for its fragment, plus the name sent to
     * analytics when the page is shown.
     */
    final class PageItem {

        int iconRes;
        int titleRes;
        String trackingName;

        PageItem(int iconRes, int titleRes, String trackingName) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.trackingName = trackingName;
        }

    }
}
