package com.lornelio.flowers.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名管理：登录后以手机号为别名，退出登录时删除
 */
public class JpushManagerUtil {

    // 设置/删除别名的请求序号，结果回调中用来区分请求
    private static final int SEQUENCE_SET_ALIAS = 1;
    private static final int SEQUENCE_DELETE_ALIAS = 2;

    private Context context;

    public JpushManagerUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setUserAlias(String alias) {
        JPushInterface.setAlias(context, SEQUENCE_SET_ALIAS, alias);
    }

    public void deleteUserAlias() {
        JPushInterface.deleteAlias(context, SEQUENCE_DELETE_ALIAS);
    }
}
