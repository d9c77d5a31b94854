/*
 * Shows a full-width dialog with a remotely loaded image and a close icon, and records an
 * analytics event every time it closes. The constructor inflates the layout, then initView sizes
 * the window and binds both ImageView fields. initData starts the Glide load and setListener wires
 * both images; both need the binding, so this order must hold. Tapping either the picture or the
 * close icon dismisses, and the overridden dismiss logs a Umeng event before closing.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;

public class ChargebackRuleDialog extends Dialog {

    private View view;

    private Context context;

    public ChargebackRuleDialog(Context context, String imageUrl) {
        super(context, R.style.dialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.chargeback_rule_dialog, null);
        setContentView(view);
        initView();
        initData(imageUrl);
        setListener();
    }

    @BindView(R.id.picture_imageView)
    ImageView pictureImageView;
    @BindView(R.id.close_imageView)
    ImageView closeImageView;

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires an Activity context; any other context throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // pictureImageView and closeImageView are non-null only after this call.
        ButterKnife.bind(this, view);
    }


    private void initData(String imageUrl) {
        // Glide loads the image asynchronously, tied to the context's lifecycle, so the picture
        // view stays empty until the load finishes.
        Glide.with(context).load(imageUrl).into(pictureImageView);
    }

    private void setListener() {
        pictureImageView.setOnClickListener(onClick);
        closeImageView.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.picture_imageView:
                    dismiss();
                    break;
                case R.id.close_imageView:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // Logged on every dismissal, including a back-key cancel, because Dialog.cancel ends in
        // dismiss and this dialog never calls setCancelable(false).
        MobclickAgent.onEvent(context,"Detailspage-Chargeback-close");
        super.dismiss();
    }
}
