/*
 * Shows a full-width notice about uploading an ID card that outside touches cannot dismiss, closed
 * by the know image. The constructor sets the layout, then inflates a second copy. initView
 * installs that copy as the window content and binds it, so knowImageView refers to the displayed
 * copy. setListener must run after initView, because knowImageView is only filled by that bind.
 */
package com.lornelio.flowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 上传身份证提示
 */
public class UploadIdcardDialog extends Dialog {
    @BindView(R.id.know_imageView)
    ImageView knowImageView;
    private Context context;
    private View view;
    public UploadIdcardDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_upload_idcard);
        this.context = context;
        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_upload_idcard, null);
        initView();
        setListener();
    }

    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // params is the window's own attribute object, changed in place. This callback passes the
        // updated width and height on to the window.
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(false);  // 点击加载框以外的区域
        getWindow().setContentView(view);
        // The bind targets the view just installed, not the layout set in the constructor, so the
        // listener attaches to the visible image.
        ButterKnife.bind(this,view);
    }

    private void setListener() {
        knowImageView.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()){
                case R.id.know_imageView:
                    dismiss();
                    break;
            }
        }
    };

}
