package com.pelteno.insider.inapps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteno.insider.Insider;
import com.pelteno.insider.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the terms, lead, coupon and button views of an in-app. widthHeightRate holds [0] width,
 * [1] height and [2] a base size. All sizes below are percentages of those values, applied in
 * pixels.
 */
public class InAppLayoutHelper {

    /**
     * @param paddingInDp Base value the corner radius percentage is applied to
     * @param view        A view which the background wanted to be set
     * @param color       Background color
     * @param cornerRa    Corner radius percentage
     * @return Corner radius that was computed
     */
    public static float setRoundedBackground(float paddingInDp, View view, String color, float cornerRa) {
        // Example: base 400 and cornerRa 10 give a radius of 40. The radius is returned even when
        // no background is set.
        float cornerRadius = paddingInDp * cornerRa / 100;

        try {
            // An empty color leaves the view's background unchanged. An unparsable color throws in
            // parseColor and is only logged.
            if (!color.equals("")) {
                PaintDrawable drawable = new PaintDrawable(Color.parseColor(color));
                drawable.setCornerRadius(cornerRadius);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(drawable);
                } else {
                    view.setBackgroundDrawable(drawable);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return cornerRadius;
    }

    /**
     * @param context Context
     * @param dp      A dp value to be converted to px
     * @return Converted px value of the passed dp value
     */
    public static float dpToPx(Context context, float dp) {
        // Returns 0 when conversion fails. Example: 16 dp at density 2.0 gives 32 px.
        float result = 0;

        try {
            result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return result;
    }

    /**
     * @param html Text which it's styles are represented as HTML
     * @return Styled text parsed from the HTML
     */
    private static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_COMPACT requires API 24; older releases only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * @param activity Activity that the keyboard will be hidden from
     */
    public static void hideKeyboard(Activity activity) {
        try {
            // The window token comes from the focused view. With nothing focused the keyboard is
            // left as is.
            if (activity != null && activity.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Utility method to provide changing margins
     *
     * @param view  View which margins wanted to be changed
     * @param left  left and right margin
     * @param right top margin
     */
    public static void setViewMargins(View view, int left, int right) {
        // Requires LinearLayout params. Left is used for both sides, right becomes the top margin
        // and bottom is 0.
        try {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(left, right, left, 0);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Utility function to set the view(pushed into parameters) all of following properties
     *
     * @param view       View to build LayoutParams on
     * @param width      Width of the view
     * @param height     Height of the view
     * @param rightLeft  Left and Right margins, applied when not 0
     * @param topBottom  Top margin, applied together with rightLeft
     */
    private static void applyLayoutParams(View view, int width, int height, int rightLeft, int topBottom) {
        // Not guarded. The view must already sit in a LinearLayout or carry LinearLayout params,
        // otherwise the cast or a null throws to the caller.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;

        // A rightLeft of 0 keeps whatever margins the view already has, topBottom included.
        if (rightLeft != 0) {
            layoutParams.setMargins(rightLeft, topBottom, rightLeft, 0);
        }

        view.setLayoutParams(layoutParams);
    }

    /**
     * @param parent         Layout coupon view will be added
     * @param context        Context
     * @param data           Coupon data
     * @param widthHeightRate Sizes: [0] width, [1] height, [2] base for text sizes
     */
    public static void addCouponView(final View parent, Activity context, InAppMessageConfig data, int[] widthHeightRate) {
        // Example with width 1000: margins 50. Types 0 and 2 give an inner width of 600 and an
        // outer width of 900. Type 1 gives 800 and 800 and a top margin of 100.
        int margins = (int) (widthHeightRate[0] * 5.0F / 100.0F);
        LayoutInflater inflater = LayoutInflater.from(context);
        int width = 0, height = 0, margin = 0, lastWidth = 0;

        LinearLayout toAdd = null;
        // Any other type, including -1 for a missing key, returns without adding anything.
        switch (data.getInt("type")) {
            case 0:
            case 2:
                lastWidth = (int) (widthHeightRate[0] * 60.0F / 100.0F);
                width = (int) (widthHeightRate[0] * 90.0F / 100.0F);
                height = (int) (widthHeightRate[1] * 25.0F / 100.0F);
                margin = margins;
                toAdd = (LinearLayout) inflater.inflate(R.layout.ins_lay_xcv_cou_bot_top, null);
                break;
            case 1:
                lastWidth = (int) (widthHeightRate[0] * 80.0F / 100.0F);
                width = (int) (widthHeightRate[0] * 80.0F / 100.0F);
                height = (int) (widthHeightRate[1] * 15.0F / 100.0F);
                margin = margins * 2;
                toAdd = (LinearLayout) inflater.inflate(R.layout.ins_lay_xcv_cou_dir, null);
                break;
        }

        // Not wrapped in try, unlike the other add methods. A null coupon config or a bad color
        // reaches the caller.
        if (toAdd == null) {
            return;
        }

        InAppMessageConfig.CouponConfig couponSettings = data.getCoupon();

        // Example: base 500 and a coupon textSize of 4 give 20 px.
        float textSize = widthHeightRate[2] * couponSettings.getTextSize() / 100;
        TextView couponText = toAdd.findViewById(R.id.insider_coupon_content);
        setStyledTextWithStyle(couponText, couponSettings.getCoupon(), Color.parseColor(couponSettings.getTextColor()), textSize, Typeface.NORMAL);
        setDashedBorder(couponText, couponSettings.getTextColor(), true);
        // Registered before the view is attached. The shrinking starts on its first layout pass.
        autoShrinkText(couponText, textSize);

        ((LinearLayout) parent.findViewById(R.id.contentLayout)).addView(toAdd);

        // set width and height of the layout
        applyLayoutParams(toAdd, width, height, margins, margin);
        // Both calls must follow the addView above. Only after it does toAdd hold LinearLayout
        // params from contentLayout, and applyLayoutParams casts them.
        applyLayoutParams(couponText, lastWidth, height, 0, 0);

    }

    /**
     * @param parent         Layout terms view will be added
     * @param context        Context
     * @param data           Terms data
     * @param widthHeightRate Sizes: [0] width, [1] height, [2] base for text sizes
     * @param inAppActionListener Listener notified when the terms text is clicked
     */
    public static void addTermsView(View parent, Activity context, final InAppMessageConfig data, int[] widthHeightRate, final InAppActionListener inAppActionListener) {
        try {
            int type = data.getInt("type");
            // Type 1 uses 80% of the width, every other type 90%. Example with width 1000: 800 or
            // 900, with 6% margins of 60.
            float typeRatio = type == 1 ? 80.0F : 90.0F;

            // divide the width/height to it's percentages
            int width = (int) (widthHeightRate[0] * typeRatio / 100);
            int margins = (int) (widthHeightRate[0] * (float) 6 / 100);

            LayoutInflater inflater = LayoutInflater.from(context);
            final InAppMessageConfig.TermsConfig termsSettings = data.getTerms();

            // Percentage of widthHeightRate[2]. Example: base 500 and textSize 3 give 15 px.
            float textSize = widthHeightRate[2] * termsSettings.getTextSize() / 100;

            // inflate the terms layout
            LinearLayout termsLayout = (LinearLayout) inflater.inflate(R.layout.ins_lay_ter_con, null);
            TextView termsText = termsLayout.findViewById(R.id.isTermsOkTv);

            // let the terms text wrap its content
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) termsText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            termsText.setLayoutParams(params);

            // set view id to checkbox
            // add accept/terms check box
            final CheckBox checkbox = new CheckBox(new ContextThemeWrapper(context, Insider.activityTheme));
            // Fixed id, so the box can be looked up later by R.id.isTermsOkCb.
            checkbox.setId(R.id.isTermsOkCb);
            // Index 0 places the box before the terms text.
            termsLayout.addView(checkbox, 0);

            setStyledText(termsText, fromHtml(termsSettings.getText()), Color.parseColor(termsSettings.getTextColor()), textSize);
            termsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports action 5 with id 10 and the terms link.
                    inAppActionListener.onAction(5, 10, termsSettings.getLink());
                }
            });

            // Only types 0 to 2 attach the layout. The params read below exist only once it has a
            // parent. For other types that step throws and the exception is logged.
            switch (type) {
                case 0:
                case 2:
                case 1:
                    ((LinearLayout) parent.findViewById(R.id.contentLayout)).addView(termsLayout);
                    break;
            }

            // size and margins of the terms layout
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) termsLayout.getLayoutParams());
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = width;

            switch (type) {
                case 0:
                case 2:
                    // Example with width 1000: 30 px on each side and no top margin.
                    int marginForBottomVertical = (int) (widthHeightRate[0] * (float) 3 / 100);
                    layoutParams.setMargins(marginForBottomVertical, 0, marginForBottomVertical, 0);
                    break;
                case 1:
                    // Top margin is half the side margin, e.g. 60 sides and 30 top.
                    layoutParams.setMargins(margins, margins / 2, margins, 0);
                    break;
            }

            termsLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            termsLayout.setLayoutParams(layoutParams);
        } catch (Exception el) {
            Insider.Instance.putLog(el);
        }
    }

    /**
     * @param view    View to add the border to
     * @param bgColor Border color
     * @param solid   When true the border is drawn dashed
     */
    private static void setDashedBorder(View view, String bgColor, boolean solid) {
        // Only the stroke is drawn, 3 px wide.
        ShapeDrawable dotted = new ShapeDrawable(new RectShape());
        Paint paint = dotted.getPaint();
        paint.setColor(Color.parseColor(bgColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        // With true the border uses 4 px dashes and 4 px gaps.
        float[] intervals = solid ? new float[]{4, 4} : new float[]{0, 0};
        DashPathEffect effects = new DashPathEffect(intervals, 0);
        paint.setPathEffect(effects);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(dotted);
        } else {
            view.setBackgroundDrawable(dotted);
        }
    }

    /**
     * @param textView Text view which the text wants to be shrinked
     * @param textSize Maximum text size, default text size
     */
    private static void autoShrinkText(final TextView textView, final float textSize) {
        // Kept invisible until the text fits on one line, so the intermediate sizes are never
        // shown.
        textView.setVisibility(View.INVISIBLE);

        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private float currentShrink = textSize;

            @Override
            public void onGlobalLayout() {
                // Each setTextSize triggers another layout pass, which calls this listener again.
                // Example: 20 px text that fits at 18 px takes four passes.
                if (textView.getLineCount() > 1) // if we have more lines than allowed
                {
                    currentShrink -= 0.5; // don't shrink too much at the time
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentShrink);
                } else {
                    // Removed once the text fits, so later layouts never shrink it further.
                    textView.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        };

        textView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * @param textView  Text view which the text and/or it's styles wants to be changed
     * @param text      Text
     * @param textColor Text color
     * @param textSize  Text size
     */
    public static void setStyledText(TextView textView, Spanned text, int textColor, float textSize) {
        try {
            textView.setText(text);
            textView.setTextColor(textColor);
            // Pixel units, because callers pass sizes already computed in pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * @param textView  Text view which the text and/or it's styles wants to be changed
     * @param text      Text
     * @param textColor Text color
     * @param textSize  Text size
     * @param textStyle Style such as Bold, Italic etc.
     */
    public static void setStyledTextWithStyle(TextView textView, String text, int textColor, float textSize, int textStyle) {
        try {
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // A null typeface keeps the default family and applies only the style.
            textView.setTypeface(null, textStyle);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * @param parent         Layout lead view will be added
     * @param context        Context
     * @param data           Lead data
     * @param widthHeightRate Sizes: [0] width, [1] height, [2] base for text sizes
     */
    public static void addLeadView(final View parent, Activity context, InAppMessageConfig data, int[] widthHeightRate) {
        try {
            // Example with width 1000: leadMargin 100. Types 0 and 2 make the field 600 wide at
            // 25% height. Type 1 makes it 800 wide at 15% height.
            int leadMargin = (int) (widthHeightRate[0] * 10.0F / 100.0F);
            LayoutInflater inflater = LayoutInflater.from(context);
            int height = 0, width = 0;

            LinearLayout toAdd = null;
            switch (data.getInt("type")) {
                case 0:
                case 2:
                    width = (int) (widthHeightRate[0] * 60.0F / 100.0F);
                    height = (int) (widthHeightRate[1] * 25.0F / 100.0F);
                    toAdd = (LinearLayout) inflater.inflate(R.layout.ins_lay_xcv_bot_top, null);
                    break;
                case 1:
                    width = (int) (widthHeightRate[0] * 80.0F / 100.0F);
                    height = (int) (widthHeightRate[1] * 15.0F / 100.0F);
                    toAdd = (LinearLayout) inflater.inflate(R.layout.ins_lay_xcv_lead, null);
                    break;
            }

            // Unknown types, including -1 for a missing key, add nothing.
            if (toAdd == null) {
                return;
            }

            // A null lead config throws on first use below; the exception is caught and logged.
            InAppMessageConfig.LeadConfig leadSettings = data.getLead();
            InAppMessageConfig.TermsConfig termsSettings = data.getTerms();

            EditText leadText = toAdd.findViewById(R.id.insider_lead_content);
            leadText.setHint(leadSettings.getHintText());
            leadText.setHintTextColor(Color.parseColor("#cccccc"));
            setDashedBorder(leadText, "#d3d3d3", false);

            // add the lead layout to the content
            ((LinearLayout) parent.findViewById(R.id.contentLayout)).addView(toAdd);

            // The field's params come from the inflated layout, not from contentLayout.
            LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams) leadText.getLayoutParams();
            editTextParams.height = height;
            editTextParams.width = width;
            leadText.setLayoutParams(editTextParams);
            // Left padding is 4% of the width, e.g. 40 px for width 1000.
            leadText.setPadding((int) (widthHeightRate[0] * 4.0F / 100.0F), 0, 0, 0);

            if (leadSettings.getValidationType() == 2) {
                leadText.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            // margins of the lead layout
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) toAdd.getLayoutParams();
            switch (data.getInt("type")) {
                case 0:
                case 2:
                    int elementMargin = (int) (widthHeightRate[0] * 1.0F / 100.0F);
                    int widthMargin = (int) (widthHeightRate[0] * 5.0F / 100.0F);
                    imageParams.setMargins(widthMargin, elementMargin, widthMargin, elementMargin);
                    break;
                case 1:
                    imageParams = (LinearLayout.LayoutParams) toAdd.getLayoutParams();
                    imageParams.width = width;
                    toAdd.setLayoutParams(imageParams);

                    // The top margin is halved when terms follow, e.g. 50 instead of 100 for width
                    // 1000.
                    imageParams.setMargins(leadMargin, termsSettings == null ? leadMargin : leadMargin / 2, leadMargin, 0);
                    break;
            }

            // Only after addView do these params belong to contentLayout.
            toAdd.setLayoutParams(imageParams);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * @param parent         Layout buttons will be added
     * @param context        Context
     * @param data           Layout buttons data
     * @param widthHeightRate Sizes: [0] width, [1] height, [2] base for text sizes and corner radii
     * @param inAppActionListener Listener notified when a button is clicked
     */
    public static void addButtons(View parent, final Activity context, InAppMessageConfig data, int[] widthHeightRate, final InAppActionListener inAppActionListener) {
        try {
            // 9 = 9%
            int buttonHeight = (int) (widthHeightRate[1] * 9.0F / 100.0F);
            // Example with width 1000 and height 1600: buttons 144 high with 40 px margins.
            int buttonMargin = (int) (widthHeightRate[0] * 4.0F / 100.0F);
            LayoutInflater inflater = LayoutInflater.from(context);

            int layoutType = data.getInt("buttonLayout");
            int inappType = data.getInt("inappType");
            int inappLayout = data.getInt("type");
            // True only for buttonLayout 0. Type 1 custom views clear it below.
            boolean isSingleLayout = layoutType == 0;

            int buttonWidth = 0;
            LinearLayout buttonsLayout = null;

            switch (layoutType) {
                case 0:
                    switch (inappType) {
                        case 2:
                        case 3:
                            switch (inappLayout) {
                                case 0:
                                case 2:
                                    buttonWidth = (int) (widthHeightRate[0] * 30.0F / 100.0F);
                                    // No new layout is inflated. The buttons go into the coupon or
                                    // lead layout that must already be in parent. If it is
                                    // missing, this finds null and the method returns.
                                    buttonsLayout = parent.findViewById(inappType == 3 ? R.id.insider_coupon_layout : R.id.insider_lead_layout);
                                    break;
                                case 1:
                                    buttonHeight = (int) (widthHeightRate[1] * 15.0F / 100.0F);
                                    buttonWidth = (int) (widthHeightRate[0] * 60.0F / 100.0F);
                                    buttonsLayout = (LinearLayout) inflater.inflate(R.layout.ins_but_xcv_single, null);
                                    // margins are applied as for multi-button layouts
                                    isSingleLayout = false;
                                    break;
                            }
                            break;
                        default:
                            buttonWidth = (int) (widthHeightRate[0] * 92.0F / 100.0F);
                            buttonsLayout = (LinearLayout) inflater.inflate(R.layout.ins_but_xcv_single, null);
                            break;
                    }
                    break;
                case 1:
                    buttonWidth = (int) (widthHeightRate[0] * 92.0F / 100.0F);
                    buttonsLayout = (LinearLayout) inflater.inflate(R.layout.ins_but_xcv_stacked, null);
                    break;
                case 2:
                    buttonWidth = (int) (widthHeightRate[0] * 44.0F / 100.0F);
                    buttonsLayout = (LinearLayout) inflater.inflate(R.layout.ins_but_xcv_adjacent, null);
                    break;
            }

            if (buttonsLayout == null) {
                return;
            }

            // Each button fills an existing child of buttonsLayout. Buttons that map to the same
            // child configure the same Button, and the later one wins.
            ArrayList<InAppMessageConfig.InAppButton> buttonSettings = data.getButtons();

            for (InAppMessageConfig.InAppButton buttonData : buttonSettings) {
                boolean isCustomView = inappType == 2 || inappType == 3;

                // positions 2 and 4, and layouts 0 and 2, use the second child
                int buttonPosition = buttonData.getPosition() == 2 || buttonData.getPosition() == 4 || inappLayout == 2 || inappLayout == 0 ? 1 : 0;

                float textSize = widthHeightRate[2] * buttonData.getTextSize() / 100;
                // The inflated layout must have a Button at this index. Otherwise the cast or a
                // null throws and is logged.
                Button button = ((Button) buttonsLayout.getChildAt(buttonPosition));
                button.setText(buttonData.getText());
                button.setTextColor(Color.parseColor(buttonData.getTextColor()));

                // A zero or negative size keeps the layout's own text size.
                if (textSize > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                // set button position
                button.setTag(R.id.button_position, buttonData.getPosition());
                // The data is kept in tags so the click handler reads it from the clicked view
                // itself.
                button.setTag(R.id.action, buttonData.getAction());
                button.setTag(R.id.action_helper, buttonData.getActionHelper());
                button.setTag(R.id.button_event, buttonData.getButtonEvent());
                button.setTag(R.id.button_attribute, buttonData.getAttributes());

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( final View view) {

                        // The listener call below runs first. The event and attributes are sent
                        // 800 ms later on the view's handler.
                        view.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String event=(String)view.getTag(R.id.button_event);
                                // Buttons without a buttonEvent get "", so no event is tagged for
                                // them.
                                if( event!= null  &&  event.length() > 0)
                                {
                                    Insider.Instance.tagEvent(context, (String)view.getTag(R.id.button_event));
                                }

                                Object attr=view.getTag(R.id.button_attribute);
                                if( attr != null )
                                {
                                    // The cast holds for parsed buttons, whose attribute maps are
                                    // always HashMaps.
                                    Insider.Instance.setUserAttributes((HashMap<String, Object>)attr);
                                }
                            }
                        }, 800);
                        // The int values were auto-boxed when tagged, so the Integer casts hold.
                        inAppActionListener.onAction((Integer) view.getTag(R.id.button_position), (Integer) view.getTag(R.id.action), (String) view.getTag(R.id.action_helper));
                    }
                });

                // set corner radius and background color
                setRoundedBackground(widthHeightRate[2], button, buttonData.getBackgroundColor(), buttonData.getBorderRadius());

                // custom views with layout 0 or 2 only get the button width
                if (!isCustomView || (inappLayout != 0 && inappLayout != 2)) {
                    // prepare layout parameters
                    LinearLayout.LayoutParams layoutParams
                            = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);

                    // apply margins
                    if (!isSingleLayout && buttonData.getPosition() == 2) {
                        // Position 2 gets no top margin; position 4 below gets no left margin.
                        layoutParams.setMargins(buttonMargin, 0, buttonMargin, buttonMargin);
                    } else if (!isSingleLayout && buttonData.getPosition() == 4) {
                        layoutParams.setMargins(0, buttonMargin, buttonMargin, buttonMargin);
                    } else if (inappType != 2) {
                        // Custom type 2 keeps zero margins here.
                        layoutParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);
                    }

                    // apply layout params
                    button.setLayoutParams(layoutParams);
                } else {
                    // The button lives in an existing lead or coupon layout, so only its width
                    // changes and its params are kept.
                    button.setWidth(buttonWidth);
                }
            }

            switch (data.getInt("layoutStyle")) {
                case 4:
                    ((RelativeLayout) parent.findViewById(R.id.buttonContainer)).addView(buttonsLayout);

                    // Read after addView so the params are RelativeLayout params that can take
                    // rules.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    buttonsLayout.setLayoutParams(layoutParams);
                    break;
                default:
                    // Layouts 0 and 2 attach nothing here.
                    if ((inappType == 2 || inappType == 3) && inappLayout == 1) {

                        ((LinearLayout) parent.findViewById(R.id.contentLayout)).addView(buttonsLayout);

                        // size and top margin of the buttons layout
                        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) buttonsLayout.getLayoutParams();
                        // Type 3 gets twice the top margin, e.g. 80 instead of 40.
                        imageParams.topMargin = inappType == 3 ? buttonMargin * 2 : buttonMargin;
                        imageParams.height = buttonHeight;
                        // Spans the full in-app width from widthHeightRate[0].
                        imageParams.width = widthHeightRate[0];
                        buttonsLayout.setLayoutParams(imageParams);
                    } else if (inappLayout != 2 && inappLayout != 0) {
                        ((LinearLayout) parent.findViewById(R.id.parentOfInapp)).addView(buttonsLayout);
                    }
                    break;
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Returns false for a null activity or when no terms layout is found under the decor view. The
     * view found by this id must be a FrameLayout, or the cast throws.
     */
    public static boolean removeTermsView(Activity context) {
        if (context != null) {
            ViewGroup content = ((ViewGroup) context.getWindow().getDecorView());
            if (content != null) {
                FrameLayout termsLayout = (FrameLayout) content.findViewById(R.id.termsViewLayout);
                if (termsLayout != null) {
                    content.removeView(termsLayout);
                    return true;
                }
            }
        }

        return false;
    }
}
