package com.lornelio.flowers.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lornelio.flowers.view.base.DDApplication;

/**
 * 高德单次定位
 */
public class AMapUtil {
    // 定位成功，obj为AMapLocation
    public static final int LOCATION_SUCCESS = 10000;
    // 定位失败，obj为高德错误码（12缺少定位权限，13定位服务未开启等）
    public static final int LOCATION_FAILED = 10001;

    /**
     * 定位一次，成功时记下经纬度，结果发给handler
     */
    public static void initLocation(Context context, final DDApplication ac, final Handler handler) {
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                Message msg = handler.obtainMessage();
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    ac.latitude = String.valueOf(location.getLatitude());
                    ac.longitude = String.valueOf(location.getLongitude());
                    msg.what = LOCATION_SUCCESS;
                    msg.obj = location;
                } else {
                    msg.what = LOCATION_FAILED;
                    msg.obj = location == null ? AMapLocation.ERROR_CODE_UNKNOWN : location.getErrorCode();
                }
                handler.sendMessage(msg);
            }
        });
        client.startLocation();
    }
}
