// Stand-in for navasmdc MaterialDesign's ProgressBarCircularIndeterminate (com.github.navasmdc:MaterialDesign),
// which no registry here serves: a spinning circle while loading.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarCircularIndeterminate extends ProgressBar {

    public ProgressBarCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
