/*
 * Builds the slide-up menu shown before login: a grid of tappable cells laid out in rows of four,
 * with a "more" cell in the fourth column of the first row, and routes each tap to a screen,
 * dialog or login flow. refreshMenuItems merges the stored menu order with the default list from
 * MenuItemFactory and saves the result; populateMenu then lays that list out. Taps set the shared
 * selectedType field, and handleSelectedItem switches on it; selectItem sets the same field
 * directly, and onError reads it. The host context must implement MenuCallback. A local
 * LANGUAGE_CHANGE broadcast and a successful return from the sort screen both rebuild the grid.
 */
package com.dorvevel.ingmobil.activity.activation;

import android.app.Activity;
import com.dorvevel.ingmobil.activity.chat.ChatActivity;

import com.dorvevel.ingmobil.activity.taksitmaksit.TaksitMaksitWebViewActivity;
import com.dorvevel.ingmobil.activity.fast_track.FastTrackActivity;
import android.support.v4.content.LocalBroadcastManager;
import com.dorvevel.ingmobil.activity.calculation_tools.CurrencyCalculatorActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity;
import com.dorvevel.ingmobil.activity.campaigns.CampaignActivity;
import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginMobilePinWalkthroughActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.kvkk.KvkkClarificationTextActivity;
import com.dorvevel.ingmobil.activity.map.MapActivity;
import com.dorvevel.ingmobil.activity.siramatik.SiramatikActivity;
import com.dorvevel.ingmobil.activity.missing_stolen.MissingStolenCardListActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.BaseFragment;
import unnamed.FeatureGate;
import unnamed.LanguageUpdater;
import unnamed.LocaleUtils;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.ExternalMenuItem;
import unnamed.MenuItemFactory;
import unnamed.MenuType;
import unnamed.MessageView;
import unnamed.ExternalLoginLauncher;
import unnamed.FastTrackLoginOption;
import unnamed.MissingStolenCardLoginOption;
import unnamed.QrLoginOption;
import unnamed.ObizzFlowNavigator;
import unnamed.PosWelcomeNavigator;
import unnamed.PreferenceStore;
import unnamed.OtpTypePresenter;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import unnamed.UserSession;

/**
 * Passed to OtpTypePresenter as its MessageView in onCreateView; setActive and showMessage are the
 * overrides of that interface, and onError reads the same selectedType the presenter request was
 * made for.
 */
public class ExternalMenuBottomSheetFragment extends BaseFragment implements MessageView {
    private String tag = getClass().getSimpleName();

    private Context context;
    private LinearLayout menuContainer;
    private LinearLayout moreButton;
    /**
     * Holds the order currently on screen. refreshMenuItems replaces it on every populateMenu call
     * and writes it back to storage, so it always matches what was last saved.
     */
    private ArrayList<ExternalMenuItem> menuItems = new ArrayList();
    /**
     * The edit button is tagged MenuType.EDIT and shares itemClickListener, so it reaches the sort
     * screen through handleSelectedItem like any grid cell.
     */
    private TextView editButton, versionText;
    private View backgroundView;
    private ImageView moreIcon;
    private RelativeLayout backgroundLayout;
    /**
     * Set by casting the host context, so a host that does not implement MenuCallback makes
     * onCreateView throw a ClassCastException.
     */
    private MenuCallback callback;
    private OtpTypePresenter presenter;

    /**
     * isUserChangedMenuList is read from preferences on each refresh and chooses between merging
     * and replacing; isActivationFlow is set from the host activity type and only picks the
     * tracking event in openWriteToUs; darkMode is reset to false in onCreateView.
     */
    private boolean isUserChangedMenuList, isActivationFlow = false, darkMode;
    private RelativeLayout topBar;
    /**
     * Written by the click listener and by selectItem, then read by handleSelectedItem and
     * onError, so a late presenter error is judged against the last selection.
     */
    private MenuType selectedType;

