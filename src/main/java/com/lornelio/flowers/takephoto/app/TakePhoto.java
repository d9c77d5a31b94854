package com.lornelio.flowers.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lornelio.flowers.takephoto.compress.CompressConfig;
import com.lornelio.flowers.takephoto.model.CropOptions;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.takephoto.model.TakePhotoOptions;

/**
 * 拍照、从相册选图、裁剪、压缩
 */
public interface TakePhoto {

    /**
     * 从相册选择图片，limit为最多可选张数
     */
    void onPickMultiple(int limit);

    /**
     * 从相册选择一张图片并裁剪，裁剪结果保存到outPutUri
     */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /**
     * 拍照，照片保存到outPutUri
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * 拍照并裁剪，裁剪结果保存到outPutUri
     */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * 启用图片压缩
     *
     * @param showCompressDialog 压缩时是否显示进度框
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 结果回调
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
