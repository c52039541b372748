/*
 * ListView that measures itself at the full height its rows need, so it does not scroll on its own
 * inside a taller layout.
 */
package com.app.sifa.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

public class NonScrollListView extends ListView {
    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * size it can carry. AT_MOST with that bound lets the list take all the height its rows ask
     * for.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the largest height so every item is laid out and the list does not scroll
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Storing the measured height in the layout params keeps that height on later layouts. The
        // params must already be non-null when this runs.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
