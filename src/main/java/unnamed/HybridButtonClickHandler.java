package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentButton;

/**
 * ComponentButton click handler to open Hybrid Screens
 */
public final class HybridButtonClickHandler implements ComponentButton.ButtonClickLister {

    private final ComponentButton button;

    /**
     * Constructor to hybrid screen button's click handler
     *
     * @param mComponentButton ComponentButton params to initialize click handler
     */
    public HybridButtonClickHandler(ComponentButton mComponentButton) {
        super();
        // Throws at once when the button is null.
        Intrinsics.checkParameterIsNotNull(mComponentButton, "mComponentButton");
        button = mComponentButton;
    }


    /**
     * Implemented onClick method of click handler to go related hybrid screen
     *
     * @param componentButton the clicked button whose activity starts the hybrid screen
     */
    @Override
    public final void onClick(ComponentButton componentButton) {
        Intrinsics.checkParameterIsNotNull(componentButton, "componentButton");
        // Uses the activity of the clicked button passed in, not the button given to the
        // constructor.
        Intent hybridIntent = new Intent(componentButton.getActivity(), HybridActivity.class);
        // This extra is always true when the screen is opened through this handler.
        hybridIntent.putExtra("extra_from_dashboard", true);

        componentButton.getActivity().startActivity(hybridIntent);
    }
}
