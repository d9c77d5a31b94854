/*
 * Wraps the Alipay SDK: pay runs PayTask.payV2 on a new thread and posts the result map to the
 * caller's Handler as an SDK_PAY_FLAG message, while showPayActivity opens PayActivity for a
 * result with the pay mode and order bundled. getInstance returns a lazily created shared
 * instance.
 */
package com.lornelio.flowers.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lornelio.flowers.bean.ProtocolPay;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.view.activity.PayActivity;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;

import java.util.Map;

/**
 * Description: 支付宝支付
 */

public class AlipayManager {

    private static AlipayManager mInstance ;
    public  static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * payV2 runs on a fresh thread; the Handler then delivers the result map on its own looper
     * thread.
     */
    public void pay(final Activity mcontext, final Handler mPayHandler, final String content) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {

                    PayTask alipay = new PayTask(mcontext);
                    Map<String,String> result = alipay.payV2(content,true);
                    Log.e("msp",result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mPayHandler.sendMessage(msg);
                } catch (Exception e) {
                    // On an exception no message is sent, so the handler receives nothing.
                    e.printStackTrace();
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static AlipayManager getInstance(){
        if(mInstance == null){
            mInstance = new AlipayManager();
        }

        return mInstance;
    }

    /**
     * 跳转到支付界面
     * @param activity
     * @param pay_mode
     * @param protocolPay
     */
    public void showPayActivity( Activity activity, String pay_mode, ProtocolPay protocolPay) {

        // The keys pay_mode and protocolpay are the contract with the opened activity.
        Bundle bundle = new Bundle();
        bundle.putString("pay_mode", pay_mode);
        bundle.putSerializable("protocolpay", protocolPay);
        BaseAppcompatActivity.showActivityForResult(activity, PayActivity.class, bundle, AppConstant.PAY_CODE);
    }


}
