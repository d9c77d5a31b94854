/*
 * Callback contract whose single method receives the clicked View.
 */
package com.lornelio.flowers.listener;

import android.view.View;

public interface RemovePictureCallback {
    // 移除图片的回调
    public void click(View v);
}
