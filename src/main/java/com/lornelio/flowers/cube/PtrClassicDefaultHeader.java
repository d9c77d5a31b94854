package com.lornelio.flowers.cube;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.indicator.PtrIndicator;

/**
 * 经典下拉刷新头部：旋转图标 + 提示文字 + 上次更新时间
 */
public class PtrClassicDefaultHeader extends FrameLayout implements PtrUIHandler {

    private final static String KEY_SharedPreferences = "cube_ptr_classic_last_update";

    private ImageView mRotateView;
    private TextView mTitleTextView;
    private TextView mLastUpdateTextView;
    private RotateAnimation mRotateAnimation;
    private String mLastUpdateTimeKey;
    private long mLastUpdateTime = -1;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);

        mRotateView = new ImageView(getContext());
        mRotateView.setImageResource(R.mipmap.default_ptr_rotate);
        layout.addView(mRotateView);

        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        textLayout.setPadding(padding, 0, 0, 0);
        mTitleTextView = new TextView(getContext());
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitleTextView.setTextColor(Color.parseColor("#999999"));
        textLayout.addView(mTitleTextView);
        mLastUpdateTextView = new TextView(getContext());
        mLastUpdateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLastUpdateTextView.setTextColor(Color.parseColor("#999999"));
        mLastUpdateTextView.setVisibility(GONE);
        textLayout.addView(mLastUpdateTextView);
        layout.addView(textLayout);

        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(800);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mTitleTextView.setText(R.string.pull_to_refresh_pull_label);
    }

    /**
     * 以key记录上次更新时间
     */
    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mLastUpdateTimeKey = key;
    }

    /**
     * 以对象的类名作为上次更新时间的key
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(KEY_SharedPreferences, 0);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mRotateView.clearAnimation();
        mTitleTextView.setText(R.string.pull_to_refresh_pull_label);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitleTextView.setText(R.string.pull_to_refresh_pull_label);
        showLastUpdateTime();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTitleTextView.setText(R.string.pull_to_refresh_refreshing_label);
        mRotateView.startAnimation(mRotateAnimation);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mRotateView.clearAnimation();
        // 保存本次更新时间
        if (!TextUtils.isEmpty(mLastUpdateTimeKey)) {
            mLastUpdateTime = System.currentTimeMillis();
            getPreferences().edit().putLong(mLastUpdateTimeKey, mLastUpdateTime).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            mTitleTextView.setText(ptrIndicator.isOverOffsetToRefresh()
                    ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
            mRotateView.setRotation(360 * Math.min(1f, ptrIndicator.getCurrentPercent()));
        }
    }

    private void showLastUpdateTime() {
        if (TextUtils.isEmpty(mLastUpdateTimeKey)) {
            mLastUpdateTextView.setVisibility(GONE);
            return;
        }
        if (mLastUpdateTime == -1) {
            mLastUpdateTime = getPreferences().getLong(mLastUpdateTimeKey, -1);
        }
        if (mLastUpdateTime == -1) {
            mLastUpdateTextView.setVisibility(GONE);
            return;
        }
        int seconds = (int) ((System.currentTimeMillis() - mLastUpdateTime) / 1000);
        String time;
        if (seconds < 60) {
            time = seconds + "秒前";
        } else if (seconds < 3600) {
            time = seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            time = seconds / 3600 + "小时前";
        } else {
            time = seconds / 86400 + "天前";
        }
        mLastUpdateTextView.setText("上次更新: " + time);
        mLastUpdateTextView.setVisibility(VISIBLE);
    }
}
