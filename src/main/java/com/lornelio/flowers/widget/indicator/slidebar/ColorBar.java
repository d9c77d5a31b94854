package com.lornelio.flowers.widget.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornelio.flowers.widget.indicator.Indicator;

/**
 * 纯色下划线滑块
 */
public class ColorBar implements Indicator.ScrollBar {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeight;
    // 0 表示与Tab同宽
    private int mWidth = 0;

    public ColorBar(Context context, int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    public int getWidth(int tabWidth) {
        return mWidth == 0 ? tabWidth : mWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        return mHeight;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawRect(left, top, right, bottom, mPaint);
    }
}
