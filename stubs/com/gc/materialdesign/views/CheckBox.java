// Stand-in for navasmdc MaterialDesign's CheckBox (com.github.navasmdc:MaterialDesign), which no registry here
// serves: a check box whose OnCheckListener hears the user's toggles; setChecked from code does not call it.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    private OnCheckListener onCheckListener;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCheck() {
        return isChecked();
    }

    public void setOncheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /** A click toggles the box; only then is the listener told. */
    @Override
    public void toggle() {
        super.toggle();
        if (onCheckListener != null)
            onCheckListener.onCheck(this, isChecked());
    }

    public interface OnCheckListener {
        void onCheck(CheckBox view, boolean check);
    }
}
