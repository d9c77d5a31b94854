/*
 * Drives the TakePhoto library from a button click. onClick builds a timestamped JPEG path under
 * the external storage directory and applies compression and picker options to the given
 * TakePhoto. It then either starts a camera capture into that file or a multi-image pick limited
 * by the value passed to of(). The options are reapplied on every click.
 */
package com.lornelio.flowers.tools;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.lornelio.flowers.R;
import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.takephoto.compress.CompressConfig;
import com.lornelio.flowers.takephoto.model.CropOptions;
import com.lornelio.flowers.takephoto.model.TakePhotoOptions;

import java.io.File;

/**
 * 相册选择器
 */
public class UnCropCustomHelper {
    /**
     * Public and mutable. IMAGE is computed from ROOT once, when the class loads, so reassigning
     * ROOT later does not change IMAGE.
     */
    public static String ROOT = "/flowers/";
    public static String IMAGE = ROOT + "imagepath/";

    private View rootView;
    private Button photo;
    private Button camera;

    private int limit;

    public static UnCropCustomHelper of (View rootView, int limit) {
        return new UnCropCustomHelper(rootView,limit);
    }

    private UnCropCustomHelper(View rootView, int limit) {
        this.rootView= rootView;
        this.limit = limit;
    }



    public void onClick(View v, TakePhoto takePhoto) {
        // The name is the current time in milliseconds, giving a path like
        // flowers/imagepath/<millis>.jpg under external storage.
        File file=new File(Environment.getExternalStorageDirectory(), IMAGE + System.currentTimeMillis()+".jpg");
        // mkdirs creates every missing folder in the path. The directory is created even when the
        // click leads to the album pick, which never uses this file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        configCompress(takePhoto);
        //configTakePhotoOption 是否使用系统的相册
        configTakePhotoOption(takePhoto);
        // Any other view id starts no pick, although both option sets have already been applied.
        switch (v.getId()) {
            case R.id.camera:
                //直接调拍照
                takePhoto.onPickFromCapture(imageUri);
                break;
            case R.id.photo:
                takePhoto.onPickMultiple(limit);
                break;
        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //true 使用相册自带的相机和相册 false 使用系统自带的相机和相册
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 拍照的图片配置
     */
    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .enableQualityCompress(false)//是否启动质量压缩
                .setMaxSize(2*1024*1024)//最大容量
                .enablePixelCompress(false)//是否像素压缩
                .enableReserveRaw(true)//是否保留原图
                .create();

        // Passed as the second argument of onEnableCompress and fixed at false.
        boolean jiamengASBoolean = false;
        takePhoto.onEnableCompress(config, jiamengASBoolean);
    }

    /**
     * 配置裁剪参数
     */
    private CropOptions getCropOptions() {
        int height =Integer.parseInt("400");
        int width = Integer.parseInt("400");
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(false);
        return builder.create();
    }


}
