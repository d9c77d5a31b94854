package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.takephoto.app.TakePhotoImpl;
import com.lornelio.flowers.takephoto.model.InvokeParam;
import com.lornelio.flowers.takephoto.model.TContextWrap;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.takephoto.permission.InvokeListener;
import com.lornelio.flowers.takephoto.permission.PermissionManager;
import com.lornelio.flowers.takephoto.permission.TakePhotoInvocationHandler;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;

/**
 * 拍照、选图的基类：子类用getTakePhoto(tag)取得TakePhoto，
 * 结果回到takeSuccess，TResult.tag即发起时传入的tag（区分是哪个图片位置）
 */
public class TakePhotoActivity extends BaseAppcompatActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = "TakePhotoActivity";
    private static final String KEY_TAKE_PHOTO_TAG = "take_photo_tag";

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private String takePhotoTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            takePhotoTag = savedInstanceState.getString(KEY_TAKE_PHOTO_TAG, "");
        }
        getTakePhoto(takePhotoTag).onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto(takePhotoTag).onSaveInstanceState(outState);
        outState.putString(KEY_TAKE_PHOTO_TAG, takePhotoTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto(takePhotoTag).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 取得TakePhoto，之后返回的结果带上这个tag
     */
    public TakePhoto getTakePhoto(String tag) {
        takePhotoTag = tag;
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, resultListener));
        }
        return takePhoto;
    }

    // 给结果写上发起时的tag，再交给子类处理
    private TakePhoto.TakeResultListener resultListener = new TakePhoto.TakeResultListener() {
        @Override
        public void takeSuccess(TResult result) {
            result.tag = takePhotoTag;
            TakePhotoActivity.this.takeSuccess(result);
        }

        @Override
        public void takeFail(TResult result, String msg) {
            if (result != null) {
                result.tag = takePhotoTag;
            }
            TakePhotoActivity.this.takeFail(result, msg);
        }

        @Override
        public void takeCancel() {
            TakePhotoActivity.this.takeCancel();
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        DDLog.i(TAG, "takeSuccess:" + result.tag);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        DDLog.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        DDLog.i(TAG, "takeCancel");
    }
}
