/*
 * Option button that a click cannot check or uncheck. CompoundButton's click handling calls
 * toggle(), which is overridden empty.
 */
package com.melverio.jx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 答题选项:点击本身不改变状态,ChageImage() 切换选中图标。
 */
public class RadioButton extends android.widget.RadioButton {

    public RadioButton(Context context) {
        super(context);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
    }

    /**
     * setChecked does not pass through toggle(), so this flip still takes effect.
     */
    public void ChageImage() {
        setChecked(!isChecked());
    }
}
