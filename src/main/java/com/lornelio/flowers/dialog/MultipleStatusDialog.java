/*
 * Shows a small, centered, transparent popup with a status image and one line of text, both fixed
 * at construction. initView inflates the layout, turns off the dim, removes the decor padding and
 * sizes the window to its content. It then binds the two views, loads the image resource through
 * Glide and sets the text. delayDismissDialog lets a caller close a given dialog one second later
 * using a Timer.
 */
package com.lornelio.flowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;

import java.util.Timer;
import java.util.TimerTask;

public class MultipleStatusDialog extends Dialog {
    private Context mContext;
    @BindView(R.id.multiple_status_imageView)
    ImageView multipleStatusImageView;
    @BindView(R.id.multiple_status_textView)
    TextView multipleStatusTextView;
    private int statusImageResource;
    private String statusTextString;


    public MultipleStatusDialog(@NonNull Context context, int imageResource, String textString) {
        super(context, R.style.Theme_Transparent_Dialog);
        this.mContext = context;
        this.statusImageResource = imageResource;
        this.statusTextString = textString;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.multiple_status_dialog, null);
        Window window = getWindow();
        // A dim amount of 0 leaves the screen behind the popup undarkened.
        window.setDimAmount(0);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.setContentView(view);
        // Binding must come after setContentView and before the Glide load and setText below,
        // which use the bound fields.
        ButterKnife.bind(this, view);
        window.setAttributes(params);
        Glide.with(mContext).load(statusImageResource).into(multipleStatusImageView);
        multipleStatusTextView.setText(statusTextString);
    }

    /**
     * Works on any Dialog passed in, not only this one; the task fires once after 1000 ms,
     * dismisses it, then cancels the Timer so its thread ends.
     */
    public void delayDismissDialog(Dialog statusDialog) {
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                statusDialog.dismiss();
                t.cancel();
            }
        }, 1000);
    }
}
