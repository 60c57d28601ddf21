/*
 * Builds a form row that shows one fixed piece of text, with a weight, alignment, colour resource
 * and size that callers can set before the view is made. The constructor fixes the text and
 * typeface, starts with centred 14sp text and turns off the separator. The setters change
 * alignment, colour and size, which take effect only at the next getView call. getView inflates
 * one layout that holds three text views, shows the one matching the typeface and styles it. The
 * static codes form two separate sets, typeface (0 to 2) and alignment (-1 to -3), and the nested
 * Companion exposes them to callers.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

public final class ComponentBasicText extends FormComponentAdapter<String> implements Serializable {
    private final String text;
    /**
     * Typeface code: BOLD and SEMIBOLD pick their matching view, and any other value, REGULAR
     * included, falls through to the regular view.
     */
    private final int typeface;
    private int textAlignment;
    /**
     * Colour resource id, not a colour value; 0 means getView uses the form_text_basic colour
     * instead.
     */
    private int textColor;
    /**
     * Size in sp units, as getView applies it through TypedValue.COMPLEX_UNIT_SP.
     */
    private float textSize;

    public ComponentBasicText(String text, int typeface) {
        super("basicText");
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.text = text;
        this.typeface = typeface;
        // The static block has already run before any instance exists, so CENTER is -2 here.
        textAlignment = CENTER;
        textSize = 14f;
        setShouldDrawSeparator(false);
    }

    public /* synthetic */ ComponentBasicText(String text, int typeface, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask decides the typeface: a mask of 2 gives REGULAR whatever typeface was
        // passed, and a mask of 0 keeps the passed value.
        this(text, (defaultsMask & 2) != 0 ? REGULAR : typeface);
    }

    public final String getText() {
        return this.text;
    }

    public final int getTypeface() {
        return this.typeface;
    }

    public final int getTextAlignment() {
        return this.textAlignment;
    }

    public final void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.form_item_basic_text, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
        TextView textView;
        // Only the chosen text view is set visible here; the other two keep whatever visibility
        // the layout gives them.
        if (this.typeface == BOLD) {
            View shownText = view.findViewById(R.id.boldText);
            Intrinsics.checkExpressionValueIsNotNull((Object) shownText, "view.findViewById<TextView>(R.id.boldText)");
            ((TextView) shownText).setVisibility(View.VISIBLE);
            View foundText = view.findViewById(R.id.boldText);
            Intrinsics.checkExpressionValueIsNotNull((Object) foundText, "view.findViewById(R.id.boldText)");

            textView = (TextView) foundText;
        } else if (this.typeface == SEMIBOLD) {
            View shownText = view.findViewById(R.id.semiBoldText);
            Intrinsics.checkExpressionValueIsNotNull((Object) shownText, "view.findViewById<TextView>(R.id.semiBoldText)");
            ((TextView) shownText).setVisibility(View.VISIBLE);
            View foundText = view.findViewById(R.id.semiBoldText);
            Intrinsics.checkExpressionValueIsNotNull((Object) foundText, "view.findViewById(R.id.semiBoldText)");

            textView = (TextView) foundText;
        } else {
            View shownText = view.findViewById(R.id.regularText);
            Intrinsics.checkExpressionValueIsNotNull((Object) shownText, "view.findViewById<TextView>(R.id.regularText)");
            ((TextView) shownText).setVisibility(View.VISIBLE);
            View foundText = view.findViewById(R.id.regularText);
            Intrinsics.checkExpressionValueIsNotNull((Object) foundText, "view.findViewById(R.id.regularText)");

            textView = (TextView) foundText;
        }
        // Any alignment other than LEFT or RIGHT, an unknown code included, centres the text.
        if (this.textAlignment == LEFT) {
            textView.setGravity(Gravity.START);
        } else if (this.textAlignment == RIGHT) {
            textView.setGravity(Gravity.END);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(this.text);
        // A non-zero textColor is resolved through ContextCompat as a resource, so it must be a
        // colour resource id.
        if (this.textColor != 0) {
            textView.setTextColor(ContextCompat.getColor(context, this.textColor));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.form_text_basic));
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
        return view;
    }

    /**
     * There is no value to sync: the text is fixed at construction and drawn in getView.
     */
    public final void showValueOnUI() {
    }

    public static final Companion Companion = new Companion(null);
    private static final int REGULAR = 0;
    /**
     * Assigned in the static block below; only REGULAR is a compile-time constant.
     */
    private static int BOLD;
    private static int CENTER;
    private static int LEFT;
    private static int RIGHT;
    private static int SEMIBOLD;

    static {
        BOLD = 1;
        SEMIBOLD = 2;
        LEFT = -1;
        CENTER = -2;
        RIGHT = -3;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getREGULAR() {
            return ComponentBasicText.REGULAR;
        }

        public final int getBOLD() {
            return ComponentBasicText.BOLD;
        }

        public final int getSEMIBOLD() {
            return ComponentBasicText.SEMIBOLD;
        }

        public final int getLEFT() {
            return ComponentBasicText.LEFT;
        }

        public final int getCENTER() {
            return ComponentBasicText.CENTER;
        }

        public final int getRIGHT() {
            return ComponentBasicText.RIGHT;
        }
    }
}
