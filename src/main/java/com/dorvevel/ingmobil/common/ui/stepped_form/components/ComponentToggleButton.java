/*
 * Form component that shows a toggle inside a clickable frame. When a ToggleClickListener is
 * already set at getView time, a tap on the frame flips the toggle and then calls the listener.
 * The toggle's state is read straight from the widget and is not stored in the form value, so
 * showValueOnUI has nothing to draw.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;

public final class ComponentToggleButton extends FormComponentAdapter<Boolean> implements View.OnClickListener {

    private transient IngToggleButton toggleButton;
    private transient FrameLayout frameLayout;
    private transient ToggleClickListener clickListener;

    public ComponentToggleButton(String tag) {
        super(tag);
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater layoutInflater) {
        View row = layoutInflater.inflate(R.layout.component_toggle_button, container, false);

        toggleButton = (IngToggleButton) row.findViewById(R.id.toggleButton);
        frameLayout = (FrameLayout) row.findViewById(R.id.frameLayout);

        // Click wiring happens only here, so setToggleClickListener has to be called before
        // getView for taps on the frame to be handled.
        if (clickListener != null) {
            if (frameLayout != null) {
                frameLayout.setOnClickListener(this);
            }
            if (toggleButton != null) {
                // A non-clickable button lets the tap fall through to the frame, so the flip
                // happens once, in onClick.
                toggleButton.setClickable(false);
            }
        }

        return row;
    }

    @Override
    public void showValueOnUI() {
    }

    /**
     * Returns null until getView has found the button.
     */
    public Boolean getToggleState(){

        if(toggleButton != null){
            return toggleButton.getIsChecked();
        }

        return null;
    }

    public void toggleState(){
        if(toggleButton != null){
            toggleButton.toggle();
        }
    }

    public void changeState(boolean isChecked){
        if(toggleButton != null){
            toggleButton.setCheckedWithAnimation(isChecked);
        }
    }

    public void setToggleClickListener(ToggleClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ToggleClickListener{
        void onClick(ComponentToggleButton toggleButton);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frameLayout:
                // The state flips before the listener runs, so getToggleState inside the callback
                // already gives the new state.
                toggleState();
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
                break;
        }
    }
}
