/*
 * Sizes drop-down popups to the space below their anchor: on API 24 and later the height becomes
 * the screen height minus the bottom of the anchor's visible rectangle before showing, while older
 * versions show with the height unchanged.
 */
package com.lornelio.flowers.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class LocationPopupWindow extends PopupWindow {
    public LocationPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Works on any PopupWindow and passes both offsets through; the override below does the same
     * for this class without offsets.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View view, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            // Example: a 1920 px screen with the anchor's visible bottom at 300 gives a 1620 px
            // popup.
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(view, xOff, yOff);
            return;
        } else {
            popupWindow.showAsDropDown(view, xOff, yOff);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            this.setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
