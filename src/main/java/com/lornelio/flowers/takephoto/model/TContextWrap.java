package com.lornelio.flowers.takephoto.model;

import android.app.Activity;

/**
 * 申请权限所用的Activity
 */
public class TContextWrap {
    private Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
