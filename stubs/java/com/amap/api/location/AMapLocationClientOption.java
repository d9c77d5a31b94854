// Stand-in for the AMap location SDK (com.amap.api.location): the served 4.7.0 gets cities only from AMap's location and
// reverse-geocoding servers, which can't be had; this one reads Android's LocationManager and Geocoder, as a phone gives them.
package com.amap.api.location;

/**
 * 定位参数：定位模式、是否单次定位、是否要地址
 */
public class AMapLocationClientOption {

    /**
     * Hight_Accuracy 卫星和网络定位都用，Battery_Saving 只用网络定位，Device_Sensors 只用卫星定位
     */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
