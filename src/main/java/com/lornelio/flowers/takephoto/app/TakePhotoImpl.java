package com.lornelio.flowers.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.lornelio.flowers.takephoto.compress.CompressConfig;
import com.lornelio.flowers.takephoto.model.CropOptions;
import com.lornelio.flowers.takephoto.model.TImage;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * TakePhoto实现：通过系统相机、相册和裁剪应用取图，结果复制到应用缓存目录后按配置压缩
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int RC_PICK = 1001;           // 相册选一张并裁剪
    private static final int RC_PICK_MULTIPLE = 1002;  // 相册选图
    private static final int RC_CAPTURE = 1003;        // 拍照
    private static final int RC_CROP = 1004;           // 裁剪

    private Activity activity;
    private TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    // 不为null时取图后先裁剪
    private CropOptions cropOptions;
    // 拍照保存的文件
    private File captureFile;
    // 裁剪结果保存的文件
    private File outputFile;
    private int limit;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 拍照或裁剪时Activity可能被回收，恢复取图状态
        if (savedInstanceState != null) {
            takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takePhotoOptions");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("compressConfig");
            showCompressDialog = savedInstanceState.getBoolean("showCompressDialog");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
            captureFile = (File) savedInstanceState.getSerializable("captureFile");
            outputFile = (File) savedInstanceState.getSerializable("outputFile");
            limit = savedInstanceState.getInt("limit");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("takePhotoOptions", takePhotoOptions);
        outState.putSerializable("compressConfig", compressConfig);
        outState.putBoolean("showCompressDialog", showCompressDialog);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putSerializable("captureFile", captureFile);
        outState.putSerializable("outputFile", outputFile);
        outState.putInt("limit", limit);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        cropOptions = null;
        startForResult(pickIntent(limit > 1), RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        cropOptions = options;
        outputFile = writableFile(outPutUri);
        startForResult(pickIntent(false), RC_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        cropOptions = null;
        captureFile = writableFile(outPutUri);
        capture();
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        cropOptions = options;
        outputFile = writableFile(outPutUri);
        captureFile = new File(cacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        capture();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < RC_PICK || requestCode > RC_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            switch (requestCode) {
                case RC_PICK:
                    File picked = copyToCache(data == null ? null : data.getData());
                    crop(picked, outputFile);
                    break;
                case RC_PICK_MULTIPLE:
                    List<File> files = new ArrayList<>();
                    ClipData clipData = data == null ? null : data.getClipData();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount() && files.size() < limit; i++) {
                            files.add(copyToCache(clipData.getItemAt(i).getUri()));
                        }
                    } else {
                        files.add(copyToCache(data == null ? null : data.getData()));
                    }
                    deliver(files);
                    break;
                case RC_CAPTURE:
                    checkFile(captureFile);
                    if (cropOptions != null) {
                        crop(captureFile, outputFile);
                    } else {
                        deliver(captureFile);
                    }
                    break;
                case RC_CROP:
                    checkFile(outputFile);
                    deliver(outputFile);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "获取图片失败");
        }
    }

    /**
     * 相册选图：相册应用或系统文件选择器，多选时用系统文件选择器
     */
    private Intent pickIntent(boolean multiple) {
        Intent intent;
        if (!multiple && takePhotoOptions != null && takePhotoOptions.isWithOwnGallery()) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        intent.setType("image/*");
        return intent;
    }

    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(captureFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(intent, RC_CAPTURE);
    }

    /**
     * 交给系统裁剪应用，没有可用的裁剪应用时直接使用原图
     */
    private void crop(File source, File output) throws IOException {
        Uri outputUri = fileUri(output);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", cropOptions.getAspectX());
        intent.putExtra("aspectY", cropOptions.getAspectY());
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (apps.isEmpty()) {
            deliver(source);
            return;
        }
        // EXTRA_OUTPUT不在Intent授权范围内，单独授权写入
        for (ResolveInfo app : apps) {
            activity.grantUriPermission(app.activityInfo.packageName, outputUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startForResult(intent, RC_CROP);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的相机或相册应用");
        }
    }

    private void deliver(File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        deliver(files);
    }

    /**
     * 压缩（在子线程）后回调takeSuccess
     */
    private void deliver(List<File> files) {
        final ArrayList<TImage> images = new ArrayList<>();
        for (File file : files) {
            images.add(new TImage(file.getAbsolutePath()));
        }
        final TResult result = TResult.of(images);
        if (compressConfig == null) {
            for (TImage image : images) {
                image.setCompressPath(image.getOriginalPath());
            }
            listener.takeSuccess(result);
            return;
        }
        final ProgressDialog dialog = showCompressDialog ? ProgressDialog.show(activity, null, "正在压缩照片...") : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                for (TImage image : images) {
                    try {
                        image.setCompressPath(compress(new File(image.getOriginalPath())).getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "图片压缩失败";
                    }
                }
                final String msg = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (msg == null) {
                            listener.takeSuccess(result);
                        } else {
                            listener.takeFail(result, msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 按压缩配置缩小像素、降低质量，并按拍照方向纠正旋转；无需处理时返回原文件
     */
    private File compress(File source) throws IOException {
        int degree = takePhotoOptions != null && takePhotoOptions.isCorrectImage() ? readDegree(source) : 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            throw new IOException("not an image: " + source);
        }
        int maxPixel = compressConfig.getMaxPixel();
        int maxSize = compressConfig.getMaxSize();
        boolean pixel = compressConfig.isEnablePixelCompress() && longest > maxPixel;
        boolean quality = compressConfig.isEnableQualityCompress() && source.length() > maxSize;
        if (!pixel && !quality && degree == 0) {
            return source;
        }
        options.inJustDecodeBounds = false;
        if (pixel) {
            // 先按2的倍数采样解码，再精确缩放
            int sample = 1;
            while (longest / (sample * 2) >= maxPixel) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + source);
        }
        Matrix matrix = new Matrix();
        float scale = maxPixel / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (pixel && scale < 1) {
            matrix.postScale(scale, scale);
        }
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int q = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        while (compressConfig.isEnableQualityCompress() && out.size() > maxSize && q > 5) {
            out.reset();
            q -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
        }
        bitmap.recycle();
        File target = compressConfig.isEnableReserveRaw()
                ? new File(cacheDir(), "compress_" + System.currentTimeMillis() + ".jpg") : source;
        FileOutputStream fos = new FileOutputStream(target);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return target;
    }

    private int readDegree(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 把相册返回的content://图片复制到缓存目录
     */
    private File copyToCache(Uri uri) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("no image selected");
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = new File(cacheDir(), "pick_" + System.nanoTime() + "." + (extension == null ? "jpg" : extension));
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    private void checkFile(File file) throws IOException {
        if (file == null || !file.isFile() || file.length() == 0) {
            throw new FileNotFoundException(String.valueOf(file));
        }
    }

    /**
     * 调用方给的保存位置不可写时（如Android 10起的外部存储）改存到缓存目录
     */
    private File writableFile(Uri uri) {
        File file = new File(uri.getPath());
        File dir = file.getParentFile();
        if (dir == null || !(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            file = new File(cacheDir(), file.getName());
        }
        return file;
    }

    private File cacheDir() {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return dir;
    }

    /**
     * Android 7.0起不能把file://交给其他应用，改用FileProvider（takephoto.app.MyFileProvider）
     */
    private Uri fileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
