// Stand-in for the AMap location SDK (com.amap.api.location): the served 4.7.0 gets cities only from AMap's location and
// reverse-geocoding servers, which can't be had; this one reads Android's LocationManager and Geocoder, as a phone gives them.
package com.amap.api.location;

import android.location.Location;

/**
 * 定位结果：位置（android.location.Location）、错误码和逆地理编码得到的地址；地址未知时各项为 ""
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_UNKNOWN = 8;
    /** 缺少定位权限 */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** 没有可用的定位来源（定位服务关闭），或等不到位置 */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private int errorCode;
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String aoiName = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAoiName() {
        return aoiName;
    }
}
