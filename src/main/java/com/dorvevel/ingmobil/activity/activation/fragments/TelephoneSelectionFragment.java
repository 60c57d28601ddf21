/*
 * Shows one of the user's phone numbers in masked form and lets the user pick another from a
 * drop-side list. `newInstance` stores the list as JSON in the arguments, together with an
 * animation flag and a 300 ms duration. When `isAuthorized()` is true, `onViewCreated` restores
 * the list, shows the entry at `selectedIndex` (0 at first) and can slide the two panels in from
 * the sides. The host must implement `OnTelephoneSelectionListener`, which `onAttach` checks, and
 * must be a `BaseActivity` for the drop-side calls. A selection updates the display and then
 * notifies the listener.
 */
package com.dorvevel.ingmobil.activity.activation.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.PhoneNumber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdobeTracker;
import unnamed.BaseFragment;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;
import unnamed.OnTelephoneSelectionListener;
import unnamed.AmountFormatter2;

public class TelephoneSelectionFragment extends BaseFragment {
    View leftPanel;
    View rightPanel;
    long animationDuration;
    private TextView countryCodeText, maskedNumberText;
    OnTelephoneSelectionListener listener;

    /**
     * Null until the arguments are parsed; `selectedIndex` indexes into it and persists, so
     * reopening the list preselects the last choice.
     */
    List<PhoneNumber> phoneNumbers =null;
    int selectedIndex=0;

    /**
     * The list goes through Gson because `Bundle` cannot hold it directly; with null data no
     * arguments are set, so the view shows no number and does not animate.
     */
    public static TelephoneSelectionFragment newInstance(List<PhoneNumber> data, boolean shallAnim) {
        TelephoneSelectionFragment fragment = new TelephoneSelectionFragment();

        if(data != null){
            Gson gson = new Gson();
            Bundle args = new Bundle();
            args.putString("PHONE_LIST_DATA",
                    gson.toJson(data));
            args.putBoolean("IS_ANIMATE",shallAnim);
            args.putLong("ANIM_TIME",300);
            fragment.setArguments(args);
        }

        return fragment;
    }

    public TelephoneSelectionFragment() {
        // Required empty public constructor
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_telephone_selection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When `isAuthorized()` returns false, no views are bound and no listener, number or
        // animation is set up.
        if (isAuthorized()) {
            countryCodeText = (TextView) view.findViewById(R.id.countryCodeText);
            countryCodeText.setVisibility(View.VISIBLE);
            maskedNumberText = (TextView) view.findViewById(R.id.maskedNumberText);

            leftPanel = view.findViewById(R.id.leftPanel);
            rightPanel = view.findViewById(R.id.rightPanel);

            View phonePanel = view.findViewById(R.id.phonePanel);
            phonePanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdobeTracker.trackEvent("activation_phone_number_select", (Map) null);

                    ArrayList<String> maskedPhoneNumbers = new ArrayList<>();

                    // Each label is the area code, five asterisks and the last two digits, e.g.
                    // "532" and "1234567" give "532*****67", formatted in the parenthesized style
                    // and prefixed like "+90 ". This needs a number of at least two characters, or
                    // `substring` throws.
                    for (PhoneNumber number : phoneNumbers) {
                        String str = String.format("%s*****%s", number.getAreaCode(), number.getNumber().substring(number.getNumber().length() - 2, number.getNumber().length()));


                        String maskedNumber = AmountFormatter2.formatPhoneNumber(str, AmountFormatter2.PhoneFormat.PARENTHESIZED);
                        maskedPhoneNumbers.add(String
                                .format("+%s %s", number.getCountryCode(),
                                        maskedNumber));
                    }
                    // The list opens with the current `selectedIndex` highlighted, under a fixed
                    // Turkish title.
                    SelectableListFragment dialog = SelectableListFragment.newInstance(maskedPhoneNumbers,
                            selectedIndex, "Cep Telefonu Seçiniz", false);
                    dialog.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object object) {
                            // The adapter passes back the chosen position as an `Integer`; it is
                            // kept so the displayed number and the next preselection match.
                            selectedIndex = (Integer) object;
                            showPhoneNumber(phoneNumbers.get(selectedIndex));

                            ((BaseActivity) getActivity()).closeDropSideView();
                            // The listener is told only after the display is updated and the side
                            // panel is closed.
                            listener.onTelephoneSelected();

                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(dialog, true);
                }
            });
            Bundle bundle = getArguments();
            // Missing arguments are replaced with an empty `Bundle`, so the lookups below fall
            // back to their defaults.
            if (bundle == null) {
                bundle = new Bundle();
            }

            String phoneListData = bundle.getString("PHONE_LIST_DATA", null);
            if (!TextUtils.isEmpty(phoneListData)) {
                Type type = new TypeToken<List<PhoneNumber>>() {
                }.getType();
                Gson gson = new Gson();
                phoneNumbers = gson.fromJson(phoneListData, type);
                // The first load shows entry 0, because `selectedIndex` starts at 0.
                showPhoneNumber(phoneNumbers.get(selectedIndex));
            }

            boolean thisIsAnimate = false;

            if (bundle.getBoolean("IS_ANIMATE")) {
                thisIsAnimate = true;
            }

            if (thisIsAnimate) {
                // `getArguments()` is non-null here, because `IS_ANIMATE` can only be true when
                // `newInstance` set the arguments.
                animationDuration = getArguments().getLong("ANIM_TIME", 300);

                // The left panel starts one parent width to the left (-1) and the right one width
                // to the right (1); both slide to their laid-out position (0).
                AnimateTelephoneSelection(leftPanel, -1f, 0.0f, animationDuration);
                AnimateTelephoneSelection(rightPanel, 1f, 0.0f, animationDuration);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails at attach time with a message
            // naming the activity.
            listener = (OnTelephoneSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnTelephoneSelectionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops referencing the old activity.
        listener = null;
    }


    /**
     * X positions are fractions of the parent's width, Y stays at 0, and the accelerate-decelerate
     * interpolator eases both ends of the slide.
     */
    void AnimateTelephoneSelection(View target, float startX, float endX, long duration) {
        Animation anim;
        anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, startX, Animation.RELATIVE_TO_PARENT, endX,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);

        anim.setDuration(duration);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());

        target.startAnimation(anim);
    }

    void showPhoneNumber(PhoneNumber number) {
        countryCodeText.setText("+" + number.getCountryCode());

        // Uses the same masking as the list labels, while the country code goes into its own text
        // view with a "+" prefix.
        String str = String.format("%s*****%s", number.getAreaCode(), number.getNumber().substring(number.getNumber().length() - 2, number.getNumber().length()));

        String maskedNumber = AmountFormatter2.formatPhoneNumber(str, AmountFormatter2.PhoneFormat.PARENTHESIZED);

        maskedNumberText.setText(maskedNumber);
    }
}
