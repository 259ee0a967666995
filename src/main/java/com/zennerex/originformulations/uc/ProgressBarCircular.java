package com.zennerex.originformulations.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning circle shown while a list loads: the platform's indeterminate circular progress bar.
 */
public class ProgressBarCircular extends ProgressBar {

    public ProgressBarCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
