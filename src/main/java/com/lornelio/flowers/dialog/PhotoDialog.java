/*
 * Shows a full-width sheet with photo, camera and cancel buttons, and hands the photo and camera
 * clicks to CustomHelper together with the TakePhoto instance. The constructor inflates the sheet
 * view and builds a CustomHelper for it with the given type. It then wires the three buttons,
 * positions and sizes the window, and allows cancel by touching outside. Finally it sets the view
 * as the window content and applies a window animation style. Photo and camera each run the helper
 * and then dismiss; cancel only dismisses.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.lornelio.flowers.R;
import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.tools.CustomHelper;
import com.lornelio.flowers.widget.MyOnClickListener;

public class PhotoDialog extends Dialog {
    private Context context;
    private TakePhoto takePhoto;
    private CustomHelper customHelper;

    public PhotoDialog(Context context, final TakePhoto takePhoto, int type) {
        super(context, R.style.transparentFrameWindowStyle);

        setContentView(R.layout.photo_choose_dialog);
        this.context = context;
        this.takePhoto = takePhoto;
        // This inflated instance holds the wired buttons, is passed to CustomHelper and becomes
        // the window content further down.
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);

        customHelper = CustomHelper.of(view, type);
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取屏幕信息

        int x = dm.widthPixels;
        int y = dm.heightPixels;

        Button photo = (Button) view.findViewById(R.id.photo);

        Button camera = (Button) view.findViewById(R.id.camera);

        Button cancel = (Button) view.findViewById(R.id.cancel);

        photo.setOnClickListener(onClick);
        camera.setOnClickListener(onClick);
        cancel.setOnClickListener(onClick);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.x = 0;
        // Offsets the window vertically by the full display height, which, together with x at 0
        // and MATCH_PARENT width, pushes the sheet toward the bottom of the screen.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置程序显示大小
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Applies the edited attributes so the position and size above take effect.
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(view);

        getWindow().setWindowAnimations(R.style.main_menu_animstyle);

        photo.setOnClickListener(onClick);
        camera.setOnClickListener(onClick);
        cancel.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.photo:
                    // Photo and camera make the same helper call, passing the clicked view; the
                    // helper runs before the dialog is dismissed.
                    customHelper.onClick(view, takePhoto);
                    dismiss();
                    break;
                case R.id.camera:
                    customHelper.onClick(view, takePhoto);
                    dismiss();
                    break;
                case R.id.cancel:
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
