/*
 * Inherits the click-proof checked state and the ChageImage flip from the package's RadioButton.
 * Its constructors only pass through.
 */
package com.melverio.jx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 举报理由:同答题选项 RadioButton。
 */
public class RadioButtonReport extends RadioButton {

    public RadioButtonReport(Context context) {
        super(context);
    }

    public RadioButtonReport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
