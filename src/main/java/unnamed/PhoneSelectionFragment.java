/*
 * Card fragment that shows one of the user's phone numbers in masked form and lets the user pick
 * another one from a drop-side list. newInstance serializes the list to JSON in the arguments, and
 * onViewCreated parses it back and shows the entry at selectedIndex. A tap on the arrow builds
 * masked labels for every number and opens SelectableListFragment; a pick updates selectedIndex
 * and the display, closes the drop-side view, and notifies the host PhoneListener. Views are bound
 * only when isAuthorized returns true, so the display and selection methods need that to have been
 * the case.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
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
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

public final class PhoneSelectionFragment extends BaseFragment {
    private long animTime;
    private TextView countryCodeText;
    private TextView maskedNumberText;
    private View leftView;
    private View rightView;
    /**
     * Stays null until the arguments hold a non-empty JSON string, so getSelectedPhone and the
     * arrow click need a list to have been passed in.
     */
    private List<PhoneNumber> phoneNumbers = null;
    private PhoneListener listener;
    /**
     * Index into phoneNumbers; it starts at 0 and changes only when the user picks from the list.
     */
    public int selectedIndex = 0;

    public static PhoneSelectionFragment newInstance(final List<PhoneNumber> phoneNumbersList, final boolean isAnimated) {
        final PhoneSelectionFragment fragment = new PhoneSelectionFragment();
        // For a null list no arguments are set at all, so onViewCreated shows no number and does
        // not animate.
        if (phoneNumbersList != null) {
            final Gson gson = new Gson();
            final Bundle args = new Bundle();
            args.putString("PHONE_LIST_DATA", gson.toJson(phoneNumbersList));
            args.putBoolean("IS_ANIMATE", isAnimated);
            args.putLong("ANIM_TIME", 300);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onAttach(final Activity context) {
        super.onAttach(context);

        try {
            listener = (PhoneListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnTelephoneSelectionFragmentListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final int getContentView() {
        return R.layout.content_card_phone_selection;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When not authorized, no views are bound and the later methods that touch them would find
        // them null.
        if (!isAuthorized()) {
            return;
        }

        countryCodeText = view.findViewById(R.id.phone_country_prefix);
        countryCodeText.setVisibility(View.VISIBLE);
        maskedNumberText = view.findViewById(R.id.phone_number_masked);
        leftView = view.findViewById(R.id.left_logo);
        rightView = view.findViewById(R.id.enter_telephone_prefix);
        view.findViewById(R.id.arrow_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AdobeTracker.trackEvent("activation_phone_number_select");
                final ArrayList<String> sideListData = new ArrayList<>();
                // A label is built for every number in the list, in list order, so the index
                // picked later matches phoneNumbers.
                for (PhoneNumber phoneNumber : phoneNumbers) {
                    // Only the area code and the last two digits stay visible. Example: area "532"
                    // and number "1234567" give "532*****67" before formatting. A number shorter
                    // than two characters makes substring throw.
                    String formattedMaskedNumber = String.format("%s*****%s", phoneNumber.getAreaCode(), phoneNumber.getNumber()
                            .substring(phoneNumber.getNumber().length() - 2, phoneNumber.getNumber().length()));
                    formattedMaskedNumber = AmountFormatter2.formatPhoneNumber(formattedMaskedNumber,
                            AmountFormatter2.PhoneFormat.PARENTHESIZED);
                    // Each entry is shown as "+", the country code, a space and the formatted
                    // masked number.
                    sideListData.add(String.format("+%s %s", phoneNumber.getCountryCode(), formattedMaskedNumber));
                }
                final SelectableListFragment sideListFragment = SelectableListFragment.newInstance(sideListData,
                        selectedIndex, getString(R.string.text_enter_mobile_pick_number), false);
                sideListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public void onDropSideListItemSelected(Object object) {
                        // The list passes the chosen position as an Integer, and that position is
                        // used directly as an index into phoneNumbers.
                        final int index = (Integer) object;
                        selectedIndex = index;
                        showSelectedPhone(phoneNumbers.get(selectedIndex));
                        ((BaseActivity) getActivity()).closeDropSideView();
                        // The host is notified only after the display has been updated and the
                        // side view closed.
                        listener.onPhoneEntered();
                    }
                };
                ((BaseActivity) getActivity()).createDropSideView(sideListFragment, true);
            }
        });

        String listData = null;
        if (getArguments() != null) {
            listData = getArguments().getString("PHONE_LIST_DATA", null);
        }
        // TextUtils.isEmpty covers both a missing key and an empty string.
        if (!TextUtils.isEmpty(listData)) {
            final Gson gson = new Gson();
            phoneNumbers = gson.fromJson(listData, new TypeToken<List<PhoneNumber>>() {
            }.getType());
            // The JSON must describe at least one number, because index 0 is read at once.
            showSelectedPhone(phoneNumbers.get(selectedIndex));
        }

        // Unlike PhoneInputFragment, this fragment tolerates missing arguments and then simply
        // skips the animation.
        final boolean isAnimated = getArguments() != null && getArguments().getBoolean("IS_ANIMATE");
        if (isAnimated) {
            animTime = getArguments().getLong("ANIM_TIME", 300);
            Animation animSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animSlide.setDuration(animTime);
            animSlide.setInterpolator(new AccelerateDecelerateInterpolator());
            leftView.startAnimation(animSlide);
            animSlide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animSlide.setDuration(animTime);
            animSlide.setInterpolator(new AccelerateDecelerateInterpolator());
            rightView.startAnimation(animSlide);
        }
    }

    /**
     * Both views leave the screen, the logo to the left and the prefix to the right. The listener
     * is attached only to the prefix animation, which has the same duration as the logo's.
     */
    public void animateOut(final Animation.AnimationListener listener) {
        final Animation slideIn = createSlideInAnimation();
        slideIn.setAnimationListener(listener);
        leftView.startAnimation(createSlideOutAnimation());
        rightView.startAnimation(slideIn);
    }

    /**
     * Uses the same masking rule as the list labels, so the two always look alike.
     */
    private void showSelectedPhone(final PhoneNumber me) {
        countryCodeText.setText("+" + me.getCountryCode());
        String formattedMaskedNumber = String.format("%s*****%s", me.getAreaCode(), me.getNumber()
                .substring(me.getNumber().length() - 2, me.getNumber().length()));
        formattedMaskedNumber = AmountFormatter2.formatPhoneNumber(formattedMaskedNumber,
                AmountFormatter2.PhoneFormat.PARENTHESIZED);
        maskedNumberText.setText(formattedMaskedNumber);
    }

    /**
     * Needs phoneNumbers to be loaded; selectedIndex is always a position from that list.
     */
    public PhoneNumber getSelectedPhone() {
        return phoneNumbers.get(selectedIndex);
    }

    /**
     * Moves a view from its place to one width to its left, taking animTime.
     */
    private Animation createSlideOutAnimation() {
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(animTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }

    /**
     * Despite the name, this moves a view from its place to one width to its right, which is what
     * animateOut uses for the prefix.
     */
    private Animation createSlideInAnimation() {
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(animTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }

}
