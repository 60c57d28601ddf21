/*
 * Draws a tooltip over an activity's content view. It shows a framed box around a target
 * rectangle, shaded pieces over the rest of the screen, a title, a subtitle, and an optional
 * action button and bouncing arrow. The container size and the gap between display height and
 * content height are captured in the constructor, so the object should be built after the content
 * view is laid out. Closing it dismisses the overlay, notifies the activity if it implements
 * OverlayListener, and stores a true flag under the given key in shared preferences.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v7.app.ActionBar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TooltipOverlay {
    private Activity activity;
    /**
     * The activity's android.R.id.content view; the overlay is added to it and removed from it.
     */
    ViewGroup container;
    /**
     * The most recently inflated overlay; dismiss acts on this one.
     */
    View overlay;
    private ImageView closeButton;
    private TextView actionView;
    private View.OnClickListener actionListener;
    private TextView titleView;
    TextView subtitleView;
    ImageView arrowView;

    private SharedPreferences prefs;
    private View.OnClickListener closeListener;

    private int containerWidth;
    private int containerHeight;
    /**
     * Display height minus content height. For example, 1920 - 1776 gives 144 px, by which
     * non-draggable targets are moved up when no action bar shows.
     */
    private int bottomInset;

    /**
     * When true, the box is squared around the target's centre before drawing.
     */
    private boolean centerAligned = true;
    /**
     * Padding in dp added on every side of the target.
     */
    private int margin = 0;

    private String title = "";
    String subtitle = "";

    /**
     * Starts true and stays true if the constructor returns early. Otherwise it is true only below
     * KitKat.
     */
    private boolean noAnimation = true;

    // title top margin as a percentage of the container height, -1 until computed
    private int topMarginPercent = -1;
    /**
     * Read when showAt runs, so it must be set before that call.
     */
    public boolean actionVisible = true;
    private boolean pending = false;

    private String prefKey = "";
    /**
     * Set only by suppress; showAt skips only when this is true and the key's flag is saved.
     */
    private boolean suppressed = false;
    /**
     * When false, the arrow is hidden and the bounce animation is not started.
     */
    boolean arrowVisible = false;
    /**
     * Has no setter here; when true, the arrow is turned -90 degrees and bounces vertically.
     */
    boolean arrowRotated = false;
    /**
     * Set by showAt and cleared at the start of dismiss, even when nothing was ever shown.
     */
    public boolean showing = false;

    /**
     * Implemented by the host activity to hear about closes made through onCloseClicked.
     */
    public interface OverlayListener {
        void onClose();
    }

    /**
     * With a null activity every field keeps its default, and showAt then returns at once.
     */
    public TooltipOverlay(Activity activity, String prefKey) {
        if (activity == null)
            return;
        this.activity = activity;
        View rootView = activity.findViewById(android.R.id.content);
        if (rootView == null)
            return;
        container = (ViewGroup) rootView;
        container.setClipToPadding(false);
        containerWidth = container.getWidth();
        containerHeight = container.getHeight();

        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        bottomInset = metrics.heightPixels - containerHeight;

        this.prefKey = prefKey;

        // All tooltips share one preferences file, each keeping its own boolean under its prefKey.
        this.prefs = this.activity.getSharedPreferences("wt_pref", Context.MODE_PRIVATE);

        // Default close handling. A listener passed to setCloseListener replaces it, and then
        // dismiss, the activity callback and the saved flag happen only if that listener calls
        // onCloseClicked.
        closeListener = new View.OnClickListener() {
            public void onClick(View v) {
                onCloseClicked();
            }
        };

        // disable tooltip animations on pre-KitKat devices
        noAnimation = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Uses the view's on-screen position and size as the target, and always treats it as
     * draggable, so the bottom inset is never subtracted. A null view does nothing.
     */
    public void showAtView(View view) {
        if (view == null)
            return;
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        showAt(pos[0], pos[1], view.getWidth(), view.getHeight(), true);
    }

    public void showAt(int x, int y, int width, int height, boolean isDraggable) {

        if (this.activity == null)
            return;
        // Without suppress the tooltip shows on every call, even after it was closed once.
        if (isPreferenceSet(this.prefKey) && suppressed)
            return;

        // Before API 17 the status bar height is also taken off y.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            y -= AmountFormatter2.getStatusBarHeight(activity);
        }

        // Only a showing AppCompat support action bar counts; any other activity type counts as
        // having none.
        boolean hasActionBar = false;
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity v7activity = (AppCompatActivity) activity;
            ActionBar bar = v7activity.getSupportActionBar();
            if (bar != null) {
                hasActionBar = bar.isShowing();
            }
        }

        // decrease the y if not Draggable, move up
        // subtract inset
        y = (!hasActionBar && !isDraggable) ? y - bottomInset : y;

        // margin in dp (used as an increment offset depending on pixel density
        // dpi/160)
        int dpMargin = (int) dpToPx(this.margin, this.activity);
        // Example: a margin of 8 dp at 320 dpi gives dpMargin 16. The target moves 16 px left and
        // up and grows by 32 px in width and height.
        int marginCount = 2;
        x -= dpMargin;
        y -= dpMargin;
        width += dpMargin * marginCount;
        height += dpMargin * marginCount;

        // Example: a 200x100 target moves up by 50 and its height becomes 200. A taller target is
        // widened the same way around its horizontal centre.
        if (centerAligned) {
            if (width > height) {
                y -= (width - height) / 2;
                height = width;
            } else if (height > width) {
                x -= (height - width) / 2;
                width = height;
            }
        }

        // A new copy is inflated on each call, and the view fields then point at it.
        overlay = this.activity.getLayoutInflater().inflate(R.layout.tooltip_overlay, this.container, false);
        closeButton = overlay.findViewById(R.id.iv15);
        actionView = overlay.findViewById(R.id.btn3);

        closeButton.setOnClickListener(closeListener);
        titleView = overlay.findViewById(R.id.tv90);
        subtitleView = overlay.findViewById(R.id.tv279);
        arrowView = overlay.findViewById(R.id.imageView14);

        // Visibility comes from actionVisible at this moment; later setter calls do not change a
        // shown overlay.
        if (actionVisible)
            actionView.setVisibility(View.VISIBLE);
        else
            actionView.setVisibility(View.GONE);

        if (actionListener != null) {
            actionView.setOnClickListener(actionListener);
        }
        if (arrowVisible)
            arrowView.setVisibility(View.VISIBLE);
        else
            arrowView.setVisibility(View.GONE);

        // The rotated arrow is pushed down by a quarter of the container height. The vertical
        // bounce keeps that same offset.
        if (arrowRotated) {
            arrowView.setRotation(-90);
            arrowView.setY(arrowView.getY() + (containerHeight / 4));
        }

        RelativeLayout layout = overlay.findViewById(R.id.viewg13);
        layout.setClipToPadding(false);

        ImageView frame = new ImageView(this.activity);
        frame.setImageResource(R.drawable.tooltip_overlay_box);
        frame.setScaleType(ImageView.ScaleType.FIT_XY);

        // The frame covers the padded target exactly; its right and bottom margins hold the rest
        // of the container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(x, y, containerWidth - (x + width), containerHeight - (y + height));
        frame.setLayoutParams(layoutParams);

        // Fill
        int right = x + width;

        // area right of the highlighted box, from its top down
        ImageView fillLeftView = createArrow(Math.max(0, containerWidth - right), (int) (containerHeight + dpToPx(margin, activity)), right, y);

        // area below the highlighted box
        ImageView fillBottomView = createArrow(right, Math.max(0, containerHeight - (y + height)), 0, y + height);

        // The strip left of the box at the box's height is added only when there is room. With the
        // strip above, the area to the right and the area below, it surrounds the frame.
        if (x > 0)
            layout.addView(createArrow(x, height, 0, y));

        // A full-width strip above the box, left out when the box reaches the top edge.
        if (y > 0)
            layout.addView(createArrow(containerWidth, y, 0, 0));

        // Views added later draw over earlier ones, so the right-side and bottom pieces lie above
        // the frame.
        layout.addView(frame);
        layout.addView(fillLeftView);
        layout.addView(fillBottomView);

        container.addView(overlay);

        showing = true;

        // With animations, the texts and the arrow bounce wait until the enter animation ends;
        // without them, the texts are set at once.
        if (!noAnimation) {
            final Animation overlayAnim = AnimationUtils.loadAnimation(overlay.getContext(), R.anim.tooltip_overlay);
            overlayAnim.setFillAfter(true);

            overlayAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    updateTexts();
                    if (arrowVisible)

                    {
                        // Three moves played one after another: to -50, to +50, then back to rest.
                        // When the arrow is rotated they run along y and are shifted by a quarter
                        // of the container height.
                        AnimatorSet as = new AnimatorSet();
                        if (arrowRotated) {
                            Animator a1 = ObjectAnimator.ofFloat(arrowView, "translationY", -50 + containerHeight / 4);
                            a1.setDuration(300);
                            Animator a2 = ObjectAnimator.ofFloat(arrowView, "translationY", 50 + containerHeight / 4);
                            a1.setDuration(300);
                            Animator a3 = ObjectAnimator.ofFloat(arrowView, "translationY", 0 + containerHeight / 4);
                            a1.setDuration(300);
                            as.playSequentially(a1, a2, a3);
                        } else {
                            Animator a1 = ObjectAnimator.ofFloat(arrowView, "translationX", -50);
                            a1.setDuration(300);
                            Animator a2 = ObjectAnimator.ofFloat(arrowView, "translationX", 50);
                            a1.setDuration(300);
                            Animator a3 = ObjectAnimator.ofFloat(arrowView, "translationX", 0);
                            a1.setDuration(300);
                            as.playSequentially(a1, a2, a3);
                        }
                        as.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            overlay.startAnimation(overlayAnim);
        } else

        {
            updateTexts();
        }

        // Uses the adjusted y, so the title position follows where the box ended up after the
        // inset and margin changes.
        computeArrowOffset(y);
        updateTitleMargin();
        // Enables every view inside the overlay so that the close and action buttons respond.
        ViewUtils.setEnabledRecursively((ViewGroup) overlay, true);
    }

    /**
     * With animations, the view stays attached until the exit animation ends, even though showing
     * is already false.
     */
    public void dismiss() {
        showing = false;
        if (overlay == null)
            return;
        if (noAnimation) {
            container.removeView(overlay);
        } else {
            Animation oa = AnimationUtils.loadAnimation(activity, R.anim.tooltip_overlay_exit);
            oa.setFillAfter(true);
            oa.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.removeView(overlay);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            overlay.startAnimation(oa);
        }

    }

    /**
     * Hides the tooltip, tells the activity, then marks this key as seen. The "dashboard" key
     * marks a second fixed key as well.
     */
    public void onCloseClicked() {
        dismiss();

        if (activity instanceof OverlayListener) {
            ((OverlayListener) activity).onClose();
        }

        savePreference(prefKey);
        if ("dashboard".equals(prefKey)) {
            savePreference("wt_pref_2.3.1");
        }
    }

    /**
     * Works before or after showAt. Before, showAt attaches it; after, it goes straight onto the
     * current button.
     */
    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;

        if (this.actionView != null)
            this.actionView.setOnClickListener(actionListener);
    }

    /**
     * Replaces the default handler that calls onCloseClicked.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;

        if (closeButton != null)
            closeButton.setOnClickListener(closeListener);
    }

    // ** Custom Setters **
    public void setTitle(String title) {
        // Only stored here; the text views pick it up at the next updateTexts.
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCenterAligned(boolean isCenterAligned) {
        centerAligned = isCenterAligned;
    }

    /**
     * Read as dp when showAt runs.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setActionVisible(boolean on) {
        this.actionVisible = on;
    }

    /**
     * After this, showAt skips whenever this key's flag has been saved by an earlier close.
     */
    public void suppress() {
        this.suppressed = true;
    }

    public void showArrow() {
        this.arrowVisible = true;
    }

    /**
     * The parameter is the adjusted top of the box, and the value is computed once per object.
     * Example with a 1000 px container: y 300 gives ratio 0.3 and 55, y 800 gives 0.8 and 40, and
     * y 500 gives 15.
     */
    private void computeArrowOffset(int height) {
        if (topMarginPercent != -1)
            return;

        float ratio = height / (float) containerHeight;

        if (ratio < .4)
            topMarginPercent = 55;
        else if (ratio > .7)
            topMarginPercent = 40;
        else
            topMarginPercent = 15;
    }

    /**
     * Example: 55 percent of a 1000 px container gives a top margin of 550 px.
     */
    private void updateTitleMargin() {
        if (topMarginPercent < 0)
            return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        int margin = (int) Math.floor(topMarginPercent / 100. * containerHeight);

        params.topMargin = margin;
        titleView.setLayoutParams(params);
    }

    /**
     * Reached from the end of the enter animation or directly from showAt. With animations, the
     * subtitle starts 80 ms after the title.
     */
    final void updateTexts() {
        if (noAnimation) {
            titleView.setText(this.title);
            subtitleView.setText(this.subtitle);
        } else {
            // the subtitle is animated in shortly after the title
            final Animation titleAnim = AnimationUtils.loadAnimation(activity, R.anim.tooltip_title);
            titleAnim.setFillAfter(true);
            final Animation subtitleAnim = AnimationUtils.loadAnimation(activity, R.anim.tooltip_title);
            subtitleAnim.setFillAfter(true);
            titleView.startAnimation(titleAnim);
            titleView.setText(this.title);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    subtitleView.startAnimation(subtitleAnim);
                    subtitleView.setText(TooltipOverlay.this.subtitle);
                }
            }, 80);
        }
    }

    /**
     * Writes the flag asynchronously; isPreferenceSet reads it back, defaulting to false.
     */
    private void savePreference(String pref) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(pref, true);
        editor.apply();
    }

    private boolean isPreferenceSet(String pref) {
        return prefs.getBoolean(pref, false);
    }

    /**
     * Builds a w by h view with the tooltip_overlay_arrow drawable stretched to fit, placed at
     * left margin x and top margin y. showAt uses it for every shaded piece.
     */
    private ImageView createArrow(int w, int h, int x, int y) {
        ImageView arrow = new ImageView(activity);
        arrow.setImageResource(R.drawable.tooltip_overlay_arrow);
        arrow.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.leftMargin = x;
        params.topMargin = y;
        arrow.setLayoutParams(params);
        return arrow;
    }

    /**
     * densityDpi / 160 is integer division, so 240 dpi gives a factor of 1 and 480 dpi a factor of
     * 3. For example, 8 dp at 240 dpi becomes 8 px.
     */
    private static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (dp * (metrics.densityDpi / 160));
    }
}
