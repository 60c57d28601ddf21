/*
 * Card fragment for typing a phone number into a pattern-masked PhoneEditText. The host activity
 * must implement PhoneListener, and it is told each time the field reports that it is full. A
 * number set before the view exists is kept as text and written into the field when the view is
 * created. getPhone returns the typed digits with the mask's parentheses and spaces removed, and
 * can slide the logo and prefix views in when animation is requested.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dorvevel.ingmobil.customview.PhoneEditText;
import com.dorvevel.networking.model.common.PhoneNumber;

public final class PhoneInputFragment extends BaseFragment
        implements PhoneEditText.TextChangeListener, PhoneEditText.TextFilledListener {
    private long animTime;
    private PhoneEditText phoneEditText;
    private View leftView;
    private View rightView;
    private String phoneText;

    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    private PhoneListener listener;

    public static PhoneInputFragment newInstance(boolean isAnimated) {
        final PhoneInputFragment fragment = new PhoneInputFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_ANIMATE", isAnimated);
        // The animation time is fixed at 300 ms here; onViewCreated also falls back to 300 ms if
        // the value is missing.
        args.putLong("ANIM_TIME", 300);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Activity context) {
        super.onAttach(context);
        try {
            listener = (PhoneListener) context;
        } catch (final ClassCastException e) {
            // A host that does not implement PhoneListener fails right at attach with a clearer
            // message, not later at the first callback.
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
        return R.layout.content_card_phone_input;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneEditText = view.findViewById(R.id.phone_edittext);
        phoneEditText.setInit(true);
        phoneEditText.setHint(R.string.text_enter_telephone);
        phoneEditText.setPattern(getContext().getString(R.string.text_enter_telephone_pattern));
        phoneEditText.setTextOnChangeListener(this);
        phoneEditText.setTextWatcherListener(this);
        leftView = view.findViewById(R.id.left_logo);
        rightView = view.findViewById(R.id.enter_telephone_prefix);

        // Arguments must be present here; newInstance always sets them.
        final boolean isAnimated = getArguments().getBoolean("IS_ANIMATE");
        if (isAnimated) {
            animTime = getArguments().getLong("ANIM_TIME", 300);
            // The logo starts one full width of its own to the left and slides into place, while
            // the prefix starts one width to the right and slides in.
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

        // phoneText is set by setPhoneNumber, which may run before this view exists.
        if (phoneText != null) {
            phoneEditText.setText(phoneText);
        }
    }

    public String getPhone() {
        // Example: "(532) 123 45 67" first loses its parentheses and then all whitespace, giving
        // "5321234567".
        return phoneEditText.getText().toString().replace("(", "").replace(")", "").trim().replaceAll("\\s", "");
    }

    public void setPhoneNumber(final PhoneNumber phoneNumber) {
        // Only stores the formatted text; it reaches the field at the next onViewCreated, so a
        // call after the view exists changes nothing on screen.
        phoneText = AmountFormatter2.formatPhoneNumber(phoneNumber.getAreaCode() + phoneNumber.getNumber(),
                AmountFormatter2.PhoneFormat.PLAIN);
    }

    @Override
    public void onTextFilledMax(Boolean filledMax) {
        listener.onPhoneEntered();
    }

    @Override
    public void onTextChange() {

    }

}
