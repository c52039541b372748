/*
 * Draws a row of page dots for a ViewPager, with the current page in the dark color. setViewPager
 * stores the pager, adds a page listener that redraws on each selection, and requests a new
 * layout. onMeasure and onDraw both read the page count from the pager's adapter, and with no
 * pager or adapter that count is 0.
 */
package com.app.sifa.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One circle per page of a ViewPager, in a row; the current page's circle is filled dark, the
 * others light. Declared in the layouts, then tied to the pager with setViewPager.
 */
public class CirclePageIndicator extends View {

    /**
     * Fill colors, as ARGB, for the current page and for the other pages.
     */
    private static final int COLOR_CURRENT = 0xFF03545B;
    private static final int COLOR_PAGE = 0xFFB0BEC5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp, scaled to pixels; at density 2 the radius is 8 px and the gap is 16 px.
        mRadius = 4 * density;
        mGap = 8 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Shows the pages of the pager and follows its current page. */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    /** Call when the pager's adapter gains or loses pages. */
    public void notifyDataSetChanged() {
        // Width depends on the page count, so both a new layout and a redraw are needed.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 3 pages at density 2 with no padding give a width of 3 × 16 + 2 × 16 + 1 = 81
        // px and a height of 17 px. The extra pixel makes up for the truncating cast.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * mRadius + (count - 1) * mGap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centers the row; a row wider than the content area starts to the left of the padding.
        float left = getPaddingLeft() + (contentWidth - rowWidth) / 2;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? COLOR_CURRENT : COLOR_PAGE);
            // Circle i sits one diameter plus one gap to the right of circle i − 1; at density 2
            // the first centers are at left + 8, left + 32 and left + 56.
            float centerX = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(centerX, centerY, mRadius, mPaint);
        }
    }
}
