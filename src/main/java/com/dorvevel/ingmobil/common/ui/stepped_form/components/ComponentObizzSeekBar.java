/*
 * A seek bar form field whose integer value is the bar position snapped to whole steps. The bar
 * spans 0 to maxValue minus step and starts at its top. The listener adds one step to the snapped
 * progress, so stored values run from step upward and never exceed maxValue.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dorvevel.ingmobil.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentObizzSeekBar extends FormComponentAdapter<Integer> implements Serializable
{
    private final           int maxValue;
    private final           int step;
    public ComponentObizzSeekBar(String tag, int maxValue, int step)
    {
        super(tag);
        // Throws if tag is null; getView checks its parameters the same way.
        Intrinsics.checkParameterIsNotNull(tag, "tag");

        this.maxValue = maxValue;
        this.step = step;
    }

    @Override
    public final View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(layoutInflater, "layoutInflater");
        View row = layoutInflater.inflate(R.layout.component_obizz_seek_bar_layout, parent, false);

        SeekBar seekBar = row.findViewById(R.id.obizzSeekBar);

        Intrinsics.checkExpressionValueIsNotNull((Object) seekBar, "seekBar");
        // With maxValue 100 and step 10 the bar runs 0 to 90, and setProgress(100) is clamped to
        // 90, so the bar starts at the top.
        seekBar.setMax(maxValue - step);
        seekBar.setProgress(maxValue);
        if (step != 0)
        {
            seekBar.incrementProgressBy(step);
        }

        // Attached after the initial progress is set, so that setup calls no setValue; the value
        // changes only once the bar moves.
        seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)(new SeekBar.OnSeekBarChangeListener()
        {
            public final void onProgressChanged(SeekBar changedBar, int progress, boolean fromUser)
            {
                // Example with step 10: progress 37 gives 10 + 37 / 10 * 10 = 10 + 30 = 40, and
                // progress 90 gives 100. A step of 0 is skipped to avoid division by zero, so such
                // a bar never sets a value.
                if (step != 0)
                {
                    // snap the progress to a multiple of the step, offset by one step
                    ComponentObizzSeekBar.this.setValue(Integer.valueOf(step + progress / step * step));
                }

            }

            public final void onStartTrackingTouch(SeekBar changedBar) {
            }

            public final void onStopTrackingTouch(SeekBar changedBar) {
            }
        }));

        Intrinsics.checkExpressionValueIsNotNull((Object) row, "row");
        return row;
    }

    public final void showValueOnUI()
    {
    }
}
