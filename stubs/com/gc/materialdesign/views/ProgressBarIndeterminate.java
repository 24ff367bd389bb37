// Stand-in for navasmdc MaterialDesign's ProgressBarIndeterminate (com.github.navasmdc:MaterialDesign), which no
// registry here serves: a horizontal bar that runs while the amount of work is unknown.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarIndeterminate extends ProgressBar {

    public ProgressBarIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
