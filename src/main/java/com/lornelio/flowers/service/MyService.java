/*
 * IntentService that logs its lifecycle callbacks. For each queued start intent, it reads two
 * stored preference strings on its worker thread and passes them to startUpdateCity only when both
 * are present.
 */
package com.lornelio.flowers.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.DDApplication;

public class MyService extends IntentService {

    private DDApplication application;
    private Context      context;

    public MyService() {
        super("MyService");
        this.context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DDLog.e("info", "onCreate==");
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        DDLog.e("info", "onStartCommand===");
        // Delegating to IntentService keeps its queueing, so each intent reaches onHandleIntent in
        // order.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DDLog.e("info", "onDestroy==");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String city = PreferenceUtils.getPrefString(this, "home_loginArea", null);
        String hName = PreferenceUtils.getPrefString(this, "home_filterCity", null);
        // TextUtils.isEmpty treats null and "" alike, so a missing key (null default) or a blank
        // value skips the update.
        if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(hName)) {
            startUpdateCity(city, hName);
        }
    }

    private void startUpdateCity(String city, String hospitalName) {
    }
}
