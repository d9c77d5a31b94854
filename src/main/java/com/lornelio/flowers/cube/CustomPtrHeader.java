/*
 * Builds a pull-to-refresh header by inflating custom_ptr_header into itself and reacting to
 * PtrUIHandler callbacks. While the pull is in status 2, onUIPositionChange picks a still frame
 * from mImageIds by pull percent and shows the pull or release label. onUIRefreshBegin puts the
 * looping animation on the image and starts it, and onUIRefreshComplete stops one. Every reset
 * clears the image's view animation, puts its matrix back to identity and loads a new copy of the
 * animation into imageDrawable, so that field changes on each reset.
 */
package com.lornelio.flowers.cube;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.indicator.PtrIndicator;

public class CustomPtrHeader extends FrameLayout implements PtrUIHandler {

    private ImageView mHeaderImage;
    private TextView mHeaderText;
    private AnimationDrawable imageDrawable = null;

    private Matrix mHeaderImageMatrix;
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel;
    private CharSequence mRefreshingLabel;

    /**
     * Sixteen frames, elve1 to elve8 listed twice; the index in onUIPositionChange is at most 9,
     * so only the first ten are shown.
     */
    private Integer[] mImageIds = {R.drawable.elve1, R.drawable.elve2,
            R.drawable.elve3, R.drawable.elve4, R.drawable.elve5,
            R.drawable.elve6, R.drawable.elve7, R.drawable.elve8,
            R.drawable.elve1, R.drawable.elve2,
            R.drawable.elve3, R.drawable.elve4, R.drawable.elve5,
            R.drawable.elve6, R.drawable.elve7, R.drawable.elve8};

    public CustomPtrHeader(Context context) {
        super(context);
        initView(context);
    }

    public CustomPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setPtrFrameLayout(PtrFrameLayout frame) {
    }

    /**
     * Each constructor runs this. Passing this as the parent attaches the inflated layout directly
     * to the header.
     */
    private void initView(Context context) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_ptr_header, this);
        mHeaderImage = (ImageView) v.findViewById(R.id.loading_view);
        mHeaderText = (TextView) v.findViewById(R.id.pull_to_refresh_text);
        imageDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.the_evels_anim);
        // With MATRIX scale type the image is drawn through mHeaderImageMatrix, which
        // resetImageRotation sets back to identity.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);

        mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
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
        // The drawable set here is the one started below; resetImpl then loads a different
        // instance into the field, and the view keeps this one. A failed cast or start is caught
        // and only printed.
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
            // Sets the current field instance on the image and stops it, then resetImpl loads a
            // new instance for the next refresh.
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
        // Resets and reapplies the matrix, then replaces imageDrawable with a newly loaded copy of
        // the_evels_anim.
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
            imageDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.the_evels_anim);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The cap at 1 keeps the frame index below at 9 or less when the pull goes past the
        // refresh offset.
        final float percent = Math.min(1f, ptrIndicator.getCurrentPercent());

        // Frame and label change only when status is 2; for any other status the header is left as
        // it is.
        if (status == 2) {
            // Example: percent 0.55 gives 90 * 0.55 = 49.5, cast to 49, and 49 / 10 = 4, so elve5;
            // percent 1 gives index 9.
            int index = (int) (90 * percent) / 10;
            mHeaderImage.setImageDrawable(getResources().getDrawable(mImageIds[index]));
            // Past the refresh offset the text asks the user to release; before it, to keep
            // pulling.
            if (ptrIndicator.isOverOffsetToRefresh()) {
                mHeaderText.setText(mReleaseLabel);
            } else {
                mHeaderText.setText(mPullLabel);
            }
        }
    }
}
