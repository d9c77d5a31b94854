package com.lornelio.flowers.cube;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 应用通用的下拉刷新控件，头部为CustomPtrHeader
 */
public class PtrRefreshLayout extends PtrFrameLayout {

    private CustomPtrHeader mPtrHeader;

    public PtrRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrHeader = new CustomPtrHeader(getContext());
        mPtrHeader.setPtrFrameLayout(this);
        setRatioOfHeaderHeightToRefresh(1.0f);
        disableWhenHorizontalMove(true);
        setLoadingMinTime(200);
        setDurationToCloseHeader(500);
        setHeaderView(mPtrHeader);
        addPtrUIHandler(mPtrHeader);
    }
}
