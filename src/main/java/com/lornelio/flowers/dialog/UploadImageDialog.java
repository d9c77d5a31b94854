/*
 * Shows a bottom-anchored, full-width sheet with camera, optional album and cancel buttons, and
 * passes camera or album taps to an UnCropCustomHelper together with the caller's TakePhoto
 * instance. The constructor inflates one view, builds the helper from it, installs it as the
 * window content and binds the buttons to it, so the helper and the buttons share that one view.
 */
package com.lornelio.flowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.tools.UnCropCustomHelper;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 上传图片的Dialog
 */

public class UploadImageDialog extends Dialog {
    private Context context;
    private View view;
    private boolean isShowPhoto;
    @BindView(R.id.camera)
    Button camera;
    @BindView(R.id.photo)
    Button photo;
    @BindView(R.id.cancel)
    Button cancel;
    private UnCropCustomHelper customHelper;
    private TakePhoto takePhoto;

    /**
     * The varargs flag is optional: only its first element is read, and an empty array leaves the
     * album button hidden.
     */
    public UploadImageDialog(Context context, TakePhoto takePhoto, int type, boolean... isShowPhto) {
        super(context, R.style.transparentFrameWindowStyle);
        this.setContentView(R.layout.photo_choose_dialog);
        this.context = context;
        this.takePhoto = takePhoto;
        // This second inflation, not the layout set just above, becomes the window content in
        // initView, so the helper and the bound buttons refer to the views actually on screen.
        view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        customHelper = UnCropCustomHelper.of(view, type);
        //默认不显示相册
        isShowPhoto = isShowPhto.length > 0 ? isShowPhto[0] : false;
        // Order matters: isShowPhoto must be assigned before initView reads it, and initView binds
        // the buttons that setListener then uses.
        initView();
        setListener();
    }

    private void initView() {
        Window window = this.getWindow();
        // Anchors the window at the bottom, stretches it to the screen width and sizes its height
        // to the content; onWindowAttributesChanged pushes these attributes to the window.
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        // 设置点击外围解散
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(view);
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        ButterKnife.bind(this, view);
        // GONE rather than INVISIBLE, so a hidden album button leaves no empty slot in the sheet.
        if (isShowPhoto) {
            photo.setVisibility(View.VISIBLE);
        } else {
            photo.setVisibility(View.GONE);
        }

    }

    private void setListener() {
        photo.setOnClickListener(onClick);
        camera.setOnClickListener(onClick);
        cancel.setOnClickListener(onClick);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * click监听
     */
    MyOnClickListener onClick = new MyOnClickListener(){
        @Override
        public void onMyClick(View v) {
            // Album and camera take the same path: the clicked view and takePhoto go to the
            // helper, and then the dialog closes. Cancel only closes.
            switch (v.getId()) {
                case R.id.photo:
                    customHelper.onClick(v, takePhoto);
                    dismiss();
                    break;
                case R.id.camera:
                    customHelper.onClick(v, takePhoto);
                    dismiss();
                    break;
                case R.id.cancel:
                    dismiss();
                    break;
            }
        }
    };
}
