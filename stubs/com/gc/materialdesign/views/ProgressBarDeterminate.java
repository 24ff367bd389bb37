// Stand-in for navasmdc MaterialDesign's ProgressBarDeterminate (com.github.navasmdc:MaterialDesign), which no
// registry here serves: a horizontal bar filled from min to max as progress is set (setMin, setMax and
// setProgress are ProgressBar's own).
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarDeterminate extends ProgressBar {

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
    }
}
