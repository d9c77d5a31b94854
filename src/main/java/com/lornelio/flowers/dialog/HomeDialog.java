/*
 * Shows a message dialog with confirm and cancel buttons and reports the confirm tap through a
 * listener interface instead of a Handler. The constructor reads the screen metrics, inflates the
 * layout, fills in the message and wires both buttons to one shared click listener. The window
 * attributes are written back unchanged, so the size comes from the style and layout. Cancel only
 * dismisses; confirm calls onCancelClickListener and then dismisses.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

public class HomeDialog extends Dialog {
    private Context context;
    private TextView conner_sure;
    private TextView conner_cancel;
    public static final int SHOWACTIVITY = 1234;
    /**
     * Set this through setOnCancelClickListener before the confirm button is tapped. The confirm
     * branch calls it without a null check, so a null value throws NullPointerException.
     */
    public OnCancelClickListener onCancelClickListener;

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    /**
     * context must be an Activity, because its window manager is read for the display metrics.
     */
    public HomeDialog(Context context, String content) {
        super(context, R.style.dialog);

        setContentView(R.layout.home_dialog);

        this.context = context;
        DisplayMetrics outMetrics = new DisplayMetrics();// 用来获取屏幕的高度和宽度

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int w = outMetrics.widthPixels;

        int h = outMetrics.heightPixels;

        // This view becomes the window content below, replacing the layout set above, so the
        // buttons looked up here are the visible ones.
        View view = LayoutInflater.from(context).inflate(R.layout.home_dialog, null);

        conner_sure = (TextView) view.findViewById(R.id.conner_sure);
        TextView conner_msg = (TextView) view.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);
        conner_msg.setText(content);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Back and outside taps are ignored; only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(lp);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conner_sure.setOnClickListener(onClick);

        conner_cancel.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.conner_cancel:
                    dismiss();
                    break;
                case R.id.conner_sure:
                    // The listener runs before dismiss, so the dialog is still showing when it is
                    // called.
                    onCancelClickListener.onCancelClick();
                    dismiss();
                    break;
            }
        }
    };


    @Override
    public void dismiss() {

        super.dismiss();
    }
}
