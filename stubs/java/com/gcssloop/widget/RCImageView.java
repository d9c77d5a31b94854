// Stand-in for RCLayout (com.gcssloop.widget), which no registry serves: only the members this app calls.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 按圆角裁剪的 ImageView；圆角半径取布局属性 round_corner（尺寸），没有则不裁剪
 */
public class RCImageView extends ImageView {

    private final float mRadius;
    private final Path mClipPath = new Path();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = readCorner(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundRect(mClipPath, w, h, mRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mRadius <= 0) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    static void roundRect(Path path, int w, int h, float radius) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    /**
     * 读 round_corner 属性（任意命名空间）：尺寸引用或 "8dp"/"8.0dip"/"8px" 这样的值
     */
    static float readCorner(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"round_corner".equals(attrs.getAttributeName(i))) {
                continue;
            }
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId != 0) {
                return context.getResources().getDimension(resId);
            }
            String value = attrs.getAttributeValue(i).trim();
            int unitAt = value.length();
            while (unitAt > 0 && Character.isLetter(value.charAt(unitAt - 1))) {
                unitAt--;
            }
            float number = Float.parseFloat(value.substring(0, unitAt));
            String unit = value.substring(unitAt);
            int type = unit.equals("px") ? TypedValue.COMPLEX_UNIT_PX
                    : unit.equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
            return TypedValue.applyDimension(type, number, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
