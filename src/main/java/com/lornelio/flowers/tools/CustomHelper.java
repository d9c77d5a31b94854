/*
 * Starts a photo pick on a given TakePhoto for a clicked button. The camera button captures and
 * crops; the photo button either picks several images or picks one and crops it. Each click first
 * builds a timestamped .jpg path under IMAGE in external storage, then sets compression and picker
 * options on the TakePhoto before the pick starts, so those settings apply to that pick.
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

public class CustomHelper {
    private View rootView;
    private Button photo;
    private Button camera;
    private int limit;
    /**
     * ROOT and IMAGE are non-final statics; IMAGE is built from ROOT once when the class loads, so
     * reassigning ROOT later does not change IMAGE.
     */
    public static String ROOT = "/flowers/";
    public static String IMAGE = ROOT + "imagepath/";
    public static CustomHelper of(View rootView,int limit) {
        return new CustomHelper(rootView,limit);
    }

    private CustomHelper(View rootView,int limit) {
        this.rootView = rootView;
        this.limit = limit;
    }
    public void onClick(View v, TakePhoto takePhoto) {
        // The name is the current millisecond time, e.g. <external
        // storage>/flowers/imagepath/<millis>.jpg, giving a new file per click.
        File file=new File(Environment.getExternalStorageDirectory(), IMAGE+System.currentTimeMillis() + ".jpg");
        // Parent folders are created before the Uri is handed over, because capture and crop write
        // to this path.
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        switch (v.getId()) {
            case R.id.camera:
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                break;
            case R.id.photo:
                // A limit above 1 picks up to limit images with no crop and leaves imageUri
                // unused; 1 or less picks one image and crops it into imageUri.
                if (limit > 1) {
                    takePhoto.onPickMultiple(limit);
                } else {
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                }
                break;
            default:
                break;
        }
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    private void configCompress(TakePhoto takePhoto) {
        // 30 * 1024 = 30720 is the size cap; the pixel cap is the larger of 400 and 400, so 400.
        int maxSize = 30 * 1024;
        int width = Integer.parseInt("400");
        int height = Integer.parseInt("400");
        CompressConfig config;
            config = new CompressConfig.Builder().setMaxSize(maxSize)
                    .setMaxPixel(width >= height ? width : height)
                    .enableReserveRaw(false)
                    .create();
            takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        int height = Integer.parseInt("400");
        int width = Integer.parseInt("400");
            CropOptions.Builder builder = new CropOptions.Builder();
            // Equal aspect values of 400 and 400 make a square 1:1 crop.
            builder.setAspectX(width).setAspectY(height);
            builder.setWithOwnCrop(false);
            return builder.create();
    }
}
