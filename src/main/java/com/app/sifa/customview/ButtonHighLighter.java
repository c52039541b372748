/*
 * Touch listener that sets the touched view to half opacity while the touch is down or moving, and
 * back to full opacity on any other action. It always returns false, so the view still handles the
 * same event and its clicks.
 */
package com.app.sifa.customview;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ButtonHighLighter implements View.OnTouchListener {
    private static final int TRANSPARENT_GREY = Color.argb(0, 185, 185, 185);
    private int FILTERED_GREY = Color.argb(155, 185, 185, 185);
    ImageView imageView = null;
    Button button = null;
    TextView textView = null;
    View view=null;

    public ButtonHighLighter(View view1)
    {
        view=view1;
        FILTERED_GREY = Color.argb(245, 245, 245, 245);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        try {
			// UP, CANCEL and every other action fall to the else branch and restore full opacity.
			if (event.getAction() == MotionEvent.ACTION_DOWN||event.getAction() == MotionEvent.ACTION_MOVE) {
				// dim the view while it is pressed
				v.setAlpha(.5f);
				
		    } else {
	            	 v.setAlpha(1.0f);
		    }
		} catch (Exception e) {
			// On any exception the view is set back to full opacity so it is not left dimmed.
			v.setAlpha(1.0f);
			e.printStackTrace();
		}
        return false;
    }
}
