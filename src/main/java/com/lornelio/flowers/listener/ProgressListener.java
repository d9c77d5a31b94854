/*
 * Dialog key listener that consumes the search and back keys so they have no effect, leaving every
 * other key to default handling.
 */
package com.lornelio.flowers.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class ProgressListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
        //还有阻止别的的按钮……总之阻止系统的按钮就是了
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
            return true;   //默认返回 false
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // False lets the dialog handle the key normally.
        return false;
    }
}
