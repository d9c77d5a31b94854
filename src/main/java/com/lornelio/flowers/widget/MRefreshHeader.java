/*
 * Supplies a custom header for SmartRefreshLayout. It inflates ptr_refresh_layout into itself,
 * keeps the loading image and label from it, and reacts to refresh-state changes that the layout
 * reports. On each of the three handled states, onStateChanged sets that state's label, puts the
 * shared imageDrawable on the image, resets the image matrix through resetImpl and starts the
 * frame animation. getView hands the layout this view, getSpinnerStyle makes it translate with the
 * content, and the remaining callbacks do nothing.
 */
package com.lornelio.flowers.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView mHeaderImage;
    private TextView mHeaderText;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;
    private Matrix mHeaderImageMatrix;
    private AnimationDrawable mAnimPull, mAnimRefresh;
    private boolean disallowInterceptTouchEvent = false;
    private Integer[] mImageIds = new Integer[]{
            R.drawable.elve2, R.drawable.elve3, R.drawable.elve4,
            R.drawable.elve5, R.drawable.elve6, R.drawable.elve7,
            R.drawable.elve8, R.drawable.elve1, R.drawable.elve2};
    /**
     * Frame animation shown on the image. resetImageRotation replaces it with a freshly loaded
     * copy of the_evels_anim each time a handled state is entered.
     */
    private AnimationDrawable imageDrawable ;



    public MRefreshHeader(Context context) {
        this(context,null);
    }

    public MRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
    public MRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageDrawable = null;
        // Passing this as the root attaches the inflated views to the header, so the returned view
        // is the header itself and the lookups below search its children.
        View header = View.inflate(context, R.layout.ptr_refresh_layout, this);

        mHeaderImage = (ImageView) header.findViewById(R.id.loading_view);
        mHeaderText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        // The cast requires the_evels_anim to be an animation-list drawable; any other resource
        // type throws ClassCastException during construction.
        imageDrawable=(AnimationDrawable) getResources().getDrawable(R.drawable.the_evels_anim);
        // With ScaleType.MATRIX the image is drawn through mHeaderImageMatrix, which starts as
        // identity, so the frames show at their own size from the top-left corner.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        mPullLabel ="下拉刷新…";
        mReleaseLabel = "放开以刷新…";
        mRefreshingLabel = "正在载入…";
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return  this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // States not listed here, such as None or RefreshFinish, leave the label and the running
        // animation as they are.
        switch (newState) {
            case PullDownToRefresh:
                mHeaderText.setText(mPullLabel);
                mHeaderImage.setImageDrawable(imageDrawable);
                // resetImpl swaps imageDrawable for a new copy only after the image already holds
                // the current one. The drawable started here is therefore the one just set, and
                // the next state change shows the fresh copy. Any exception, such as a failed
                // cast, is only printed, and the new label stays.
                try {
                    resetImpl();
                    ((AnimationDrawable) mHeaderImage.getDrawable()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case ReleaseToRefresh:
                mHeaderText.setText(mReleaseLabel);
                mHeaderImage.setImageDrawable(imageDrawable);
                try {
                    resetImpl();
                    ((AnimationDrawable) mHeaderImage.getDrawable()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case Refreshing:
                mHeaderText.setText(mRefreshingLabel);
                mHeaderImage.setImageDrawable(imageDrawable);
                try {
                    resetImpl();
                    ((AnimationDrawable) mHeaderImage.getDrawable()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    /**
     * Clears any view animation on the image, then returns its matrix to identity and reloads
     * imageDrawable.
     */
    private void resetImpl() {
        mHeaderImage.clearAnimation();
        resetImageRotation();
    }

    // 重置旋转
    private void resetImageRotation() {
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
            imageDrawable=(AnimationDrawable) getResources().getDrawable(R.drawable.the_evels_anim);
        }
    }
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        if (mAnimRefresh != null && mAnimRefresh.isRunning()) {
            mAnimRefresh.stop();
        }

        if (mAnimPull != null && mAnimPull.isRunning()) {
            mAnimPull.stop();
        }

        // SmartRefreshLayout reads the returned value as the delay in milliseconds before it
        // closes the header; 0 closes it at once.
        return 0;
    }
}
