/*
 * Passes a click to onMyClick, which subclasses override, only when more than 500 ms have passed
 * since the last click it accepted. lastClick starts at 0, so the first click always passes.
 */
package com.lornelio.flowers.widget;

import android.view.View;

public class MyOnClickListener implements View.OnClickListener {
    private long  lastClick;
    @Override
    public void onClick(View v) {
        if(canClick()) {
            onMyClick(v);
        }
    }

    private boolean canClick(){
        if (System.currentTimeMillis() - lastClick <= 500){
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    public void onMyClick(View v){}
}
