/*
 * Exposes Android actions to JavaScript running in a web view. Each @JavascriptInterface method
 * takes a JSON string from the page, reads one or more keys, and hands the values to native code.
 * The two image entry points read the "postimg" URL and pass it to saveImg or saveImgAndShare.
 * Those methods load the image through the shared ImageLoader with disk caching, ask for storage
 * permission once loading completes, then find the cached file and pass it to SaveImgUtil. The
 * permission request and backtoapp cast the stored context to Activity; a failed cast is caught
 * and only printed.
 */
package com.lornelio.flowers.tools;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lornelio.flowers.utils.FileType;
import com.lornelio.flowers.utils.SaveImgUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {


    /**
     * Used for toasts, the permission request and finish; it is only cast to Activity at call
     * time, not here.
     */
    private Context context;
    /**
     * Obtained once in the constructor and reused by copyurl.
     */
    private ClipboardManager copyManager;

    public JsBridge(Context context) {
        this.context = context;
        copyManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    //保存图片
    @JavascriptInterface
    public void savepostimg(String info) {
        try {
            // Malformed JSON throws JSONException, which is printed, and nothing is saved. A
            // missing "postimg" key gives an empty string from optString, and that empty string is
            // still passed on to saveImg.
            JSONObject jsonObject = new JSONObject(info);
            String imgUrl = jsonObject.optString("postimg");
            saveImg(imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //保存图片并分享
    @JavascriptInterface
    public void sharepostimg(String info) {
        try {
            // Parses the same way as savepostimg; only the downstream call differs, passing false
            // instead of true as the last argument of saveImage.
            JSONObject jsonObject = new JSONObject(info);
            String imgUrl = jsonObject.optString("postimg");
            saveImgAndShare(imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //复制分享链接
    @JavascriptInterface
    public void copyurl(String info) {
        // An empty or null string skips parsing, so no toast appears. Valid JSON without "copyurl"
        // copies an empty string and still shows the toast.
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                String copyurl = jsonObject.optString("copyurl");
                //将分享链接复制到粘贴板
                copyManager.setText(copyurl);
                Toast.makeText(context, "分享链接已复制到粘贴板", Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //解析分享链接参数
    @JavascriptInterface
    public void shareurl(String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            String shareurl = jsonObject.optString("shareurl");
            String title = jsonObject.optString("title");
            String sideTitle = jsonObject.optString("sideTitle");
            String goodsImg = jsonObject.optString("goodsImg");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //回到app
    @JavascriptInterface
    public void backtoapp() {
        // If the context is not an Activity, the cast throws ClassCastException, which is caught
        // here, so the call only prints the trace.
        try {
            ((Activity) context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存图片
    public void saveImg(final String url) {
        // Disk caching is required because the completion callback ignores the decoded Bitmap and
        // looks the URL up in the disk cache instead. Without cacheOnDisk that lookup would find
        // no file.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        // Only onLoadingComplete is overridden, so a failed or cancelled load ends silently with
        // no toast.
        ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // Any exception here, including a failed cast of the context to Activity, is
                // caught and printed.
                try {
                    // 请求存储权限
                    XXPermissions.with((Activity) context)
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    // isAll is true only when every requested permission was
                                    // granted. With the single storage permission requested, that
                                    // means it was granted; otherwise this callback does nothing.
                                    if (isAll) {
                                        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                                        File file = DiskCacheUtils.findInCache(url, diskCache);
                                        // A null file means the URL has no entry in the disk
                                        // cache, which is reported to the user as a storage
                                        // failure.
                                        if (file == null) {
                                            Toast.makeText(context, "保存文件失败，请检查SD卡是否已满！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The cached file is saved only when FileType reports
                                            // a non-empty type for its path; otherwise nothing is
                                            // saved and no message is shown.
                                            if (!TextUtils.isEmpty(FileType.getFileType(file.getAbsolutePath()))) {
                                                SaveImgUtil saveimg = SaveImgUtil.create(context);
                                                // Saved with a ".png" extension whatever type was
                                                // detected. The true argument is the only difference
                                                // from the share path.
                                                saveimg.saveImage(file, ".png", true);
                                            }
                                        }

                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // Runs when the storage permission is refused; the image then
                                    // stays only in the loader's cache.
                                    Toast.makeText(context, "保存文件失败，请打开存储权限！", Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //保存图片并分享
    public void saveImgAndShare(final String url) {
        // Identical to saveImg up to the final saveImage call, so any change to loading,
        // permission or lookup logic has to be made in both methods.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                try {
                    // 请求存储权限
                    XXPermissions.with((Activity) context)
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    if (isAll) {
                                        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
                                        File file = DiskCacheUtils.findInCache(url, diskCache);
                                        if (file == null) {
                                            Toast.makeText(context, "保存文件失败，请检查SD卡是否已满！", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (!TextUtils.isEmpty(FileType.getFileType(file.getAbsolutePath()))) {
                                                SaveImgUtil saveimg = SaveImgUtil.create(context);
                                                // The false argument is what separates this path
                                                // from saveImg.
                                                saveimg.saveImage(file, ".png", false);
                                            }
                                        }

                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    Toast.makeText(context, "保存文件失败，请打开存储权限！", Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
