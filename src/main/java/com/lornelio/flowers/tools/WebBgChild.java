/*
 * Adds a centered grey "provided by" label to a FrameLayout and darkens the frame's background.
 * The label goes in at index 0, so it is drawn beneath every other child.
 */
package com.lornelio.flowers.tools;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WebBgChild {
    public static void addBGChild(FrameLayout rootView , String username){
        TextView name = new TextView(rootView.getContext());
        name.setText("此网页由"+username+"提供");
        name.setTextSize(16);
        name.setTextColor(Color.parseColor("#727779"));
        rootView.setBackgroundColor(Color.parseColor("#272b2d"));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Converts 15 dp to pixels, rounding by adding 0.5 before truncation: density 2.0 gives
        // 30.5, cast to 30; density 1.5 gives 23.0, cast to 23.
        layoutParams.topMargin = (int)(15 * rootView.getContext().getResources().getDisplayMetrics().density + 0.5f);
        rootView.addView(name,0,layoutParams);
    }
}
