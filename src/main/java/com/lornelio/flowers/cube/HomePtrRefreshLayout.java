/*
 * Acts as a pull-to-refresh frame that also serves as the UI handler for its own header. initView
 * inflates ptr_refresh_layout, configures the frame, sets that layout as the header and registers
 * this object for callbacks. Position changes go to an optional RefreshDistanceListener and, in
 * status 2, pick a frame and a label. When a ViewPager is set, dispatchTouchEvent sorts each
 * gesture into horizontal or vertical. Horizontal gestures go to dispatchTouchEventSupper so the
 * pager can swipe. A PtrClassicDefaultHeader is also created, and the last-update setters forward
 * to it.
 */
package com.lornelio.flowers.cube;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.indicator.PtrIndicator;

public class HomePtrRefreshLayout extends PtrFrameLayout implements PtrUIHandler {
    /**
     * Optional; when it is set, onUIPositionChange passes it the current Y position on every call.
     */
    private RefreshDistanceListener listener;

    public RefreshDistanceListener getListener() {
        return listener;
    }

    public void setOnRefreshDistanceListener(RefreshDistanceListener listener) {
        this.listener = listener;
    }

    private ImageView mHeaderImage;
    private TextView mHeaderText;
    private boolean disallowInterceptTouchEvent = false;
    private AnimationDrawable imageDrawable = null;

    private Matrix mHeaderImageMatrix;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mRefreshingLabel;

    /**
     * Created in initView but not passed to setHeaderView; getHeader and the two last-update
     * setters are what reach it.
     */
    private PtrClassicDefaultHeader mPtrClassicHeader;

    /**
     * Nine frames, matching the index range 0 to 8 that onUIPositionChange produces.
     */
    private Integer[] mImageIds = {R.drawable.elve2,
            R.drawable.elve3, R.drawable.elve4, R.drawable.elve5,
            R.drawable.elve6, R.drawable.elve7, R.drawable.elve8,
            R.drawable.elve1, R.drawable.elve2};

    public HomePtrRefreshLayout(Context context) {
        super(context);
        initView(context);
    }

    public HomePtrRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePtrRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mPtrClassicHeader = new PtrClassicDefaultHeader(getContext());
        // Inflated with no parent; it joins the view tree only through setHeaderView below.
        View v = View.inflate(getContext(), R.layout.ptr_refresh_layout, null);
        mHeaderImage = (ImageView) v.findViewById(R.id.loading_view);
        mHeaderText = (TextView) v.findViewById(R.id.pull_to_refresh_text);
        imageDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.the_evels_anim);
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

        mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        // Frame settings: refresh ratio 1.0 of the header height, pull ignored during horizontal
        // moves, minimum loading time 200 and header close duration 500.
        setRatioOfHeaderHeightToRefresh(1.0f);
        disableWhenHorizontalMove(true);
        setLoadingMinTime(200);
        setDurationToCloseHeader(500);
        setHeaderView(v);
        // Registers this frame as a handler of its own UI events, so the overrides below drive the
        // inflated header.
        addPtrUIHandler(this);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetImpl();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mHeaderText.setText(mRefreshingLabel);
        // As in a separate header: the drawable set here is started, while resetImpl swaps a fresh
        // copy into the field. Failures are printed and ignored.
        mHeaderImage.setImageDrawable(imageDrawable);
        try {
            resetImpl();
            ((AnimationDrawable) mHeaderImage.getDrawable()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        try {
            // Stops the field's current instance after setting it on the image, then reset loads a
            // new one.
            mHeaderImage.setImageDrawable(imageDrawable);
            ((AnimationDrawable) mHeaderImage.getDrawable()).stop();
            resetImpl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetImpl() {
        mHeaderImage.clearAnimation();
        resetImageRotation();
    }

    private void resetImageRotation() {
        // Returns the matrix to identity and reloads imageDrawable, so the next refresh gets a
        // fresh animation instance.
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
            imageDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.the_evels_anim);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int offsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // The listener gets the raw Y position on every call, before any status check.
        if (listener != null) listener.onPositionChange(currentPos);
        final float percent = Math.min(1f, ptrIndicator.getCurrentPercent());

        if (status == 2) {
            // Example: percent 0.55 gives 80 * 0.55 = 44, and 44 / 10 = 4, so elve6; percent 1
            // gives 8, the last slot.
            int index = (int) (80 * percent) / 10;
            mHeaderImage.setImageDrawable(getResources().getDrawable(mImageIds[index]));
            if (ptrIndicator.isOverOffsetToRefresh()) {
                mHeaderText.setText(mReleaseLabel);
            } else {
                mHeaderText.setText(mPullLabel);
            }
        }
    }

    public interface RefreshDistanceListener {
        void onPositionChange(int distance);
    }

    public PtrClassicDefaultHeader getHeader() {
        return mPtrClassicHeader;
    }

    public void setLastUpdateTimeKey(String key) {
        // Before initView runs the header is still null, and then the key is dropped.
        if (mPtrClassicHeader != null)
            mPtrClassicHeader.setLastUpdateTimeKey(key);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (mPtrClassicHeader != null)
            mPtrClassicHeader.setLastUpdateTimeRelateObject(object);
    }

    private ViewPager mViewPager;
    private int mTouchSlop;
    private float startX;
    private float startY;

    /**
     * A null argument throws IllegalArgumentException. Otherwise the paging touch slop read here
     * is the threshold dispatchTouchEvent uses to decide a direction.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (mViewPager == null)
            throw new IllegalArgumentException("viewPager can not be null");


        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        // Records the request in a field before passing it to the frame.
        this.disallowInterceptTouchEvent = disallowInterceptTouchEvent;
        super.requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
    }

    /**
     * Chooses where dispatchTouchEvent sends the event; isDeal marks that this gesture's direction
     * is already fixed.
     */
    private boolean mIsHorizontalMove;
    private boolean isDeal;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no ViewPager there is no direction check, so mTouchSlop is only read after
        // setViewPager has set it.
        if (mViewPager == null)
            return super.dispatchTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts undecided from this point.
                startY = ev.getY();
                startX = ev.getX();
                mIsHorizontalMove = false;
                isDeal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDeal) {
                    // Until a direction is fixed, each move counts as horizontal; that holds when
                    // dx equals dy or neither distance passes the slop.
                    mIsHorizontalMove = true;
                    float curY = ev.getY();
                    float dx = Math.abs(ev.getX() - startX);
                    float dy = Math.abs(curY - startY);
                    if (dx != dy) {
                        // Example with slop 16: dx 20, dy 5 fixes horizontal; dx 5, dy 20 fixes
                        // vertical; dx 10, dy 8 fixes nothing yet.
                        if (dx > mTouchSlop && dx > dy) {
                            mIsHorizontalMove = true;
                            isDeal = true;
                        } else if (dy > mTouchSlop) {
                            mIsHorizontalMove = false;
                            isDeal = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel end the gesture, so the next event goes through the normal
                // pull-to-refresh path.
                mIsHorizontalMove = false;
                isDeal = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsHorizontalMove = false;
                isDeal = false;
                break;
        }

        // Horizontal moves skip the pull-to-refresh touch handling
        if (mIsHorizontalMove) {
            // Sends the event to dispatchTouchEventSupper in place of this frame's own
            // dispatchTouchEvent.
            return dispatchTouchEventSupper(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

}
