/*
 * Builds, shows and tears down one in-app message view on top of an Activity's window, driven by a
 * JSON config read through InAppMessageConfig. show2 returns early when a view with the
 * insiderLayout id is already in the decor view. Otherwise, after 200 ms, it inflates a layout
 * chosen by layoutStyle, sizes it against the window and fills in texts, close button, lead input,
 * coupon, buttons and terms. It then loads HTML or an image into the html view; the view is added
 * when the page loads and animated in when the view signals it. Close clicks and actions reported
 * through onAction set dismissType and usually call hide, whose exit animation ends in cleanup,
 * which removes the view and drops the activity. impressionCount, dismissType and inputValue build
 * up across shows and are read out by getImpressionData and getInputData.
 */
package com.pelteno.insider.inapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelteno.insider.Insider;
import com.pelteno.insider.R;
import com.pelteno.insider.InsiderActivity2;
import com.pelteno.insider.InsiderConstants;
import com.pelteno.insider.InsiderUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The instance is the close button's click listener and the listener for its own in and out
 * animations. It is also passed as itself to the html view, the button and terms helpers and the
 * background touch view, so their callbacks all act on the same isShowing and dismissType state.
 */
public class InAppMessage implements View.OnClickListener, Animation.AnimationListener, InAppActionListener {
    private Builder builder;
    private InAppMessageConfig config;
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private ViewGroup container;
    private boolean isShowing;
    private int type;
    private int inappType = -1;
    private int layoutStyle;
    private int bottomOffset = 0;
    private int delayMs = 0;
    private int animDuration;
    /**
     * Holds {width, height, containerWidth, containerHeight} as returned by computeDimensions. It
     * stays all zero until createLayoutParams runs for types 0 to 3, or after a failed
     * measurement.
     */
    private int[] dimensions = new int[]{0, 0, 0, 0};
    /**
     * Raised by show2 when it skips a message of type -1, and by onViewReady on a fresh show. Both
     * data getters return an empty object while it is zero.
     */
    private int impressionCount = 0;
    private float closeButtonSize = 0f;
    /**
     * Starts at 5 and is overwritten by the last event: 8 for a skipped type -1, 6 on an html
     * touch, the actionType passed to onAction, or 5 again on a close click made before any html
     * touch.
     */
    private int dismissType = 5;
    /**
     * Reset by inflateLayout to 3 or 5 depending on layoutStyle, and passed to
     * BackgroundTouchView.
     */
    private int actionMargin = 5;
    /**
     * Default height and width percentages used by computeSizes when inappType is not 1, 2 or 3.
     * computeSizes overwrites them for those types.
     */
    private float heightPercent = 12f;
    private float widthPercent = 100f;
    /**
     * Once an html touch sets this, onClick no longer resets dismissType to 5, so the
     * touch-derived value 6 survives a later close click.
     */
    private boolean userTouched = false;
    /**
     * Filled only by a lead submission that passes validation in onAction case 6, and read by
     * getInputData.
     */
    private String inputValue = "";
    /**
     * Paired with layoutListener so removeLayoutListener can detach the listener from the same
     * view it was attached to.
     */
    private View layoutContent;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Reads the placement fields from the config once. A failure is logged, not thrown, and fields
     * not yet assigned keep their defaults (type and layoutStyle 0, inappType -1, animDuration 0).
     */
    private InAppMessage(Builder builder) {
        try {
            this.builder = builder;
            config = new InAppMessageConfig(this.builder.data);
            // The builder delay is in seconds, so a delay of 3 gives 3000 ms.
            delayMs = this.builder.delay * 1000;
            layoutStyle = config.getInt("layoutStyle");
            type = config.getInt("type");
            inappType = config.getInt("inappType");
            // When inappType is 1 and type is 2, the duration is fixed at 250 ms; this is the pair
            // that animateIn and hide animate with slide resources. Every other pair uses the
            // builder's duration, 400 ms unless changed.
            animDuration = (inappType == 1 && type == 2) ? 250 : this.builder.animationDuration;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Computes dimensions and the layout params for the insiderLayout frame from type, and for
     * type 1 also wraps rootView in an overlay. It must run after inflateLayout, which creates
     * rootView, and after bottomOffset is set, since computeDimensions subtracts it.
     */
    private FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        try {
            if (type != -1) {
                switch (type) {
                    case 0:
                        computeSizes();
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        // Worked example for inappType 1 with a status bar of 63 px and a computed
                        // height of 129 px: the top margin is 63 + 2 * 129 = 321 px. Other in-app
                        // types sit just below the status bar.
                        lp.setMargins(0, InsiderUtils.getStatusBarHeight(container) + (inappType == 1 ? dimensions[1] * 2 : 0), 0, 0);
                        break;
                    case 1:
                        // Worked example on a 1080 px wide window: the width is 75% (810 px) or
                        // 80% (864 px) for inappType 2 and 3. The height percentage is taken from
                        // the usable height, as computed in computeDimensions.
                        dimensions = (inappType != 3 && inappType != 2) ? computeDimensions(75f, 50f) : computeDimensions(80f, 45f);
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                        // Only type 1 gets the dimming overlay. After this call rootView refers to
                        // the overlay, and later findViewById calls still reach the inflated
                        // children through it.
                        wrapInOverlay();
                        break;
                    case 2:
                        computeSizes();
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        // Worked example with a navigation bar of 126 px and an inappType 1 height
                        // of 129 px: the bottom margin is 126 + 129 / 2 = 126 + 64 = 190 px, using
                        // integer division.
                        lp.setMargins(0, 0, 0, bottomOffset + (inappType == 1 ? dimensions[1] / 2 : 0));
                        break;
                    case 3:
                        dimensions = computeDimensions(100f, 100f);
                        lp.gravity = Gravity.TOP;
                        lp.setMargins(0, InsiderUtils.getStatusBarHeight(container), 0, 0);
                        break;
                }
            }
            // With layoutStyle 5 the params keep MATCH_PARENT width and WRAP_CONTENT height. Every
            // other style takes the computed width and height, so a type outside 0 to 3 leaves the
            // frame sized 0 by 0.
            if (layoutStyle != 5 && (type != 0 || type != 2)) {
                lp.width = dimensions[0];
                lp.height = dimensions[1];
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return lp;
    }


    /**
     * Styles the header and body text views when the inflated layout contains them. Font sizes are
     * percentages of the container width, and side margins are percentages of the message width.
     * It relies on dimensions already being computed, so it runs only after createLayoutParams.
     */
    private void setupTexts() {
        float fontSize;
        int fontWeight;
        int margin;
        try {
            TextView header = rootView.findViewById(R.id.headerTv);
            if (header != null) {
                // The header is shown only when the key exists and its text is non-empty;
                // otherwise the view is removed from layout with GONE.
                if (config.hasKey("headerText") && !(config.getString("headerText").length() <= 0)) {
                    // Worked example: a 1080 px container with headerSize 5 gives 1080 * 5 / 100 =
                    // 54 px.
                    fontSize = (dimensions[2] * config.getFloat("headerSize")) / 100;
                    fontWeight = config.getInt("headerWeight");
                    int headerColor = Color.parseColor(config.getString("headerColor"));
                    String text = config.getString("headerText");
                    InAppLayoutHelper.setStyledTextWithStyle(header, text, headerColor, fontSize, fontWeight);

                    // Worked example with a message width of 864 px: the margin is 4% (34 px) by
                    // default. For inappType 2 it is 5% (43 px) on top or bottom types and 10% (86
                    // px) otherwise, and inappType 3 always uses 10%.
                    if (!(inappType == 2 || inappType == 3)) {
                        margin = (int) (4 * dimensions[0] / 100.0F);
                        InAppLayoutHelper.setViewMargins(header, margin, 0);
                    } else {
                        switch (inappType) {
                            case 2:
                                if (type == 0 || type == 2) {
                                    margin = (int) (5 * dimensions[0] / 100.0F);
                                } else {
                                    margin = (int) (10 * dimensions[0] / 100.0F);
                                }
                                InAppLayoutHelper.setViewMargins(header, margin, 0);
                                break;
                            case 3:
                                margin = (int) (10 * dimensions[0] / 100.0F);
                                InAppLayoutHelper.setViewMargins(header, margin, 0);
                                break;
                        }
                    }
                } else {
                    header.setVisibility(View.GONE);
                }
            }
            // The body follows the same size and margin rules as the header, using bodySize,
            // bodyWeight and bodyColor; an empty body text hides the view.
            TextView body = rootView.findViewById(R.id.bodyTv);
            if (body != null) {
                if (config.getString("bodyText").length() > 0) {
                    fontSize = (dimensions[2] * config.getFloat("bodySize")) / 100;
                    fontWeight = config.getInt("bodyWeight");
                    int headerColor = Color.parseColor(config.getString("bodyColor"));
                    String text = config.getString("bodyText");
                    InAppLayoutHelper.setStyledTextWithStyle(body, text, headerColor, fontSize, fontWeight);

                    if (!(inappType == 2 || inappType == 3)) {
                        margin = (int) (4 * dimensions[0] / 100.0F);
                        InAppLayoutHelper.setViewMargins(body, margin, 0);
                    } else {
                        switch (inappType) {
                            case 2:
                                if (type == 0 || type == 2) {
                                    margin = (int) (5 * dimensions[0] / 100.0F);
                                } else {
                                    margin = (int) (10 * dimensions[0] / 100.0F);
                                }
                                InAppLayoutHelper.setViewMargins(body, margin, 0);
                                break;
                            case 3:
                                margin = (int) (10 * dimensions[0] / 100.0F);
                                InAppLayoutHelper.setViewMargins(body, margin, 0);
                                break;
                        }
                    }
                } else {
                    body.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Wires the close button to onClick and styles it only when the bundled font loads. Without
     * the font, closeButtonSize stays 0 and the button keeps its inflated text and color but still
     * closes the message.
     */
    private void addCloseButton() {
        try {
            TextView tvCloseButton = rootView.findViewById(R.id.closeBt);
            tvCloseButton.setOnClickListener(this);
            Typeface fontFamily = InsiderUtils.getTypeface(activity, "insider.ttf");
            if (fontFamily != null) {
                // Worked example: a 1080 px container with closeSize 6 gives 1080 * 6 / 100 * 5 /
                // 6 = 54 px. setupContent later subtracts this value from the touch area width,
                // which is why this method runs before it.
                closeButtonSize = dimensions[2] * config.getFloat("closeSize") / 100.0F * 5.0F / 6.0F;
                tvCloseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, closeButtonSize);
                tvCloseButton.setTypeface(fontFamily);
                if (config.hasKey("closeColor")) {
                    int closeColor = Color.parseColor(config.getString("closeColor"));
                    tvCloseButton.setTextColor(closeColor);
                }
                if (config.hasKey("closeStyle")) {
                    // glyphs of the bundled icon font
                    String closeIcon = "\ue802";
                    // Any closeStyle other than the two names matched below keeps the default
                    // glyph.
                    switch (config.getString("closeStyle")) {
                        case "fa-times-circle":
                            closeIcon = "\ue801";
                            break;
                        case "fa-times-circle-o":
                            closeIcon = "\ue800";
                            break;
                    }
                    tvCloseButton.setText(closeIcon);
                }
                // Raises the button above the other children of its parent, so content added in
                // the same parent does not cover it.
                tvCloseButton.bringToFront();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }


    /**
     * Puts rootView inside a full-window frame with a translucent background and makes that frame
     * the new rootView. Because rootView now refers to the frame, cleanup removes the frame
     * together with the message.
     */
    private void wrapInOverlay() {
        try {
            FrameLayout relativeLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (config.hasKey("overlayColor")) {
                int backgroundColor = Color.parseColor(config.getString("overlayColor"));
                int red = Color.red(backgroundColor);
                int green = Color.green(backgroundColor);
                int blue = Color.blue(backgroundColor);
                // The configured color keeps only its RGB parts; alpha is fixed at 179 of 255,
                // about 70% opaque.
                relativeLayout.setBackgroundColor(Color.argb(179, red, green, blue));
            }
            // The bottom margin stops the overlay at the top of the navigation bar instead of
            // drawing under it.
            params.setMargins(0, 0, 0, bottomOffset);
            relativeLayout.setLayoutParams(params);
            relativeLayout.addView(rootView);
            // the overlay swallows all touches behind the in-app
            relativeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override // android.view.View.OnTouchListener
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            rootView = relativeLayout;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Visibility is set before the animation starts, so hide sets INVISIBLE, which holds once the
     * fade-out ends. The listener is this object, so onAnimationEnd decides whether cleanup
     * follows. With a null rootView nothing runs and onAnimationEnd is never called.
     */
    private void animate(int anim, int visibility) {
        try {
            if (rootView != null) {
                rootView.setVisibility(visibility);
                Animation animation = AnimationUtils.loadAnimation(activity, anim);
                animation.setAnimationListener(this);
                // Overrides whatever duration the animation resource declares.
                animation.setDuration(animDuration);
                rootView.setAnimation(animation);
                animation.start();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Applies the layout params, adds the optional tap area and rounded background, then fills the
     * html view. The html view's page-loaded callback adds the view to the window, and its
     * delayed-show callback starts the entry animation. With no html view both steps run at once.
     */
    private void setupContent(FrameLayout.LayoutParams lp, InAppCallback inAppCallback) {
        try {
            final FrameLayout insiderFrame = rootView.findViewById(R.id.insiderLayout);
            insiderFrame.setLayoutParams(lp);
            if (config.hasKey("action")) {
                String actionHelper = config.hasKey("actionHelper") ? config.getString("actionHelper") : "";
                // Worked example: a message width of 864 px with a 54 px close button gives an 810
                // px wide touch area, leaving room for the close button.
                BackgroundTouchView backgroundTouchView = new BackgroundTouchView(activity, (int) (dimensions[0] - closeButtonSize), actionMargin, config.getInt("action"), actionHelper, this);
                insiderFrame.addView(backgroundTouchView);
            }
            // For layoutStyle 4 the rounded background goes on the button container instead of the
            // parentOfInapp view.
            View parentOfInapp = layoutStyle != 4 ? rootView.findViewById(R.id.parentOfInapp) : rootView.findViewById(R.id.buttonContainer);
            float radius = 0.0f;
            if (config.hasKey("borderRadius")) {
                radius = config.getFloat("borderRadius");
            }

            // The returned corner radius is reused for the html view, so the web content and its
            // background use the same corners.
            float backgroundCornerRadius = InAppLayoutHelper.setRoundedBackground(dimensions[2], parentOfInapp, config.getString("backgroundColor"), radius);

            InsiderView htmlView = rootView.findViewById(R.id.htmlView);
            if (htmlView != null) {
                // onViewReady adds the view while it is still invisible; only onShow makes it
                // visible, through animateIn.
                htmlView.setCallbacks(new InsiderView.ViewCallbacks() {
                    @Override
                    public void onPageLoaded() {
                        inAppCallback.onViewReady(rootView);
                    }

                    @Override
                    public void onDelayedShow() {
                        inAppCallback.onShow();
                    }
                });
                String data;
                // Converts pixels to the WebView's CSS pixels: at density 3 the scale is 1/3, so
                // an 864 px wide box becomes 288 px in the page.
                float scale = 1f / activity.getResources().getDisplayMetrics().density;
                float radiusConverted = (backgroundCornerRadius * scale);

                // The image branch shows the URL as a cover background and rounds corners natively
                // through setRadius instead of in CSS. It sets no touch listener, so html touches
                // never change dismissType here.
                if (config.hasKey("image")) {
                    data = "<style>html {background: url(" + config.getString("image") + ") no-repeat center center fixed; -webkit-background-size: cover;background-size: cover;}</style>";
                    float radiusConvertedImage = (backgroundCornerRadius);
                    float[] radiusArr;
                    // layoutStyle 4 rounds all eight entries. For inappType 1, layoutStyle 1
                    // rounds the first two and last two entries and other styles round the middle
                    // four; any other inappType rounds the first four only.
                    if (layoutStyle == 4) {
                        radiusArr = new float[]{radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage};
                    } else {
                        radiusArr = inappType == 1 ? (layoutStyle == 1 ?
                                new float[]{radiusConvertedImage, radiusConvertedImage, 0, 0, 0, 0, radiusConvertedImage, radiusConvertedImage} :
                                new float[]{0, 0, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, 0, 0}) :
                                new float[]{radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, radiusConvertedImage, 0, 0, 0, 0};
                    }
                    htmlView.setRadius(radiusArr);
                } else {
                    StringBuilder dataBuilder = new StringBuilder();
                    // Top and bottom types (0 and 2) get a bare wrapper that lets the content size
                    // itself. Other types get a full page whose box is fixed to the computed size
                    // and clipped to the corner radius.
                    if (type == 2 || type == 0) {
                        dataBuilder.append("<style>*{margin:0;padding:0;-webkit-tap-highlight-color:rgba(255,255,255,0);}</style>");
                        dataBuilder.append("<div style='margin:0 auto;'>");
                        dataBuilder.append(config.getString("html"));
                        dataBuilder.append("</div>");
                    } else {
                        dataBuilder.append("<!DOCTYPE html><html><head><meta charset='UTF-8' /></head>");
                        dataBuilder.append("<body><style>*{margin:0;padding:0;-webkit-tap-highlight-color:rgba(255,255,255,0);}");
                        dataBuilder.append("#wrapper{position:absolute;}#middle{");
                        dataBuilder.append("border-radius:" + radiusConverted + "px;");
                        dataBuilder.append("overflow:hidden;}#box{");
                        // Worked example at scale 1/3 with dimensions 864 by 967: the box is 288
                        // px wide and about 322.3 px high.
                        dataBuilder.append("width:").append(dimensions[0] * scale).append("px;height:").append(dimensions[1] * scale).append("px;");
                        dataBuilder.append("background-color: #FFFFFF;");
                        dataBuilder.append("}</style><div id='wrapper'><div id='middle'><div id='box'>");
                        dataBuilder.append(config.getString("html"));
                        dataBuilder.append("</div></div></div></body></html>");
                    }
                    data = dataBuilder.toString();
                    // Move events are consumed, so they never reach the WebView. Any other event
                    // marks the message as touched with dismissType 6 and returns false, so taps
                    // still reach the page.
                    htmlView.setOnTouchListener(new View.OnTouchListener() {
                        @Override // android.view.View.OnTouchListener
                        public boolean onTouch(View view, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                return true;
                            }
                            dismissType = 6;
                            userTouched = true;
                            return false;
                        }
                    });
                }
                // The html view receives this object as its action listener, so actions in the
                // page come back through onAction.
                htmlView.loadHtml(data, InAppMessage.this);
            } else {
                // Without an html view there is nothing to wait for, so the view is added and
                // animated in at once.
                inAppCallback.onViewReady(rootView);
                inAppCallback.onShow();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Pins the frame to the top, below the status bar. When isAboveShowing is set it adds 15 dp,
     * which is 45 px at density 3, on top of a 63 px status bar.
     */
    private void positionTop(FrameLayout insiderFrame, boolean isAboveShowing) {
        try {
            int defaultMargin = isAboveShowing ? InsiderUtils.dpToPx(activity, 15.0f) : 0;
            int totalMargin = InsiderUtils.getStatusBarHeight(container) + defaultMargin;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) insiderFrame.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            params.setMargins(0, totalMargin, 0, 0);
            insiderFrame.setLayoutParams(params);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    // moves the in-app when the content height changes, e.g. when the keyboard opens or closes
    private void observeLayout(final boolean isAboveShowing) {
        // Detaching any earlier listener first keeps at most one listener per message, even if
        // setupInputs runs again on a later show.
        removeLayoutListener();
        final View content = activity.findViewById(android.R.id.content);
        layoutContent = content;
        // lastContentHeight starts at 0 for each new listener, so the first pass after attaching
        // only records a baseline.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastContentHeight;

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                try {
                    int currentContentHeight = content.getHeight();
                    // The first layout pass only records the height. While activity is null,
                    // passes only record heights and move nothing.
                    if (lastContentHeight != 0 && activity != null) {
                        FrameLayout layout = activity.findViewById(R.id.insiderLayout);
                        if (layout != null) {
                            // Worked example: if the height drops from 2205 to 1300 px, the frame
                            // moves to the top; when it grows back to 2205 px, it returns to the
                            // bottom or center. Equal heights change nothing.
                            if (lastContentHeight > currentContentHeight) {
                                positionTop(layout, isAboveShowing);
                            } else if (lastContentHeight < currentContentHeight) {
                                positionBottom(layout, isAboveShowing);
                            }
                        }
                    }
                    this.lastContentHeight = currentContentHeight;
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        };
        // Attached to the activity's content view rather than the decor view, because the content
        // view's height is what changes here. removeLayoutListener detaches it.
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Safe to call at any time: with no listener attached it only clears both fields. cleanup and
     * observeLayout both call it.
     */
    private void removeLayoutListener() {
        if (layoutContent != null && layoutListener != null) {
            layoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutContent = null;
        layoutListener = null;
    }

    /**
     * Width is a percentage of the full container width. Height is a percentage of the container
     * height minus the status bar and bottomOffset.
     */
    private int[] computeDimensions(float widthPercent, float heightPercent) {
        try {
            int containerWidth = container.getWidth();
            int containerHeight = container.getHeight();
            int width = (int) (containerWidth * widthPercent / 100.0f);
            // Worked example for 80% by 45% on a 1080 by 2340 window with a 63 px status bar and
            // 126 px navigation bar: the height is (2340 - 189) * 45 / 100 = 967.95, truncated to
            // 967. The width is 864.
            int height = (int) ((containerHeight - (InsiderUtils.getStatusBarHeight(container) + bottomOffset)) * heightPercent / 100.0f);
            return new int[]{width, height, containerWidth, containerHeight};
        } catch (Exception e) {
            Insider.Instance.putLog(e);
            // On failure every size becomes 0, which later gives zero fonts, margins and frame
            // sizes, not an exception.
            return new int[]{0, 0, 0, 0};
        }
    }

    /**
     * Picks the size for top and bottom placements. inappType 2 and 3 use 25% height at the
     * current width. inappType 1 uses 80% by 6%, for example 864 by 129 px on the window above.
     * Any other type keeps the 100% by 12% defaults. The choice is written back into the
     * percentage fields.
     */
    private void computeSizes() {
        if (inappType == 2 || inappType == 3) {
            heightPercent = 25f;
        } else if (inappType == 1) {
            heightPercent = 6f;
            widthPercent = 80f;
        }
        dimensions = computeDimensions(widthPercent, heightPercent);
    }

    /**
     * Places the html view as a square as tall as the message and the text scroll view in the
     * remaining width. Worked example: 864 by 129 gives a 129 by 129 image and a 735 by 129 scroll
     * view. Each view gets one RelativeLayout rule from the arguments.
     */
    private void layoutWebAndScroll(int topRule, int bottomRule) {
        try {
            WebView webView = rootView.findViewById(R.id.htmlView);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(dimensions[1], dimensions[1]);
            imgParams.addRule(topRule);
            webView.setLayoutParams(imgParams);
            ScrollView scrollView = rootView.findViewById(R.id.bottomContentSv);
            RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(dimensions[0] - dimensions[1], dimensions[1]);
            scrollParams.addRule(bottomRule);
            scrollView.setLayoutParams(scrollParams);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Only layoutStyles 0 to 3 get extra layout and text styling here. Styles 4 and 5 and any
     * other value leave their views as inflated and skip setupTexts.
     */
    private void adjustLayoutStyle() {
        try {
            if (layoutStyle != -1) {
                int topRuleOfImage;
                int bottomRuleOfScroll;
                switch (layoutStyle) {
                    case 0:
                        setupTexts();
                        break;
                    case 1:
                        // Styles 1 and 2 pass the same two rule values in opposite order, which
                        // puts the image and the text on opposite sides.
                        topRuleOfImage = 9;
                        bottomRuleOfScroll = 11;
                        layoutWebAndScroll(topRuleOfImage, bottomRuleOfScroll);
                        setupTexts();
                        break;
                    case 3:
                        WebView webImage = rootView.findViewById(R.id.htmlView);
                        // The image takes half the message height, for example 483 px of 967.
                        webImage.getLayoutParams().height = (int) (dimensions[1] * 50.0F / 100.0F);
                        setupTexts();
                        break;
                    case 2:
                        topRuleOfImage = 11;
                        bottomRuleOfScroll = 9;
                        layoutWebAndScroll(topRuleOfImage, bottomRuleOfScroll);
                        setupTexts();
                        break;
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Moves the frame back down and clears all margins, including the top, bottom or
     * navigation-bar margins set by createLayoutParams. With isAboveShowing set the frame is
     * centered instead of bottom-aligned.
     */
    private void positionBottom(FrameLayout insiderFrame, boolean isAboveShowing) {
        try {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) insiderFrame.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            if (isAboveShowing) {
                params.gravity = Gravity.CENTER;
            }
            params.setMargins(0, 0, 0, 0);
            insiderFrame.setLayoutParams(params);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }


    /**
     * Entry point for displaying. isFresh controls two things: a trackable message is not shown
     * again, and only a fresh show raises impressionCount. A null activity, an existing
     * insiderLayout in the window, or a failure ends the call without showing anything.
     */
    public void show2(Activity currentActivity, boolean isFresh) {

        if (currentActivity == null) {
            return;
        }

        try {
            // The decor view is the outermost view of the window, so the message is drawn over the
            // whole activity, including its action bar.
            container = (ViewGroup) currentActivity.getWindow().getDecorView();
            // The guard returns when a view with the insiderLayout id is already present, or when
            // the container is null. This keeps to one such message per window.
            if (!isInsiderLayoutMissing()) {
                return;
            }
            // A message already counted at least once, unless titled "event", is not shown again
            // on a fresh request.
            if (isTrackable() && isFresh) {
                return;
            }
            // A type of -1 is never displayed but is still counted as an impression, with
            // dismissType 8, so it is reported by getImpressionData.
            if (type == -1) {
                dismissType = 8;
                impressionCount++;
                return;
            }
            activity = currentActivity;
            inflater = LayoutInflater.from(activity);

            InAppLayoutHelper.hideKeyboard(activity);

            // The 200 ms wait lets the keyboard close before sizes are measured. The check is
            // repeated inside because another message may have been added during the wait.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (!isInsiderLayoutMissing()) {
                            return;
                        }
                        // bottomOffset must be set before createLayoutParams, since
                        // computeDimensions and wrapInOverlay both use it.
                        bottomOffset = InsiderUtils.getNavigationBarHeight(container);
                        // Order matters: inflate creates rootView, createLayoutParams sets
                        // dimensions and may wrap rootView, and the later steps read dimensions
                        // and closeButtonSize.
                        inflateLayout();
                        FrameLayout.LayoutParams lp = createLayoutParams();
                        adjustLayoutStyle();
                        addCloseButton();
                        setupInputs();
                        setupBanner();
                        setupButtons();
                        setupTerms();

                        setupContent(lp, new InAppCallback() {
                            @Override
                            public void onShow() {
                                try {
                                    animateIn();
                                } catch (Exception e) {
                                    Insider.Instance.putLog(e);
                                }
                            }

                            @Override
                            public void onViewReady(View view) {

                                try {
                                    if (!isInsiderLayoutMissing()) {
                                        return;
                                    }
                                    InAppLayoutHelper.hideKeyboard(activity);
                                    // Re-shows with isFresh false attach the view again without
                                    // counting another impression.
                                    if (isFresh) {
                                        impressionCount++;
                                    }
                                    // Added while invisible so nothing flashes before animateIn
                                    // runs from onShow.
                                    rootView.setVisibility(View.INVISIBLE);
                                    container.addView(view);
                                } catch (Exception e) {
                                    Insider.Instance.putLog(e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        Insider.Instance.putLog(e);
                    }

                }
            }, 200);

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Returns true only when the container is set and holds no view with the insiderLayout id. A
     * null container, a found view or a lookup failure all give false.
     */
    private boolean isInsiderLayoutMissing() {
        boolean isMissing = false;
        try {
            if (container != null && container.findViewById(R.id.insiderLayout) == null)
                isMissing = true;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return isMissing;
    }

    /**
     * Sets isShowing before animating. The entry animation's onAnimationEnd then sees true and
     * does not run cleanup, and onAction and onClick start to respond.
     */
    private void animateIn() {
        try {
            if (rootView != null) {
                isShowing = true;
                int animationResource = R.anim.ins_anim_xcv_fadein;

                if (inappType == 1 && type == 2) {
                    animationResource = R.anim.ins_anim_xcv_slideup;
                }
                animate(animationResource, View.VISIBLE);
            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * The layout resource name ends with the layoutStyle number, so style 2 loads the resource
     * named ins_lay_xcv_sty_2.
     */
    private void inflateLayout() {
        try {
            int styleLayout = InsiderUtils.getLayoutId(activity, "ins_lay_xcv_sty_" + layoutStyle);
            rootView = inflater.inflate(styleLayout, null);
            // Styles 0, 1, 3, 4 and 5 use an action margin of 3; any other style uses 5.
            if (layoutStyle == 0 || layoutStyle == 1 || layoutStyle == 3 || layoutStyle == 4 || layoutStyle == 5) {
                actionMargin = 3;
            } else {
                actionMargin = 5;
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * For inappType 2 it adds the lead input view and, except for type 0, starts moving the
     * message as the content height changes.
     */
    private void setupInputs() {
        try {
            if (inappType == 2) {
                // Re-reads type from the config into a local that shadows the field; the field
                // holds the same key's value.
                int type = config.getInt("type");
                if (type != 0) {
                    // isAboveShowing is true only for type 1, which adds the 15 dp top gap and
                    // centers the message when it returns from the top.
                    observeLayout((type == 1));
                }
                InAppLayoutHelper.addLeadView(rootView, activity, config, dimensions);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Adds the coupon view only for inappType 3.
     */
    private void setupBanner() {
        try {
            if (inappType == 3) {
                InAppLayoutHelper.addCouponView(rootView, activity, config, dimensions);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Buttons are added only when buttonLayout is present and not 3.
     */
    private void setupButtons() {
        try {
            if (config.hasKey("buttonLayout") && config.getInt("buttonLayout") != 3) {
                InAppLayoutHelper.addButtons(rootView, activity, config, dimensions, this);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * The terms view, including the checkbox that onAction case 6 checks, exists only when the
     * config has terms.
     */
    private void setupTerms() {
        try {
            if (config.hasKey("terms")) {
                InAppLayoutHelper.addTermsView(rootView, activity, config, dimensions, this);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Detaches the layout listener, removes rootView (the overlay frame for type 1) and clears
     * view and activity references. It runs from the fade-out end, dismiss and destroy.
     */
    private void cleanup() {
        try {
            removeLayoutListener();
            if (rootView != null && container != null)
                container.removeView(rootView);
            rootView = null;
            container = null;

            // A host activity whose local class name contains the displayer constant is finished
            // with no transition, since it existed only to show this message.
            if (activity != null && activity.getLocalClassName().contains(InsiderConstants.IN_APP_DISPLAYER)) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }

            activity = null;
            inflater = null;
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Ignored unless the message is showing. Each handled action records actionType as dismissType
     * and then hides the message, except action 10 and a failed lead submission, which leave it
     * open.
     */
    @Override
    public void onAction(int actionType, int action, String helperObj) {
        try {
            if (isShowing) {
                // dismissType is written before the switch, so even the paths that return early
                // keep actionType as the recorded value.
                dismissType = actionType;
                switch (action) {
                    case 0:
                        InsiderUtils.openUrl(activity, helperObj);
                        break;
                    case 1:
                    case 2:
                        try {
                            // Opens this app's details page in system settings. If that fails, it
                            // falls back to the general app list.
                            Intent appPermissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(appPermissionIntent);
                        } catch (Exception ee) {
                            Insider.Instance.putLog(ee);
                            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            activity.startActivity(settingsIntent);
                        }
                        break;
                    case 3:
                        // helperObj is tried as a JSON object first. For example,
                        // {"screen":"cart"} stores screen=cart as deep-link data and opens the
                        // deep-link activity. Any string that does not parse as JSON is opened as
                        // a URI with ACTION_VIEW.
                        Intent actionIntent = null;
                        try {
                            JSONObject deepLinkJson = new JSONObject(helperObj);
                            Iterator<String> keysIterator = deepLinkJson.keys();
                            while (keysIterator.hasNext()) {
                                String key = keysIterator.next();
                                String value = deepLinkJson.getString(key);
                                Insider.Instance.putDeepLinkingData(key, value);
                            }
                            actionIntent = new Intent(activity, InsiderActivity2.deepLinkActivity);
                        } catch (Exception e) {
                            actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(helperObj));
                        }
                        activity.startActivity(actionIntent);
                        break;
                    case 6:
                        EditText editUserInput = rootView.findViewById(R.id.insider_lead_content);
                        CheckBox termsOk = rootView.findViewById(R.id.isTermsOkCb);
                        InAppMessageConfig.LeadConfig leadConfig = config.getLead();
                        InAppMessageConfig.TermsConfig termsConfig = config.getTerms();

                        // Checks run in order: terms accepted, input non-empty, then email or
                        // phone format for validation types 1 and 2. The first failure shows a
                        // toast and keeps the message open.
                        if (termsOk != null && !termsOk.isChecked()) {
                            Toast.makeText(activity, termsConfig.getAcceptError(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (editUserInput.getText() != null && editUserInput.getText().toString().length() == 0) {
                            Toast.makeText(activity, leadConfig.getInputError(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String data = editUserInput.getText().toString();

                        if (leadConfig.getValidationType() == 1 && !InsiderUtils.isValidEmail(data)) {
                            Toast.makeText(activity, leadConfig.getInputError(), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (leadConfig.getValidationType() == 2 && !InsiderUtils.isValidPhoneNumber(data)) {
                            Toast.makeText(activity, leadConfig.getInputError(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // An empty attribute key skips the user attribute update, but the input is
                        // still kept for getInputData.
                        if (!leadConfig.getLeadAttributeKey().equals("")) {
                            HashMap<String, Object> userIdentifyAttributesMap = new HashMap<>();
                            userIdentifyAttributesMap.put(leadConfig.getLeadAttributeKey(), data);
                            Insider.Instance.setUserAttributes(userIdentifyAttributesMap);
                        }

                        inputValue = data;

                        break;
                    case 10:
                        // the in-app stays open for this action
                        InsiderUtils.openInAppBrowser(activity, "url", helperObj, isOverlayType());
                        return;
                }
                // Action values with no case above, such as 4 or 5, still hide the message.
                hide();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Only changes the config; the shown text changes only if the config is read later, and
     * setupTexts reads it in show2's delayed step.
     */
    public void setText(String text) {
        try {
            config.setBodyText(text);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * True for the centered type with the dim overlay (1) and the full-window type (3). Action 10
     * passes it to the in-app browser.
     */
    public boolean isOverlayType() {
        return type == 1 || type == 3;
    }

    /**
     * Comes from the builder and is separate from layoutStyle, which is read from the config.
     */
    public int getLayoutType() {
        return builder.layoutType;
    }

    public int getPriority() {
        return builder.priority;
    }

    public String getTitle() {
        return builder.title;
    }

    public String getBody() {
        return builder.body;
    }

    /**
     * A message counts as tracked after its first impression, except one titled "event", which
     * show2 may show again on every fresh request.
     */
    public boolean isTrackable() {
        return !builder.title.equals("event") && impressionCount > 0;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Starts the exit animation; clearing isShowing first makes onAnimationEnd call cleanup when
     * it finishes. The message reverses the slide for inappType 1 with type 2 and fades out
     * otherwise.
     */
    public void hide() {
        try {
            isShowing = false;
            int animationResource = R.anim.ins_anim_xcv_fadeout;
            if (inappType == 1 && type == 2) {
                animationResource = R.anim.ins_anim_xcv_slidedown;
            }
            animate(animationResource, View.INVISIBLE);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Removes the message at once with no animation and marks it not showing.
     */
    public void dismiss() {
        try {
            isShowing = false;
            cleanup();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Same removal as dismiss, but isShowing is left as it was.
     */
    public void destroy() {
        try {
            cleanup();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Returns an empty object until at least one impression is counted or when inappId is 0.
     * Worked example: inappId 12, variant 3, one impression and a close click give inapp_id 12,
     * variant_id 3, impression_count 1 and dismiss_type 5.
     */
    public JSONObject getImpressionData() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.impressionCount > 0) {
                try {
                    if (this.builder.inappId == 0) {
                        return jSONObject;
                    }
                    jSONObject.put("inapp_id", this.builder.inappId);
                    jSONObject.put("variant_id", this.builder.variantId);
                    jSONObject.put("impression_count", this.impressionCount);
                    jSONObject.put("dismiss_type", this.dismissType);
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        } catch (Exception e2) {
            Insider.Instance.putLog(e2);
        }
        return jSONObject;
    }

    /**
     * Same empty-object rules as getImpressionData. input is the empty string unless a lead passed
     * validation.
     */
    public JSONObject getInputData() {
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.impressionCount > 0) {
                try {
                    if (this.builder.inappId == 0) {
                        return jSONObject;
                    }
                    jSONObject.put("inapp_id", this.builder.inappId);
                    jSONObject.put("variant_id", this.builder.variantId);
                    jSONObject.put("input", this.inputValue);
                } catch (Exception e) {
                    Insider.Instance.putLog(e);
                }
            }
        } catch (Exception e2) {
            Insider.Instance.putLog(e2);
        }
        return jSONObject;
    }

    /**
     * Only reported to callers; show2 itself always waits a fixed 200 ms.
     */
    public int getDelayMs() {
        return delayMs;
    }

    public int getInappId() {
        return this.builder.inappId;
    }

    public int getVariantId() {
        return this.builder.variantId;
    }

    /**
     * Called after both entry and exit animations; only an exit, with isShowing already false,
     * leads to cleanup.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        try {
            if (!this.isShowing) {
                cleanup();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {

    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Bound to the close button. It hides only a showing message and keeps dismissType 6 when the
     * html content was touched earlier.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (this.isShowing) {
                if (!this.userTouched) {
                    this.dismissType = 5;
                }
                hide();
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Collects the message's identity, priority, timing and JSON config for the constructor. Unset
     * fields keep their defaults: priority -1, 400 ms animation, no delay and ids 0. title and
     * body stay null unless set.
     */
    public static class Builder {
        private InAppMessage inAppMessage;
        private int priority = -1;
        private String title;
        private String body;
        private int animationDuration = 400;
        private int delay = 0;
        private JSONObject data;
        private int variantId = 0;
        private int layoutType = 0;
        private int inappId = 0;

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setData(JSONObject data) {
            this.data = data;
            return this;
        }

        /**
         * Each call creates a new InAppMessage from the builder's current values; the builder
         * keeps a reference to the newest one.
         */
        public InAppMessage build() {
            inAppMessage = new InAppMessage(this);
            return inAppMessage;
        }

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setVariantId(int variantId) {
            this.variantId = variantId;
            return this;
        }

        public Builder setInappId(int inappId) {
            this.inappId = inappId;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }
    }
}
