package com.lornelio.flowers.view.base;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 客户/订单列表tab页的基类（子类在setUserVisibleHint中自行懒加载）
 */
public class BaseSampleFragment extends BaseFragment {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 页面销毁时取消以本页为tag的请求
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
