// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * 头部/底部视图随拖动的变换方式
 */
public enum SpinnerStyle {
    /** 随内容一起平移 */
    Translate
}
