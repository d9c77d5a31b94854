package com.lornelio.flowers.view.activity;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 手机的逆地理编码服务（设备的一部分）：测试用 place 登记几个地点，系统的 Geocoder 对一个位置答最近（半度以内）的地点；
 * 测试类以 @Config(shadows = DeviceGeocoder.class) 用它
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    private static final List<Address> places = new ArrayList<>();

    /** 登记一个地点：经纬度、省、市 */
    static void place(double latitude, double longitude, String province, String city) {
        Address a = new Address(Locale.CHINA);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setAdminArea(province);
        a.setLocality(city);
        places.add(a);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        Address best = null;
        for (Address a : places) {
            double d = Math.abs(a.getLatitude() - latitude) + Math.abs(a.getLongitude() - longitude);
            if (d < 0.5 && (best == null || d < Math.abs(best.getLatitude() - latitude) + Math.abs(best.getLongitude() - longitude))) {
                best = a;
            }
        }
        return best == null ? Collections.<Address>emptyList() : Collections.singletonList(best);
    }

    @Resetter
    public static void reset() {
        places.clear();
    }
}
