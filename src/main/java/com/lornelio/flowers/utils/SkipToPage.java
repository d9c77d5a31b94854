/*
 * Opens the shop detail screen with its parameters in a Bundle, guarded by a per-instance click
 * throttle. toShopDetail navigates only when isrepeatedlyclick reports that more than 700 ms have
 * passed since the last accepted tap.
 */
package com.lornelio.flowers.utils;

import android.content.Context;
import android.os.Bundle;

import com.lornelio.flowers.view.activity.ShopDetailActivity;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;

import java.util.Calendar;
import java.util.Map;

public class SkipToPage {

    private Context context;
    /**
     * Time of the last accepted tap in ms; it starts at 0, so the first tap always passes.
     */
    long lastClickTime = 0;

    public SkipToPage(Context context) {
        this.context = context;
    }

    public void toShopDetail(String shopId, String isDiscount, String isFollow, Map<String, String>... others) {
        if (isrepeatedlyclick()) {
            Bundle bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            bundle.putString("isDiscount", isDiscount);
            bundle.putString("1", isFollow);

            // Each extra map's entries are copied in order, so a later key overwrites an earlier
            // one, including the fixed keys above.
            if (others != null) {
                for (Map<String, String> s : others) {
                    for (Map.Entry<String, String> entry : s.entrySet()) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                }
            }
            BaseAppcompatActivity.showActivity(context, ShopDetailActivity.class, bundle);
        }
    }

    /**
     * 两次点击过快检测
     *
     * @return true正常， false是点击过快（700毫秒内）
     */
    public boolean isrepeatedlyclick() {
        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();

        // For example, with taps at 1000 and 1500 ms the second is refused and lastClickTime stays
        // at 1000, so a tap at 1701 passes.
        if (currentTime - lastClickTime > 700) {
            lastClickTime = currentTime;
            return true;
        }
        return false;

    }

}
