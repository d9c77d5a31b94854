/*
 * Shows the user's invite code and a QR image loaded from a URL. Tapping save asks for storage
 * permission, then renders a layout to a bitmap and writes it to a file while a progress dialog
 * reports the state. onCreate binds views, reads the intent extras, fills the views and attaches
 * listeners in that order, and each step relies on the earlier ones. Saving is driven by handler
 * messages: a granted permission shows the dialog and queues message 13, which posts the save
 * runnable; its result sends 14 or 12, and 14 schedules 12 after updating the dialog.
 */
package com.lornelio.flowers.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.LodingProgressDialog;
import com.lornelio.flowers.utils.ImageUtil;
import com.lornelio.flowers.utils.SaveImgUtil;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.gcssloop.widget.RCRelativeLayout;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class InviteQRCodeActivity extends BaseAppcompatActivity {

    private DDApplication ac;
    /**
     * Default to empty strings, so the views get empty text and an empty URL when the intent
     * carries no extras or lacks a key.
     */
    private String inviteCode = "";
    private String qrCodeUrl = "";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.mine_invite_number_textView)
    TextView mineInviteNumberTextView;
    @BindView(R.id.QR_code_imageView)
    ImageView QRCodeImageView;
    @BindView(R.id.save_picture_imageView)
    ImageView savePictureImageView;
    @BindView(R.id.share_picture_imageView)
    ImageView sharePictureImageView;
    @BindView(R.id.content_scrollView)
    ScrollView contentScrollView;
    @BindView(R.id.save_picture_linearLayout)
    LinearLayout savePictureLinearLayout;
    @BindView(R.id.rc_layout)
    RCRelativeLayout rcRelativeLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_qrcode);
        // Must follow setContentView because the bound fields are looked up in the inflated
        // layout; initView and setData would otherwise hit null fields.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.invite_QRcode_title));
    }

    private void initData() {
        ac = (DDApplication) getApplication();
        Bundle _bundle = getIntent().getExtras();
        if (_bundle != null) {
            inviteCode = _bundle.getString("inviteCode", "");
            qrCodeUrl = _bundle.getString("qrCodeUrl", "");
        }
    }

    private void setData() {
        mineInviteNumberTextView.setText(inviteCode);
        // Glide shows the placeholder while the URL loads.
        Glide.with(this).load(qrCodeUrl).placeholder(R.mipmap.default_banner_bg).into(QRCodeImageView);
    }

    private void setListener() {
        back.setOnClickListener(click);
        savePictureImageView.setOnClickListener(click);
        sharePictureImageView.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            // Dispatches by view id because one listener instance serves all three views.
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.save_picture_imageView:
                    requestPermission();
                    break;
            }
        }
    };

    public void requestPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The permission callback can arrive after the user has left, so the
                        // dialog is only created and shown while the activity is not finishing.
                        if (!isFinishing()) {
                            lodingProgressDialog = new LodingProgressDialog(InviteQRCodeActivity.this);
                            lodingProgressDialog.notifyView("loading_ing", "正在保存");
                            lodingProgressDialog.show();
                            // Saving starts only when message 13 is handled, one second after the
                            // dialog appears.
                            handler.sendEmptyMessageDelayed(13, 1000);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
    }

    private LodingProgressDialog lodingProgressDialog;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            SaveImgUtil createObj = SaveImgUtil.create(InviteQRCodeActivity.this);
            // Runs on the main thread because the handler that posts it was created there. The
            // layout is rendered to a bitmap and passed to SaveImgUtil, whose returned path
            // decides the outcome.
            String filePath = createObj.saveFile(ImageUtil.convertViewToBitmap(InviteQRCodeActivity.this, savePictureLinearLayout));
            // A usable path leads to message 14 and the success state; otherwise message 12 closes
            // the dialog at once with no success state shown.
            if (!StringCheck.StringNull(filePath)) {
                handler.sendEmptyMessage(14);
            } else {
                handler.sendEmptyMessage(12);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending dismiss and save-start messages and the queued runnable so they do not run
        // after the activity is destroyed.
        if (handler != null) {
            handler.removeMessages(12);
            handler.removeMessages(13);
            handler.removeCallbacks(mRunnable);
        }
    }

    // 12: dismiss the dialog, 13: start saving the picture, 14: show saved state then dismiss
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                    if (lodingProgressDialog != null) {
                        lodingProgressDialog.dismiss();
                    }
                    break;
                case 13:
                    // Posts to the same handler, so the save runs on its thread in a later pass of
                    // the message loop rather than inside this callback.
                    handler.post(mRunnable);
                    break;
                case 14:
                    if (lodingProgressDialog != null) {
                        lodingProgressDialog.notifyView("loading_success", "保存成功");
                        // Message 12 is delayed so the success state stays visible for one second
                        // before the dialog closes.
                        handler.sendEmptyMessageDelayed(12, 1000);
                    }
                    break;
            }
        }
    };
}
