package com.lornelio.flowers.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lornelio.flowers.R;

/**
 * 加载更多底部的加载动画：图片是帧动画时播放帧动画，否则旋转
 */
public class LoadAnimation {
    private ImageView imageView;
    private Animation rotate;

    public LoadAnimation(Context context, ImageView imageView) {
        this.imageView = imageView;
        rotate = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
    }

    public void start() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        } else if (imageView.getAnimation() != rotate || rotate.hasEnded()) {
            imageView.startAnimation(rotate);
        }
    }

    public void stop() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        imageView.clearAnimation();
    }
}
