/*
 * A ProcessButton that fills its progress drawable horizontally from the left. The fill always
 * spans the full measured height, and its width is the measured width scaled by progress divided
 * by max. The constructors only forward to ProcessButton.
 */
package com.dd.processbutton.iml;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.dd.processbutton.ProcessButton;

public class SubmitProcessButton extends ProcessButton {

    /**
     * @see View#View(android.content.Context)
     */
    public SubmitProcessButton(Context context) {
        super(context);
    }

    /**
     * @see View#View(android.content.Context, android.util.AttributeSet)
     */
    public SubmitProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see View#View(android.content.Context, android.util.AttributeSet, int)
     */
    public SubmitProcessButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void drawProgress(Canvas canvas) {
        // The float cast avoids integer division. Progress 50 of max 100 on a 300 px wide button
        // gives scale 0.5 and a fill 150 px wide; the int cast truncates any fraction.
        float scale = getProgress() / (float) getMaxProgress();
        int width = (int)(getMeasuredWidth() * scale);
        getProgressDrawable().setBounds(0, 0, width, getMeasuredHeight());
        getProgressDrawable().draw(canvas);
    }

}
