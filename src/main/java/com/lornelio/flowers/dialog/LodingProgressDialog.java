/*
 * Shows a non-cancelable loading overlay whose icon, title and hint are switched by notifyView
 * between a spinning in-progress state and a success state. The constructor sets the layout, looks
 * up four views and makes the background slightly translucent. Callers then pass "loading_ing" or
 * "loading_success" to notifyView; any other state string leaves the views unchanged.
 */
package com.lornelio.flowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;

public class LodingProgressDialog extends Dialog {
    private Context context;
    private RelativeLayout mLayout;
    private ImageView mAir;
    private TextView mPercentage;
    private TextView loading_dialog_hint;

    public LodingProgressDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.unbind_loading_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mLayout = findViewById(R.id.loading_dialog_layout);
        mAir = findViewById(R.id.loading_dialog_icon);
        mPercentage = findViewById(R.id.loading_dialog_title);
        loading_dialog_hint = findViewById(R.id.loading_dialog_hint);
        // 245 out of 255 keeps the background about 96% opaque.
        mLayout.getBackground().setAlpha(245);
    }

    public void notifyView(String state, String hint) {
        if ("loading_success".equals(state)) {
            mPercentage.setVisibility(View.GONE);
            loading_dialog_hint.setVisibility(View.VISIBLE);
            loading_dialog_hint.setText(hint);
            // Stops any rotation started by the loading branch before the success image replaces
            // the spinner.
            mAir.clearAnimation();
            mAir.setImageResource(R.mipmap.loading_success);
        } else if ("loading_ing".equals(state)) {
            mPercentage.setVisibility(View.VISIBLE);
            loading_dialog_hint.setVisibility(View.GONE);
            mAir.setImageResource(R.mipmap.default_ptr_rotate);
            mPercentage.setText(hint);
            // Each loading call loads and starts a fresh rotation on the icon, replacing any that
            // is already running.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
            mAir.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        // Any exception thrown while dismissing is printed and swallowed, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
