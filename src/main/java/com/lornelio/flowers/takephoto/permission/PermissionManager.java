package com.lornelio.flowers.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.takephoto.model.InvokeParam;
import com.lornelio.flowers.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拍照、选图所需的相机和存储权限
 */
public class PermissionManager {
    public static final int PERMISSION_REQUEST_TAKE_PHOTO = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    // 需要权限的方法
    private static final List<String> METHOD_NAMES = Arrays.asList("onPickFromCapture", "onPickFromCaptureWithCrop",
            "onPickMultiple", "onPickFromGalleryWithCrop");

    /**
     * 检查调用method所需的权限，缺少时发起申请并返回WAIT
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String methodName = method.getName();
        if (!METHOD_NAMES.contains(methodName)) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        // Android 10起照片写入应用自己的目录，不再需要存储权限
        boolean storageGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || granted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean cameraGranted = !methodName.startsWith("onPickFromCapture")
                || granted(activity, Manifest.permission.CAMERA);
        if (storageGranted && cameraGranted) {
            return TPermissionType.GRANTED;
        }
        ArrayList<String> permissions = new ArrayList<>();
        if (!storageGranted) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!cameraGranted) permissions.add(Manifest.permission.CAMERA);
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST_TAKE_PHOTO);
        return TPermissionType.WAIT;
    }

    private static boolean granted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 解析申请结果，非本类发起的申请返回WAIT
     */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_TAKE_PHOTO) {
            return TPermissionType.WAIT;
        }
        boolean cameraGranted = true, storageGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    cameraGranted = false;
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    storageGranted = false;
                }
            }
        }
        if (cameraGranted && storageGranted) return TPermissionType.GRANTED;
        if (!cameraGranted && !storageGranted) return TPermissionType.DENIED;
        return cameraGranted ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.ONLY_CAMERA_DENIED;
    }

    /**
     * 授权成功时重新执行被拦截的调用，失败时提示并回调takeFail
     */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        String tip = null;
        switch (type) {
            case DENIED:
                tip = "没有相机和读写存储权限，请到设置中开启";
                break;
            case ONLY_CAMERA_DENIED:
                tip = "没有相机权限，请到设置中开启";
                break;
            case ONLY_STORAGE_DENIED:
                tip = "没有读写存储权限，请到设置中开启";
                break;
            case GRANTED:
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (Exception e) {
                    e.printStackTrace();
                    tip = "打开相机或相册失败";
                }
                break;
            default:
                break;
        }
        if (tip != null) {
            listener.takeFail(null, tip);
            Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
        }
    }
}
