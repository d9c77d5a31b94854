/*
 * Serves as a SmartRefreshLayout footer that reuses the list footer layout and plays a frame
 * animation while the user pulls up, is ready to release, or loading runs. The library calls
 * onInitialized, which turns off auto load-more, then onStateChanged on each state change, and
 * onFinish, which stops the LoadAnimation. Each animated state puts the imageDrawable field on the
 * image, resets the image matrix, swaps the field for another drawable and starts whatever the
 * image now holds.
 */
package com.lornelio.flowers.widget;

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
import com.lornelio.flowers.utils.LoadAnimation;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MRefreshFooter extends LinearLayout implements RefreshFooter {
    private LoadAnimation loadanim;//动画
    private Matrix mHeaderImageMatrix;
    private AnimationDrawable imageDrawable;

    private LinearLayout mContentLayout;//内容布局
    private ImageView mFooterAnim;//动画视图
    private TextView mEndingTipsTextview, no_internet;//正在加载文字

    public MRefreshFooter(Context context) {
        this(context, null);
    }

    public MRefreshFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRefreshFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Using this as the root attaches the layout's views directly inside this LinearLayout.
        View endingView = inflate(context, R.layout.home_footer_two, this);
        mFooterAnim = endingView.findViewById(R.id.footer_anim);
        mEndingTipsTextview = endingView.findViewById(R.id.load);
        no_internet = endingView.findViewById(R.id.no_internet);
        mContentLayout = endingView.findViewById(R.id.anim_layout);
        loadanim = new LoadAnimation(context, mFooterAnim);
        // Starts as the footer_anim drawable; the first resetImageRotation call replaces it.
        imageDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.footer_anim);
        mFooterAnim.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        // The image is drawn through this matrix, which resetImageRotation resets to identity on
        // each animated state.
        mFooterAnim.setImageMatrix(mHeaderImageMatrix);
    }


    @Override
    public void setPrimaryColors(int... colors) {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer along with the content instead of stretching it.
        return SpinnerStyle.Translate;
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Loading then needs an explicit pull rather than starting on its own near the end.
        kernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (loadanim != null) {
            loadanim.stop();
        }
        // Returns 0 as the delay the layout waits before finishing.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        switch (newState) {
            case None:
                break;
            case PullUpToLoad:
            case PullDownToRefresh: //准备刷新 或者上拉
                // Trace: on the first PullUpToLoad the image gets footer_anim, resetImpl swaps the
                // field to the_evels_anim, and footer_anim starts; every later animated state sets
                // and starts the_evels_anim. The cast sits in the try, so a drawable that is not
                // an AnimationDrawable is logged instead of thrown.
                mFooterAnim.setImageDrawable(imageDrawable);
                try {
                    resetImpl();
                    ((AnimationDrawable) mFooterAnim.getDrawable()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ReleaseToLoad:
            case ReleaseToRefresh: // 释放刷新
                mFooterAnim.setImageDrawable(imageDrawable);
                try {
                    resetImpl();
                    ((AnimationDrawable) mFooterAnim.getDrawable()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Loading:
            case Refreshing:  //正在刷新
                mFooterAnim.setImageDrawable(imageDrawable);
                try {
                    resetImpl();
                    ((AnimationDrawable) mFooterAnim.getDrawable()).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RefreshFinish:  //刷新完成
                break;
        }

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false for every call and keeps no no-more-data state.
        return false;
    }

    private void resetImpl() {
        mFooterAnim.clearAnimation();
        resetImageRotation();
    }

    private void resetImageRotation() {
        if (mHeaderImageMatrix != null) {
            mHeaderImageMatrix.reset();
            mFooterAnim.setImageMatrix(mHeaderImageMatrix);
            // Loads a new drawable on each reset; the drawable already on the image keeps running
            // until the next state sets this field on it.
            imageDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.the_evels_anim);
        }
    }
}
