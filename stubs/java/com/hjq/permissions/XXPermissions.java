// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：已授予则立即回调，否则经一个无界面的 Fragment 向系统申请
 */
public final class XXPermissions {

    private final Activity mActivity;
    private String[] mPermissions;

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request(OnPermission call) {
        if (isHasPermission(mActivity, mPermissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 已全部授予（或 6.0 以下安装时即授予）
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : mPermissions) {
                (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
            }
            deliver(mActivity, call, granted, denied);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCall = call;
        mActivity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    static void deliver(Activity activity, OnPermission call, List<String> granted, List<String> denied) {
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // 拒绝后系统不再给出说明的，视为被永久拒绝
            boolean quick = false;
            for (String permission : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    quick = true;
                }
            }
            call.noPermission(denied, quick);
        }
    }

    /**
     * 无界面的 Fragment：发起申请并接收 onRequestPermissionsResult，之后移除自己
     */
    public static final class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5858;
        String[] mPermissions;
        OnPermission mCall;

        @Override
        public void onActivityCreated(android.os.Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            if (mPermissions == null) {    // 进程重建后恢复的实例没有回调，直接移除
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mPermissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mCall == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            if (permissions.length == 0) {    // 申请被打断，按全部拒绝处理
                denied.addAll(Arrays.asList(mPermissions));
            }
            OnPermission call = mCall;
            mCall = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(getActivity(), call, granted, denied);
        }
    }
}
