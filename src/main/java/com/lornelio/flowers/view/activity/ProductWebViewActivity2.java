package com.lornelio.flowers.view.activity;

/**
 * 远程配置指定的产品网页（启动页 tosttt=BBBC 时打开），extras：url 网址，tt 标题
 */
public class ProductWebViewActivity2 extends KFWebViewActivity {

    @Override
    protected String titleKey() {
        return "tt";
    }
}
