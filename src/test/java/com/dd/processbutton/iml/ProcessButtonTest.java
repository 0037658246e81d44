/*
 * Robolectric tests that check how far two ProcessButton subclasses fill their progress drawable.
 * drawn() sets the progress, forces an exact 300 x 200 px measure and layout, and draws onto an
 * offscreen bitmap so the drawing step has run. It then returns the drawable's bounds.
 */
package com.dd.processbutton.iml;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.dd.processbutton.ProcessButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessButtonTest {

	/** Measures the button to 300 x 200 px at the given progress of 100 and draws it. */
	private static Rect drawn(ProcessButton button, int progress) {
		button.setProgress(progress);
		button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		button.layout(0, 0, 300, 200);
		button.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
		return button.getProgressDrawable().getBounds();
	}

	@Test
	public void submitFillsFromTheLeft() {
		// Progress 40 of 100 across the 300 px width gives a right edge of 120, with the full
		// height filled.
		assertEquals(new Rect(0, 0, 120, 200), drawn(new SubmitProcessButton(RuntimeEnvironment.getApplication()), 40));
	}

	@Test
	public void generateFillsFromTheTop() {
		// Progress 25 of 100 down the 200 px height gives a bottom edge of 50, with the full width
		// filled.
		assertEquals(new Rect(0, 0, 300, 50), drawn(new GenerateProcessButton(RuntimeEnvironment.getApplication()), 25));
	}
}
