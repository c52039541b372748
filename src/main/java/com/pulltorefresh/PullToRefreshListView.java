package com.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A ListView with a hidden header (layout ptr_header) that appears when the list, scrolled to
 * its top, is pulled down. Released far enough, it shows a spinner and calls
 * OnRefreshListener.onRefresh; onRefreshComplete hides it again. The header is the list's first
 * row (a header view), so item positions count it, as in any ListView with a header.
 */
public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int STATE_PULL_TO_REFRESH = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    /** The header follows the finger at half its speed. */
    private static final float PULL_RESISTANCE = 2f;

    private View mHeader;
    private TextView mText;
    private TextView mLastUpdated;
    private ImageView mImage;
    private ProgressBar mSpinner;

    private int mHeaderPaddingTop;
    private int mHeaderHeight;
    private int mState = STATE_PULL_TO_REFRESH;
    private float mStartY = -1;
    private OnRefreshListener mOnRefreshListener;

    public PullToRefreshListView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHeader = LayoutInflater.from(getContext()).inflate(R.layout.ptr_header, this, false);
        mText = (TextView) mHeader.findViewById(R.id.ptr_id_text);
        mLastUpdated = (TextView) mHeader.findViewById(R.id.ptr_id_last_updated);
        mImage = (ImageView) mHeader.findViewById(R.id.ptr_id_image);
        mSpinner = (ProgressBar) mHeader.findViewById(R.id.ptr_id_spinner);
        mHeaderPaddingTop = mHeader.getPaddingTop();

        addHeaderView(mHeader, null, false);
        setState(STATE_PULL_TO_REFRESH);
        measureHeader();
        hideHeader();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /** Ends the refresh: the header goes back up and shows when the list was last updated. */
    public void onRefreshComplete() {
        String time = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date());
        mLastUpdated.setText(getContext().getString(R.string.ptr_last_updated, time));
        mLastUpdated.setVisibility(View.VISIBLE);
        setState(STATE_PULL_TO_REFRESH);
        measureHeader();
        hideHeader();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = isAtTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_REFRESHING) {
                    if (!isAtTop()) {
                        mStartY = -1;
                    } else if (mStartY < 0) {
                        // Scrolled up to the top during this gesture: the pull starts here.
                        mStartY = event.getY();
                    } else {
                        int pull = (int) ((event.getY() - mStartY) / PULL_RESISTANCE);
                        if (pull > 0) {
                            setHeaderHeight(pull);
                            setState(pull > mHeaderHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (mState != STATE_REFRESHING) {
                    hideHeader();
                }
                mStartY = -1;
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    private void startRefresh() {
        setState(STATE_REFRESHING);
        setHeaderHeight(mHeaderHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_PULL_TO_REFRESH:
                mText.setText(R.string.ptr_pull_to_refresh);
                mImage.setRotation(0);
                mImage.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.GONE);
                break;
            case STATE_RELEASE_TO_REFRESH:
                mText.setText(R.string.ptr_release_to_refresh);
                mImage.setRotation(180);
                mImage.setVisibility(View.VISIBLE);
                mSpinner.setVisibility(View.GONE);
                break;
            case STATE_REFRESHING:
                mText.setText(R.string.ptr_refreshing);
                mImage.setVisibility(View.GONE);
                mSpinner.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** Measures the header's full height with its own padding. */
    private void measureHeader() {
        setHeaderHeight(-1);
        mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeader.getMeasuredHeight();
    }

    private void hideHeader() {
        setHeaderHeight(0);
    }

    /**
     * Shows the given height of the header by moving its top padding; -1 restores the header's
     * own padding.
     */
    private void setHeaderHeight(int height) {
        int paddingTop = height < 0 ? mHeaderPaddingTop : mHeaderPaddingTop - mHeaderHeight + height;
        mHeader.setPadding(mHeader.getPaddingLeft(), paddingTop, mHeader.getPaddingRight(), mHeader.getPaddingBottom());
    }
}
