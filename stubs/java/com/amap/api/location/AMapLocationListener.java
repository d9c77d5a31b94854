// Stand-in for the AMap location SDK (com.amap.api.location): the served 4.7.0 gets cities only from AMap's location and
// reverse-geocoding servers, which can't be had; this one reads Android's LocationManager and Geocoder, as a phone gives them.
package com.amap.api.location;

/**
 * 定位结果回调（在创建 AMapLocationClient 的线程上）
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
