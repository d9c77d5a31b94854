// Stand-in for the AMap location SDK (com.amap.api.location): the served 4.7.0 gets cities only from AMap's location and
// reverse-geocoding servers, which can't be had; this one reads Android's LocationManager and Geocoder, as a phone gives them.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位客户端：从系统的 LocationManager 取开启着的定位来源最近一次的位置（只用卫星定位或连续定位时等新位置，单次最多 30 秒），
 * 再经系统的 Geocoder 在后台线程逆地理编码出省、市、区，结果回调到创建它的线程。
 * 没有定位权限时错误码 12，没有开启的定位来源或没有位置时 13；逆地理编码不可用时只有经纬度
 */
public class AMapLocationClient {

    private static final long TIMEOUT_MS = 30_000L;

    private final Context context;
    private final Handler handler;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationManager manager;
    private LocationListener updates;
    private boolean destroyed;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopUpdates();
            deliver(new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        destroyed = false;
        stopUpdates();
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            post(new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
            return;
        }
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = providers();
        if (providers.isEmpty()) {
            post(new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP));
            return;
        }
        Location last = null;
        for (String provider : providers) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        if (last != null) {
            resolve(last);
            if (option.onceLocation) {
                return;
            }
        } else if (option.onceLocation && option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            // 单次定位、不以卫星优先：手头没有位置就立即答失败（同高德：没有网络定位、卫星当前也没有位置）
            post(new AMapLocation("", AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP));
            return;
        }
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (option.onceLocation) {
                    stopUpdates();
                }
                resolve(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, 1000L, 0f, updates, handler.getLooper());
        }
        if (last == null) {
            handler.postDelayed(timeout, TIMEOUT_MS);
        }
    }

    public void onDestroy() {
        destroyed = true;
        stopUpdates();
    }

    /** 按定位模式可用（已开启）的定位来源 */
    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    /** 在后台线程逆地理编码，然后回调 */
    private void resolve(final Location location) {
        handler.removeCallbacks(timeout);
        final AMapLocation result = new AMapLocation(location);
        if (!option.needAddress || !Geocoder.isPresent()) {
            post(result);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        result.province = text(a.getAdminArea());
                        result.city = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                        result.district = text(a.getSubLocality());
                        result.street = text(a.getThoroughfare());
                        result.aoiName = text(a.getPremises());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // 逆地理编码服务不可用：只回经纬度
                }
                post(result);
            }
        }, "AMapLocationClient-geocode").start();
    }

    private void post(final AMapLocation result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(result);
            }
        });
    }

    private void deliver(AMapLocation result) {
        if (!destroyed && listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void stopUpdates() {
        handler.removeCallbacks(timeout);
        if (manager != null && updates != null) {
            manager.removeUpdates(updates);
        }
        updates = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
