/*
 * A ProcessButton that fills its progress drawable vertically. The fill always spans the full
 * measured width, and its height from the top grows with progress divided by max. The constructors
 * only forward to ProcessButton.
 */
package com.dd.processbutton.iml;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.dd.processbutton.ProcessButton;

public class GenerateProcessButton extends ProcessButton {

    /**
     * @see View#View(android.content.Context)
     */
    public GenerateProcessButton(Context context) {
        super(context);
    }

    /**
     * @see View#View(android.content.Context, android.util.AttributeSet)
     */
    public GenerateProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @see View#View(android.content.Context, android.util.AttributeSet, int)
     */
    public GenerateProcessButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void drawProgress(Canvas canvas) {
        // The float cast avoids integer division. Progress 30 of max 100 on a 200 px tall button
        // gives scale 0.3 and a height of 60 px, drawn from the top edge.
        float scale = getProgress() / (float) getMaxProgress();
        int height = (int)(getMeasuredHeight() * scale);
        getProgressDrawable().setBounds(0, 0, getMeasuredWidth(), height);
        getProgressDrawable().draw(canvas);
    }
}
