/*
 * A vertical LinearLayout that inflates the interaction button layout into itself and sets the
 * button text through a lazily built id-to-view cache. Construction applies full width, wrapped
 * height and a 10 dp bottom margin as its layout params. setParams only replaces the stored field
 * and does not reapply it to the view.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Interaction button view component.
 */
public final class InteractionButtonView extends LinearLayout {
    private LinearLayout.LayoutParams params;
    private HashMap viewCache;

    /**
     * Instantiates a new Interaction button view.
     *
     * @param context the context
     * @param marker  ignored
     */
    public InteractionButtonView(Context context, byte marker) {
        // The byte argument only selects this public constructor, which then delegates to the
        // private one.
        this(context);
    }

    private InteractionButtonView(Context context) {
        super(context, null, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = AmountFormatter2.dpToPx(10.0);
        // Because the inflated children are attached to this view, findViewById on this layout can
        // find btnInteraction.
        LayoutInflater.from(context).inflate(R.layout.view_interaction_button, this, true);
        setOrientation(VERTICAL);
        setLayoutParams(params);
    }

    public final LinearLayout.LayoutParams getParams() {
        return params;
    }

    public final void setParams(LinearLayout.LayoutParams params) {
        Intrinsics.checkParameterIsNotNull(params, "<set-?>");
        this.params = params;
    }

    /**
     * Sets button text.
     *
     * @param btnText the btn text
     */
    public final void setButtonText(String btnText) {
        Intrinsics.checkParameterIsNotNull(btnText, "btnText");
        TextView btnInteraction = (TextView) findCachedViewById(R.id.btnInteraction);
        Intrinsics.checkExpressionValueIsNotNull(btnInteraction, "btnInteraction");
        btnInteraction.setText(btnText);
    }

    /**
     * Looks up a view by id once and then serves it from the map. A null lookup result is stored
     * but reads back as null, so the search is repeated on the next call.
     */
    public final View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
