package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's waiting spinner: an indeterminate progress bar that screens show and hide while a
 * request runs.
 */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
