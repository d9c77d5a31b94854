package com.lornelio.flowers.widget;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

/**
 * 验证码倒计时：每次计时发送 what=1（obj 为剩余毫秒数），结束发送 what=-1
 */
public class CountTimer extends CountDownTimer {

    private Handler mHandler;

    public CountTimer(long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.mHandler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Message msg = mHandler.obtainMessage(1, millisUntilFinished);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        mHandler.sendEmptyMessage(-1);
    }

    /**
     * 取消倒计时
     */
    public void onCancel() {
        cancel();
    }
}
