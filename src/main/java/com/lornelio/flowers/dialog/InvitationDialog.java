/*
 * Shows an invitation dialog with a close icon, a save text and an image view that holds a
 * downloaded picture merged with a QR code. The constructor inflates the layout, sizes the window,
 * binds the views and then wires the clicks, so the bound fields exist before setImgurl or any
 * click uses them. setImgurl loads the picture with Glide, then draws the QR code for the given
 * link into it. Tapping the save text hands the image view's current bitmap to the listener set
 * through setOnClickListener.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.QRCodeUtil;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 邀请码 二维码
 */

public class InvitationDialog extends Dialog {
    private View view;
    private Context context;
    private String imgurl;
    @BindView(R.id.dialog_close_imageView)
    ImageView dialogCloseImageView;

    @BindView(R.id.tt_img)
    ImageView ttimg;

    @BindView(R.id.tpbc_tv)
    TextView tpbctv;

    private OnClickListener onClickListener;

    /**
     * Routes the two bound clicks by view id. The close icon dismisses the dialog. The save text
     * passes on the bitmap shown in ttimg, and does nothing when no listener is set.
     */
    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_close_imageView:
                    dismiss();
                    break;
                case R.id.tpbc_tv:
                    if (onClickListener != null) {
                        // The cast expects a BitmapDrawable in the image view, which the
                        // setImageBitmap call in setImgurl provides.
                        Bitmap drawingCache = ((BitmapDrawable) ttimg.getDrawable()).getBitmap();
                        onClickListener.onClick(drawingCache);
                    }
            }
        }
    };

    /**
     * Callback that receives the bitmap displayed in the image view when the save text is tapped.
     */
    public interface OnClickListener {
        void onClick(Bitmap drawingCache);
    }

    /**
     * Does nothing unless the views are bound, and a null imgurl is stored but starts no load. The
     * picture loads at its full size. Then, in the Glide callback on the main thread, the QR code
     * for url is built, merged with the picture and displayed.
     */
    public void setImgurl(String imgurl, final String url) {
        if (ttimg != null) {
            this.imgurl = imgurl;
            if (imgurl != null)
                //生成图片
                Glide.with(context).load(imgurl).asBitmap().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap QRCodeBitmap = generateQrcodeAndDisplay(url);
                        resource = PhoneInfo.mergeBitmap(context, resource, QRCodeBitmap, null, R.id.tt_img);
                        ttimg.setImageBitmap(resource);
                    }
                });
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    public InvitationDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.invitation_dialog, null);
        setContentView(view);
        initView();
        initData();
        setData();
        setListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initData() {

    }

    public void setData() {

    }

    /**
     * The cast requires an Activity context. The window spans the full width and wraps its height.
     * The soft keyboard does not resize it, and clearing FLAG_ALT_FOCUSABLE_IM lets it use the
     * input method in the usual way.
     */
    private void initView() {
        //初始化屏幕宽度和高度
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = this.getWindow()
                .getAttributes();  //获取对话框当前的参值
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Fills the @BindView fields from the inflated layout. setData and setListener run after
        // this and depend on those fields.
        ButterKnife.bind(this, view);
    }

    private void setListener() {
        dialogCloseImageView.setOnClickListener(onClick);
        tpbctv.setOnClickListener(onClick);
    }

    private String margin = "1";
    private int color_black = 0xFF000000, color_white = 0xFFFFFFFF;
    private int width = 600, height = 600;
    private String error_correction_level = "H";

    /**
     * Builds the QR bitmap for url with UTF-8 text and with the size, black and white colours,
     * margin and error correction level held in the fields above.
     */
    private Bitmap generateQrcodeAndDisplay(String url) {
        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(url, width, height, "UTF-8", error_correction_level,
                margin, color_black, color_white, null, 0.2f, null);
        return qrCodeBitmap;
    }
}
