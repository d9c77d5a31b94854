/*
 * Asks the user to confirm a phone number and, on confirm, passes the number and a caller-given
 * position back through a Handler message. The constructor stores the handler, phone and position,
 * inflates the layout and shows the number in the message view. It then sizes the window from the
 * Activity's display and wires both buttons to one listener. The setters restyle the buttons and
 * can be called any time after construction. The receiving handler matches what against
 * SHOWACTIVITY and reads "phone_number" and "position" from the message data.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

public class CallDialog extends Dialog {

    private Context context;
    private Handler handler;
    private String phone;

    /**
     * The what code sent to the handler when the user confirms.
     */
    public static final int SHOWACTIVITY = 1233;
    private TextView conner_sure,conner_cancel;
    private int position;

    public CallDialog(Context context,Handler handler,String phone,int position) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_call);
        this.context = context;
        this.handler = handler;
        this.phone = phone;
        this.position = position;
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires an Activity context; any other context throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call, null);

        conner_sure = (TextView) view.findViewById(R.id.conner_sure);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);
        tvMsg.setText(phone);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Example: on a 1920×1080 screen, the height is 1920/6 = 320 px and the width is 1080×0.65
        // = 702 px.
        params.height = mScreenHeight/6;
        params.width = (int) (mScreenWidth * 0.65);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(params);
        this.getWindow().setContentView(view);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conner_sure.setOnClickListener(onClick);
        conner_cancel.setOnClickListener(onClick);

    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.conner_sure:
                    // The dialog dismisses first, then posts the message; the handler processes it
                    // later on its own looper, not inside this click.
                    dismiss();
                    Message msg = new Message();
                    msg.what = SHOWACTIVITY;
                    Bundle data = new Bundle();
                    // These key names are the contract with whatever code handles SHOWACTIVITY.
                    data.putString("phone_number",phone);
                    data.putInt("position",position);
                    msg.setData(data);
                    handler.sendMessage(msg);
                    break;
                case R.id.conner_cancel:
                    dismiss();
                    break;
            }
        }
    };


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setsurebutton(String s){
        conner_sure.setText(s);
    }

    /**
     * i is a colour value, as TextView.setTextColor(int) expects, not a resource id; the same
     * holds for setcancelcolor.
     */
    public void setsurecolor(int i){
        conner_sure.setTextColor(i);
    }
    public void setcancelcolor(int i){
        conner_cancel.setTextColor(i);
    }

    public void setcancelbutton(String s){
        conner_cancel.setText(s);
    }
}