    /**
     * Every cell made by createMenuItem, and the edit button, carries its MenuType as the view
     * tag, and this listener reads that tag back to decide what to run.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedType = (MenuType) view.getTag();

            switch (selectedType) {
                // When online, the session step runs first; when offline it is skipped so
                // handleSelectedItem can still reach the offline PIN screen.
                case CEPSIFRE:
                    if (AmountFormatter2.isNetworkConnected(getContext())) {
                        FeatureGate.refreshSessionThenRun((BaseActivity) getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                handleSelectedItem();
                            }
                        });
                    } else {
                        handleSelectedItem();
                    }
                    break;

                // These three act locally (open the more menu, switch language, restart
                // activation), so they skip the session step.
                case MOREBUTTON:
                case LANGUAGESELECT:
                case CORP:
                    handleSelectedItem();
                    break;

                // Every other type waits for FeatureGate.refreshSessionThenRun to call the
                // Runnable before it is handled.
                default:
                    FeatureGate.refreshSessionThenRun((BaseActivity) getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            handleSelectedItem();
                        }
                    });
            }
        }
    };

    BroadcastReceiver languageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the grid so titles resolved with getString pick up the new locale; false
            // leaves the more icon unrotated.
            populateMenu(darkMode, false);
        }
    };

    // Rotates the "more" icon and shows the dimmed background while the sheet slides open
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // Duration 0 makes the icon follow the drag directly: offset 0 gives 0 degrees, 0.5
            // gives 90 and 1 gives 180, so a fully open sheet shows the icon flipped.
            ExternalMenuBottomSheetFragment.this.moreIcon.animate().rotation(180.0f * slideOffset).setDuration(0).start();

            // backgroundView must already be set through setBackgroundView, since it is
            // dereferenced on every slide event.
            if (slideOffset > 0.0f) {
                ExternalMenuBottomSheetFragment.this.backgroundView.setVisibility(View.VISIBLE);
            } else {
                ExternalMenuBottomSheetFragment.this.backgroundView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Registered on the activity's LocalBroadcastManager here and removed in onDestroy, so the
        // receiver lives as long as the fragment and not just its view.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorvevel.ingmobil.ing.actions.LANGUAGE_CHANGE");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(languageChangeReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);

        this.context = getContext();
        // A new presenter is made each time the view is created, with this fragment as its view.
        this.presenter = new OtpTypePresenter(this);
        this.callback = ((MenuCallback) this.context);
        this.menuContainer = (LinearLayout) view.findViewById(R.id.linearLayout_main_content);
        this.versionText = (TextView) view.findViewById(R.id.textView_version);
        // The three placeholders take "v", the version name and an empty string, so the text is
        // "v" followed directly by the version name.
        this.versionText.setText(String.format("%1$s%2$s%3$s", "v", AmountFormatter2.getVersionName(getContext()), ""));
        this.editButton = (TextView) view.findViewById(R.id.textView_edit);
        this.editButton.setTag(MenuType.EDIT);
        this.editButton.setOnClickListener(this.itemClickListener);
        this.topBar = (RelativeLayout) view.findViewById(R.id.relativeLayout_topBar1);
        this.backgroundLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_background);
        // A host of any other type leaves isActivationFlow at its previous value, which starts as
        // false.
        if (this.context instanceof LoginRememberMeActivity) {
            this.isActivationFlow = false;
        } else if (this.context instanceof StartActivationActivity) {
            this.isActivationFlow = true;
        }

        // Forced to false here, so only the light colours and regular icons are used by the view
        // building that follows.
        this.darkMode = false;
        this.versionText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        this.editButton.setTextColor(ContextCompat.getColor(this.context, R.color.white));

        // Uses the same two colours as createRow, so the rows blend with the background behind
        // them.
        if (this.darkMode) {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#19ffffff"));
        } else {
            this.backgroundLayout.setBackgroundColor(Color.parseColor("#B3000000"));
        }
        // First build of the grid; it must come after menuContainer is found and darkMode is set.
        populateMenu(this.darkMode, false);

        return view;
    }

    /**
     * Builds one grid cell: a vertical LinearLayout holding an icon and an optional label. Width 0
     * with weight 1 makes the four cells of a row share the width equally, and the height is 64 dp
     * converted to pixels, e.g. density 2.0 gives 128 px. TableLayout.LayoutParams extends
     * LinearLayout.LayoutParams, so the row accepts it.
     */
    private LinearLayout createMenuItem(int iconResId, String label, MenuType menuType) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setLayoutParams(new TableLayout.LayoutParams(0, (int) (this.context.getResources().getDisplayMetrics().density * 64.0f), 1.0f));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(this.context);
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        // The icon is set as the background, so with wrap_content the ImageView takes the
        // drawable's own size.
        imageView.setBackgroundResource(iconResId);

        layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) (1.0f * getResources().getDisplayMetrics().density);

        // These params replace the earlier ones, so the icon keeps only the 1 dp top margin; the
        // cell's CENTER_HORIZONTAL gravity centres it.
        imageView.setLayoutParams(layoutParams);
        linearLayout.addView(imageView);

        // A null or empty label gives an icon-only cell.
        if (label != null && !label.isEmpty()) {
            TextView textView = new TextView(this.context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
            textView.setTag(Integer.valueOf(R.string.app_name));
            textView.setText(label);
            TextView textView2 = textView;
            Context context = this.context;
            boolean darkMode = this.darkMode;
            // White text on the light background, black50trans when darkMode is set.
            textView2.setTextColor(ContextCompat.getColor(context, !darkMode ? R.color.white : R.color.black50trans));

            android.widget.LinearLayout.LayoutParams layoutParams2 = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls the label 7 dp up under the icon, e.g. -21 px at density
            // 3.0.
            layoutParams2.topMargin = -((int) (getResources().getDisplayMetrics().density * 7.0f));
            textView.setLayoutParams(layoutParams2);
            linearLayout.addView(textView);
        }

        linearLayout.setClickable(true);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's selectableItemBackground so the cell shows the standard touch
        // feedback; only the resourceId is used.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        linearLayout.setBackgroundResource(typedValue.resourceId);
        linearLayout.setOnClickListener(this.itemClickListener);
        // This tag is what itemClickListener casts back to MenuType, so every clickable cell must
        // get one.
        linearLayout.setTag(menuType);

        return linearLayout;
    }

    /**
     * Wraps a cell in a RelativeLayout and, when the type is flagged new and its badge has not
     * been seen, overlays the "yeni" drawable at the top right. Most types use the general
     * menu-badge flag; TAKSITMAKSIT uses feature badge 15 instead. Example: a new type after the
     * menu badge was seen shows no badge, unless it is TAKSITMAKSIT and feature 15 is still
     * unseen.
     */
    private RelativeLayout createBadgeItem(int drawableId, String label, MenuType menuType) {
        boolean isNewItem = menuType.isNewItem();
        boolean flag = !AmountFormatter2.isMenuBadgeSeen(getContext());
        if (menuType == MenuType.TAKSITMAKSIT) {
            if (!AmountFormatter2.isFeatureBadgeSeen(getContext(), 15)) {
                flag = true;
            } else {
                flag = false;
            }
        }
        // 1 only when the type is new and the chosen seen-flag is false; any other combination
        // gives 0 and no badge.
        int showBadge = (!isNewItem || !flag) ? 0 : 1;

        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.setLayoutParams(new TableLayout.LayoutParams(0, (int) (this.context.getResources().getDisplayMetrics().density * 64.0f), 1.0f));
        relativeLayout.setGravity(13);
        relativeLayout.addView(createMenuItem(drawableId, label, menuType));

        if (showBadge != 0) {
            ImageView imageView = new ImageView(this.context);
            imageView.setImageResource(R.drawable.yeni);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The density is cut to an int before it is multiplied, so at density 2.75 the top
            // margin is 2*6 = 12 px, not 16.5.
            layoutParams.setMargins(0, ((int) this.context.getResources().getDisplayMetrics().density) * 6, ((int) this.context.getResources().getDisplayMetrics().density) * 2, 0);

            imageView.setLayoutParams(layoutParams);
            relativeLayout.addView(imageView);
        }
        return relativeLayout;
    }

    /**
     * Fills the empty cells of the last row with the same 64 dp, weight 1 size, so the real cells
     * keep their quarter width. Being clickable, it takes taps on empty cells.
     */
    private View createSpacer() {
        View spacer = new View(this.context);
        spacer.setLayoutParams(new TableLayout.LayoutParams(0, (int) (this.context.getResources().getDisplayMetrics().density * 64.0f), 1.0f));
        spacer.setClickable(true);

        return spacer;
    }

    /**
     * One full-width, 64 dp horizontal row that centres its children and is tinted to match
     * backgroundLayout.
     */
    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(this.context);
        row.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (this.context.getResources().getDisplayMetrics().density * 64.0f)));

        if (this.darkMode) {
            row.setBackgroundColor(Color.parseColor("#19ffffff"));
        } else {
            row.setBackgroundColor(Color.parseColor("#B3000000"));

        }
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /**
     * Decides the list to show: the defaults from MenuItemFactory, the stored list, or a merge of
     * the two, then saves the result. A stored list whose first icon cannot be resolved is dropped
     * and read again. The CEPSIFRE title is reset for the device locale each time.
     */
    private void refreshMenuItems() {

        // This local holds the defaults and hides the field of the same name; this.menuItems holds
        // the stored list.
        ArrayList menuItems = MenuItemFactory.createMenuItems(getContext(), false);
        this.menuItems = INGApplication.getInstance().storage.getExternalMenuList(getContext());
        this.isUserChangedMenuList = INGApplication.getInstance().storage.preferences.getBoolean("KEY_ISUSERCHANGEDEXTERNALMENULIST", false);

        if (this.menuItems.size() > 0) {
            try {
                // Any exception while resolving the first item's icon is taken to mean the stored
                // list is stale: its key is removed and the list is read again.
                this.menuItems.get(0).getSelectedIconResId(getContext());
            } catch (Exception e) {
                INGApplication.getInstance().storage.removeKey("KEY_SOTREDEXTERNALMENULIST");
                this.menuItems = INGApplication.getInstance().storage.getExternalMenuList(getContext());
            }
            for (ExternalMenuItem item : this.menuItems) {
                // Only the first CEPSIFRE entry is retitled, then the loop stops.
                if (MenuType.CEPSIFRE.equals(item.type)) {
                    PreferenceStore.getInstance();
                    // The English device locale gets button_myCepsifre2; every other locale gets
                    // button_myCepsifre.
                    if (PreferenceStore.getDeviceLocale().equals(Locale.ENGLISH)) {
                        item.title = getString(R.string.button_myCepsifre2);
                    } else {
                        item.title = getString(R.string.button_myCepsifre);
                    }
                    break;
                }
            }
        }

        // With nothing stored, the defaults are used and saved at once.
        if (this.menuItems.isEmpty()) {
            this.menuItems = menuItems;
            INGApplication.getInstance().storage.setExternalMenuList(this.menuItems);

        } else {
            // flag stays false at index i only if every stored item equals defaults[i]. Example:
            // stored [A,B] and defaults [A,B]: at i=0 B differs, at i=1 A differs, so flag is true
            // both times, nothing is replaced and the stored list stays as it is.
            if (menuItems.size() == this.menuItems.size()) {
                for (int i = 0; i < menuItems.size(); i++) {
                    boolean flag = false;
                    for (ExternalMenuItem item : this.menuItems) {
                        if (!item.equals(menuItems.get(i))) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        // The user's edited order is merged with the defaults in the same way as
                        // the branch for lists of different size.
                        if (this.isUserChangedMenuList) {
                            ArrayList dateList = this.menuItems;
                            this.menuItems = new ArrayList();
                            for (int j = 0; j < 3; j++) {
                                if (menuItems.contains(dateList.get(j))) {
                                    ((ArrayList) this.menuItems).add(dateList.get(j));
                                }
                            }
                            for (int j = 0; j < menuItems.size(); j++) {
                                if (!this.menuItems.contains(menuItems.get(j))) {
                                    ((ArrayList) this.menuItems).add(menuItems.get(j));
                                }
                            }
                        } else {
                            this.menuItems = menuItems;
                        }
                        break;
                    }
                }
            } else if (this.isUserChangedMenuList) {
                // Merge for an edited list: keep the first three stored items that still exist in
                // the defaults, in the user's order, then append the other defaults in default
                // order. Example: stored [C,A,B,X], defaults [A,B,C,D,E] gives [C,A,B,D,E]. Three
                // matches the slots shown before the more button. The stored list must hold at
                // least three entries, since get(i) throws otherwise.
                ArrayList dateList2 = this.menuItems;
                this.menuItems = new ArrayList();
                for (int i = 0; i < 3; i++) {
                    if (menuItems.contains(dateList2.get(i))) {
                        ((ArrayList) this.menuItems).add(dateList2.get(i));
                    }
                }
                for (int i = 0; i < menuItems.size(); i++) {
                    if (!this.menuItems.contains(menuItems.get(i))) {
                        ((ArrayList) this.menuItems).add(menuItems.get(i));
                    }
                }
            } else {
                // Without user edits, a change in list size makes the defaults replace the stored
                // list.
                this.menuItems = menuItems;
            }
        }
        // The result is always written back, so the title and merge changes made above persist.
        INGApplication.getInstance().storage.removeKey("KEY_SOTREDEXTERNALMENULIST");
        INGApplication.getInstance().storage.setExternalMenuList(this.menuItems);
    }

    /**
     * Lays out the list plus one extra cell for the more button in rows of four, and pads the last
     * row with spacers. Example with 6 items: 7 cells, 7 % 4 = 3, so 1 empty cell and 7/4 + 1 = 2
     * rows. Row 0 holds items 0 to 2 and the more button; row 1 holds items 3 to 5 and one spacer.
     * The more button is added only when there are more than three items, so moreIcon stays unset
     * otherwise.
     */
    public final void populateMenu(boolean isDarkMode, boolean rotateMoreIcon) {
        int emptyCells;
        // Clearing first keeps repeated calls from stacking duplicate rows.
        this.menuContainer.removeAllViews();
        // Must run before the row count is worked out, since that count depends on the refreshed
        // list size.
        refreshMenuItems();

        if ((this.menuItems.size() + 1) % 4 == 0) {
            emptyCells = 0;
        } else {
            emptyCells = 4 - ((this.menuItems.size() + 1) % 4);
        }
        int itemIndex = 0;
        int rowIndex = 0;
        // The row count is the ceiling of (size + 1) / 4: whole rows, plus one more if emptyCells
        // is not zero.
        while (rowIndex < ((this.menuItems.size() + 1) / 4) + (emptyCells == 0 ? 0 : 1)) {
            LinearLayout row = createRow();
            for (int column = 0; column < 4; column++) {
                if (this.menuItems.size() > itemIndex) {
                    if (column == 3 && rowIndex == 0) {
                        int buttonResId;
                        if (isDarkMode){
                            buttonResId = R.drawable.icon_more_dark;
                        } else {
                            buttonResId = R.drawable.icon_expand;
                        }
                        this.moreButton = createMenuItem(buttonResId, getString(R.string.button_more), MenuType.MOREBUTTON);
                        // The ImageView is the first child added by createMenuItem;
                        // bottomSheetCallback rotates it.
                        this.moreIcon = (ImageView) this.moreButton.getChildAt(0);
                        row.addView(this.moreButton);
                        // onActivityResult passes true so the rebuilt icon starts flipped at 180
                        // degrees; onCreateView and the language receiver pass false.
                        if (rotateMoreIcon) {
                            this.moreIcon.animate().rotation(180.0f).setDuration(0).start();
                        }
                    } else if (itemIndex < this.menuItems.size()) {
                        ExternalMenuItem menuItem = this.menuItems.get(itemIndex);
                        int layoutId;
                        // The CORP cell switches label and icons by the current mode: in corp mode
                        // it offers the individual side, otherwise the corp side.
                        if (MenuType.CORP.equals(menuItem.type)) {
                            if (INGApplication.getInstance().isCorp) {
                                menuItem.title = getString(R.string.menu_individual);
                                menuItem.iconName = getContext().getResources().getResourceEntryName(R.drawable.icon_corp_light);
                                menuItem.selectedIconName = getContext().getResources().getResourceEntryName(R.drawable.ic_person_black);
                            } else {
                                menuItem.title = getString(R.string.menu_corp);
                                menuItem.iconName = getContext().getResources().getResourceEntryName(R.drawable.icon_corp);
                                menuItem.selectedIconName = getContext().getResources().getResourceEntryName(R.drawable.icon_person);
                            }
                        }

                        // Dark mode uses the item's selected icon, light mode its regular icon.
                        if (isDarkMode) {
                            layoutId = menuItem.getSelectedIconResId(getContext());
                        } else {
                            layoutId = menuItem.getIconResId(getContext());
                        }
                        row.addView(createBadgeItem(layoutId, menuItem.title, menuItem.type));
                        itemIndex++;
                    }
                }
            }
            rowIndex++;
            // Spacers are added only to the last row, and only when the cell count is not a
            // multiple of four.
            if (rowIndex == ((this.menuItems.size() + 1) / 4) + (emptyCells == 0 ? 0 : 1) && emptyCells != 0) {
                for (int i = 0; i < emptyCells; i++) {
                    row.addView(createSpacer());
                }
            }
            this.menuContainer.addView(row);
        }
    }

    /**
     * Lets the host trigger an item without a tap; unlike itemClickListener it never waits for
     * FeatureGate.refreshSessionThenRun.
     */
    public final void selectItem(MenuType category) {
        this.selectedType = category;
        handleSelectedItem();
    }

    /**
     * selectedType must be set before this runs. The null check stops handling when a delayed
     * Runnable arrives after the fragment has left its activity.
     */
    private void handleSelectedItem() {
        if (getActivity() == null) {
            return;
        }
        // A type hidden for the current corp or individual mode calls restartActivation; there is
        // no return, so the switch below still runs for that type.
        if (((INGApplication.getInstance().isCorp && !this.selectedType.isVisibleForCorp()) || (!INGApplication.getInstance().isCorp && !this.selectedType.isVisibleForIndividual()))) {
            FeatureGate.restartActivation((BaseActivity) getActivity(), "");
        }
        Intent intent;
        switch (this.selectedType) {
            case MOREBUTTON:
                // MOREBUTTON returns at once after asking the host to open the more menu.
                this.callback.openMoreMenu();
                return;

            case TAKSITMAKSIT:
                openInstallments();
                return;

            case CORP:
                FeatureGate.restartActivation((BaseActivity) getActivity(), "");
                return;

            case CEPSIFRE:
                // Not activated leads to the PIN walkthrough. Online, the presenter asks for the
                // OTP type and answers through setActive or onError; offline, the offline PIN
                // screen opens directly.
                if (!INGApplication.getInstance().storage.isActivated()) {
                    startActivity(new Intent(getActivity(), LoginMobilePinWalkthroughActivity.class));
                    return;
                } else if (AmountFormatter2.isNetworkConnected(getContext())) {
                    this.presenter.loadOtpType();
                    return;
                } else {
                    openMobilePinDisplay();
                    return;
                }

            case KAMPANYALAR:
                openCampaigns();
                return;

            case QRKODILEGIRIS:
                openQrLogin();
                return;

            case HESAPLAMAARACI:
                startActivity(new Intent(getActivity(), CalculatorsMenuActivity.class));
                return;

            case KOBIETURUNCU:
                startActivity(ObizzFlowNavigator.createEOrangeWelcomeIntent(getActivity()));
                return;

            case LANGUAGESELECT:
                toggleLanguage();
                return;

            case KVKKTEXT:
                startActivity(new Intent(getActivity(), KvkkClarificationTextActivity.class));
                return;

            case ATMSUBEBULUCU:
                startActivity(new Intent(getActivity(), MapActivity.class));
                return;

            case KAYIPCALINTI:
                openLostStolenCard();
                return;

            case DOVIZCEVIRICI:
                startActivity(new Intent(getActivity(), CurrencyCalculatorActivity.class));
                return;

            case OBIZZ:
                startActivity(ObizzFlowNavigator.createCorporateCreditIntent(getActivity()));
                return;

            case OBIZZPOS:
                startActivity(PosWelcomeNavigator.createPosWelcomeIntent(getActivity()));
                return;

            case FASTTRACK:
                openFastTrack();
                return;

            case SIRAMATIK:
                startActivity(new Intent(getActivity(), SiramatikActivity.class));
                return;

            case EDIT:
                intent = new Intent(getActivity(), SortExternalMenuActivity.class);
                // 5319 is the request code onActivityResult checks to rebuild the grid after
                // sorting.
                startActivityForResult(intent, 5319);
                return;

            case BIZEYAZIN:
                openWriteToUs();
                return;

            case BIZIARAYIN:
                callCallCenter();
                return;

            case BASVURULAR:
                startActivity(ApplyFormHybridActivity.createIntent(getActivity(), null, true));
                return;

            // Types without a case do nothing.
            default:
                return;
        }
    }

    /**
     * The installment web page opens only in Turkish; other languages get an error dialog instead.
     */
    private void openInstallments() {
        if (LocaleUtils.isTurkish()) {
            startActivity(new Intent(getActivity(), TaksitMaksitWebViewActivity.class));
        } else {
            createAlertDialog(getString(R.string.label_error), getString(R.string.tax_installments_language_warning_text), getString(R.string.text_ok), null, false).show();
        }
    }

    /**
     * Turkish users go to chat and others to the contact screen. Either way an event is then
     * tracked, and its name depends on isActivationFlow.
     */
    private void openWriteToUs() {
        if (LocaleUtils.isTurkish()) {
            // ChatActivity.start(activity, false, true, "INGMOBILE_DEEPLINK", "WRITETOUS"), by name.
            ChatActivity.start(getActivity(), false, true, "INGMOBILE_DEEPLINK", "WRITETOUS");
        } else {
            openContact();
        }
        if (this.isActivationFlow) {
            AdobeTracker.trackEvent("outher_help_me_carting", AdobeTracker.TrackingType.Firebase);
        } else {
            AdobeTracker.trackEvent("help_me_carting");
        }
    }

    private void openContact() {
        startActivity(new Intent(getActivity(), ContactActivity.class));
    }

    /**
     * The tracking event is chosen by whether an active xid exists. Corp users get the branch
     * number through the presenter; individual users go to the mobile IVR screen.
     */
    private void callCallCenter() {
        INGApplication.getInstance();
        if (UserSession.hasActiveXid()) {
            AdobeTracker.trackEvent("help_me_call_callcenter");
        } else {
            AdobeTracker.trackEvent("outher_help_me_call_callcenter");
        }

        if (INGApplication.getInstance().isCorp) {
            this.presenter.loadBranchPhoneNumber();
        } else {
            openIvr();
        }
    }

    private void openIvr() {
        startActivity(MobileIVRActivity.createIntent(this.context));
    }

    /**
     * Only the sort screen's request code with RESULT_OK rebuilds the menu, passing true so the
     * more icon stays flipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled sort leaves the menu untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 5319) {
            populateMenu(this.darkMode, true);
        }
    }

    /**
     * Must be called before the sheet slides, since onSlide uses this view; it starts hidden to
     * match offset 0.
     */
    public final void setBackgroundView(View view) {
        this.backgroundView = view;
        this.backgroundView.setVisibility(View.GONE);
    }

    /**
     * true opens the offline PIN display and false opens the PIN walkthrough; nothing happens once
     * the fragment is detached.
     */
    @Override
    public final void setActive(boolean active) {
        if (isAdded()) {
            if (active) {
                openMobilePinDisplay();
            } else {
                startActivity(new Intent(getActivity(), LoginMobilePinWalkthroughActivity.class));
            }
        }
    }

    private void openMobilePinDisplay() {
        Intent intent = new Intent(getActivity(), MobilePinDisplayActivity.class);
        intent.putExtra("pin_type", MobilePinDisplayActivity.PinType.OFFLINE);
        startActivity(intent);
    }

    /**
     * While CEPSIFRE is selected, any error opens the offline PIN display in place of an error
     * message; every other type falls back to BaseFragment.
     */
    @Override
    public void onError(INGError error) {
        if (this.selectedType == MenuType.CEPSIFRE) {
            Intent intent = new Intent(getActivity(), MobilePinDisplayActivity.class);
            intent.putExtra("pin_type", MobilePinDisplayActivity.PinType.OFFLINE);
            startActivity(intent);
            return;
        }
        super.onError(error);
    }

    /**
     * The checks run inside FeatureGate.guardFeature for "QrLogin", in this order: camera
     * permission, activation, remember-me, then the QR login launch. A missing permission is
     * requested with code 200, and onRequestPermissionsResult calls this method again once it is
     * granted.
     */
    private void openQrLogin() {
        FeatureGate.guardFeature((BaseActivity) getActivity(), "QrLogin", new Runnable() {
            @Override
            public void run() {
                INGError error = new INGError(ExternalMenuBottomSheetFragment.this.getString(R.string.text_errorMessage_generic_qrMenu));
                if (ContextCompat.checkSelfPermission(ExternalMenuBottomSheetFragment.this.getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    ExternalMenuBottomSheetFragment.this.requestPermissions(new String[]{"android.permission.CAMERA"}, 200);
                } else if (!INGApplication.getInstance().storage.isActivated()) {
                    error.setMessage(ExternalMenuBottomSheetFragment.this.getString(R.string.text_errorMessage_qrMenu_app));
                    ExternalMenuBottomSheetFragment.this.showErrorMessage(error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The host is finished first. Then LoginRememberMeActivity opens if
                            // crypto is ready and remember-me is set, otherwise
                            // StartActivationActivity, both with NEW_TASK and CLEAR_TOP.
                            ExternalMenuBottomSheetFragment.this.getActivity().finish();
                            if (INGApplication.getInstance().appSession.isCryptoReady && INGApplication.getInstance().storage.isRememberMe()) {
                                ExternalMenuBottomSheetFragment.this.getActivity().startActivity(
                                        new Intent(ExternalMenuBottomSheetFragment.this.getActivity(), LoginRememberMeActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } else {
                                ExternalMenuBottomSheetFragment.this.getActivity().startActivity(
                                        new Intent(ExternalMenuBottomSheetFragment.this.getActivity(), StartActivationActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }
                        }
                    });
                } else if (!INGApplication.getInstance().storage.isRememberMe()) {
                    // Activated but without remember-me: only the error is shown, and closing the
                    // dialog does nothing more.
                    error.setMessage(ExternalMenuBottomSheetFragment.this.getString(R.string.text_errorMessage_qrMenu_user));
                    ExternalMenuBottomSheetFragment.this.showErrorMessage(error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    });
                } else {
                    ExternalLoginLauncher.start(ExternalMenuBottomSheetFragment.this.getActivity(), new QrLoginOption());
                }
            }
        });
    }



    /**
     * Campaigns need Turkish, an activated device and a valid session. A non-Turkish language and
     * a missing session each get their own dismiss-only dialog.
     */
    private void openCampaigns() {
        if (!LocaleUtils.isTurkish()) {
            createAlertDialog(getString(R.string.label_error), getString(R.string.campaign_page_language_information), getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }, true).show();
        } else if (INGApplication.getInstance().storage.isActivated() && INGApplication.getInstance().appSession.isSessionValid) {
            startActivity(CampaignActivity.createIntent(this.context));
        } else {
            createAlertDialog(getString(R.string.label_error), getString(R.string.campaign_page_warning_message3), getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }, true).show();
        }
    }

    private void openLostStolenCard() {
        INGApplication application = INGApplication.getInstance();
        if (application.appSession.isSessionValid && application.appSession.isCryptoReady) {
            ExternalLoginLauncher.start(getActivity(), new MissingStolenCardLoginOption());
        } else if (UserSession.hasActiveXid()) {
            startActivity(new Intent(getActivity(), MissingStolenCardListActivity.class));
        } else {
            createAlertDialog(getString(R.string.label_error), getString(R.string.text_errorMessage_lostStolen), getString(R.string.button_goRememberMe), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("ingmobile://loststolencard"));
                    // The zero transitions around finish() suppress the open and close animations too.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    ExternalMenuBottomSheetFragment.this.startActivity(intent);
                    ExternalMenuBottomSheetFragment.this.getActivity().overridePendingTransition(0, 0);
                    ExternalMenuBottomSheetFragment.this.getActivity().finish();
                    ExternalMenuBottomSheetFragment.this.getActivity().overridePendingTransition(0, 0);
                }
            }, getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }, true).show();
        }
    }

    /**
     * Unlike lost/stolen card, the first branch here tests activation and remember-me, not the
     * session. The dialog's confirm handler checks getActivity for null before using it.
     */
    private void openFastTrack() {
        INGApplication application = INGApplication.getInstance();
        if (application.storage.isActivated() && application.storage.isRememberMe()) {
            ExternalLoginLauncher.start(getActivity(), new FastTrackLoginOption());
        } else if (UserSession.hasActiveXid()) {
            startActivity(new Intent(getActivity(), FastTrackActivity.class));
        } else {
            createAlertDialog(getString(R.string.label_error), getString(R.string.text_errorMessage_fastTrack), getString(R.string.button_goRememberMe), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("ingmobile://fasttrack"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    if (ExternalMenuBottomSheetFragment.this.getActivity() != null) {
                        ExternalMenuBottomSheetFragment.this.startActivity(intent);
                        ExternalMenuBottomSheetFragment.this.getActivity().overridePendingTransition(0, 0);
                        ExternalMenuBottomSheetFragment.this.getActivity().finish();
                        ExternalMenuBottomSheetFragment.this.getActivity().overridePendingTransition(0, 0);
                    }
                }
            }, getString(R.string.text_cancel), null, true).show();
        }
    }

    /**
     * Runs only after LocaleUtils.confirmChatThenRun calls back, and only while the fragment is
     * still attached. It flips between Turkish and English, saves the choice, restarts the host,
     * starts a language update with empty callbacks, and then asks the host to open the more menu.
     */
    private void toggleLanguage() {
        LocaleUtils.confirmChatThenRun((BaseActivity) getActivity(), new Runnable() {
            @Override
            public void run() {
                if (ExternalMenuBottomSheetFragment.this.isAdded()) {
                    if (LocaleUtils.isTurkish()) {
                        LocaleUtils.applyLocale(ExternalMenuBottomSheetFragment.this.getActivity(), LocaleUtils.englishLocale);
                        LocaleUtils.saveLanguage(LocaleUtils.englishLocale);
                    } else {
                        LocaleUtils.applyLocale(ExternalMenuBottomSheetFragment.this.getActivity(), LocaleUtils.turkishLocale);
                        LocaleUtils.saveLanguage(LocaleUtils.turkishLocale);
                    }

                    // The extra is removed before getIntent() is reused below, so the restarted
                    // activity starts without SESSION_ERROR.
                    if (ExternalMenuBottomSheetFragment.this.getActivity().getIntent().hasExtra("SESSION_ERROR")) {
                        ExternalMenuBottomSheetFragment.this.getActivity().getIntent().removeExtra("SESSION_ERROR");
                    }

                    // Above API 27 the host is finished and started again with its own intent and
                    // no transition; on older versions recreate() is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        ExternalMenuBottomSheetFragment.this.getActivity().finish();
                        ExternalMenuBottomSheetFragment.this.startActivity(ExternalMenuBottomSheetFragment.this.getActivity().getIntent());
                        ExternalMenuBottomSheetFragment.this.getActivity().overridePendingTransition(0, 0);
                    } else {
                        ExternalMenuBottomSheetFragment.this.getActivity().recreate();
                    }

                    new LanguageUpdater();
                    LanguageUpdater.updateLanguage2(new LanguageUpdater.LanguageUpdateListener() {
                        @Override
                        public void onBeforeRequest() {
                        }

                        @Override
                        public void onResponseError(Object error) {
                        }

                        @Override
                        public void onAfterRequest() {
                        }
                    });

                    ExternalMenuBottomSheetFragment.this.callback.openMoreMenu();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 200 is the camera request from openQrLogin. An empty grantResults, as when the request
        // is cancelled, is treated as a denial.
        if (requestCode == 200) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showErrorMessage(new INGError(getString(R.string.text_errorMessage_generic_qrMenu)), false);
            } else {
                openQrLogin();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; skipping it would leave the receiver registered
        // after the fragment is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.languageChangeReceiver);
    }

    @Override
    public final void showMessage(String message) {
        // Hands the message to dialPhoneOrShowDialog together with the error title, try-again text
        // and OK label.
        AmountFormatter2.dialPhoneOrShowDialog(getContext(), message, getString(R.string.label_error), getString(R.string.text_pleaseTryAgainLater), getString(R.string.text_ok));
    }

    @Override
    public int getContentView() {
        // Returns R.layout.d_slide_up_menu as this fragment's content layout.
        return R.layout.d_slide_up_menu;
    }

    /**
     * The host activity must implement this; openMoreMenu is called for MOREBUTTON taps and after
     * a language switch.
     */
    public interface MenuCallback {
        void openMoreMenu();
    }
}
