package com.lornelio.flowers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片相关
 */
public class ImageUtil {
    // 首页轮播图设计稿尺寸 750 x 300
    private static final int BANNER_WIDTH = 750;
    private static final int BANNER_HEIGHT = 300;

    /**
     * 把View绘制成Bitmap（保存邀请海报）
     */
    public static Bitmap convertViewToBitmap(Context context, View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getWidth(context), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 按屏幕宽度等比设置轮播图高度
     */
    public static void setHomeViewPager(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtil.getWidth(context) * BANNER_HEIGHT / BANNER_WIDTH;
        view.setLayoutParams(params);
    }
}
