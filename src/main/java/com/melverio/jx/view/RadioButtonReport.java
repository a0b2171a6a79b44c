package com.melverio.jx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 举报理由:点击本身不改变状态,ChageImage() 切换选中图标。
 */
public class RadioButtonReport extends android.widget.RadioButton {

    public RadioButtonReport(Context context) {
        super(context);
    }

    public RadioButtonReport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
    }

    public void ChageImage() {
        setChecked(!isChecked());
    }
}
