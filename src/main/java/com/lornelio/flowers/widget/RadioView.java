/*
 * Drives two tab layouts: tapping the first selects it, and each tap on the second flips an
 * up/down arrow on checkBox2. Each tap stores the choice in preferences under RADIOSTATUS, plus
 * the tap count under UPORDPWN for the second tab. It then posts a message whose what is DEFAULT,
 * TIME_UP or TIME_DOWN to the owner's handler. The constructor bounds the arrow drawables before
 * initView wires the listener, and refresh rebuilds the display from preferences. clickCount and
 * toggleState are static, so every instance shares them.
 */
package com.lornelio.flowers.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;

public class RadioView {
      private Context context;
      private View view1;
      private RadioButton radioButton1, radioButton2;
      private CheckBox checkBox2;
      private String status, upordown,status1;
      private final String RADIO1 ="1";
      private final String RADIO2 ="2";
    public static final String RADIOSTATUS="radiotattus";
    public static final String UPORDPWN="upordown";
      private Handler handler;
      private Resources res;
      private Drawable up_tab,down_tab,img_on;
      public static int clickCount = 0;
      public final  static  int DEFAULT = 1111;
      public  final static  int TIME_UP = 1111111;
      public  final static  int TIME_DOWN= 2222222;
      public static int toggleState = 0;
      public RadioView(Context context, View view,Handler handler){
            this.context = context;
            res = view.getResources();
          img_on = res.getDrawable(R.mipmap.down_or_up_default);
          // setCompoundDrawables draws a drawable within its own bounds, so each icon gets its
          // minimum size here; unbounded drawables would show nothing.
          img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
          up_tab = res.getDrawable(R.mipmap.up_tab);
          up_tab.setBounds(0, 0, up_tab.getMinimumWidth(), up_tab.getMinimumHeight());
          down_tab = res.getDrawable(R.mipmap.down_tab);
          down_tab.setBounds(0, 0, down_tab.getMinimumWidth(), down_tab.getMinimumHeight());
            initView(view,handler);
      }

    public void initView(View view1, Handler handler) {
        this.view1 = view1;
        this.handler = handler;
        LinearLayout layout1 = view1.findViewById(R.id.radio_layout1);
        LinearLayout layout2 = view1.findViewById(R.id.radio_layout2);

        radioButton1 = view1.findViewById(R.id.radio_1);
        radioButton2 = view1.findViewById(R.id.radio_2);
        checkBox2=view1.findViewById(R.id.check_2);
        layout1.setOnClickListener(click);
        layout2.setOnClickListener(click);
        status1 = PreferenceUtils.getPrefString(context, RADIOSTATUS, "");
        // On a first run, StringCheck.StringNull reports no stored status. If the layout has the
        // first button checked, the default choice is saved and DEFAULT is posted.
        if(StringCheck.StringNull(status1)) {
            if(radioButton1.isChecked()){
                Message message=new Message();
                PreferenceUtils.setPrefString(context, RADIOSTATUS, RADIO1);
                message.what =DEFAULT;
                // An uptime of 0 is already past, so the message is queued ahead of any
                // later-timed messages and handled on the looper's next pass.
                this.handler.sendMessageAtTime(message, 0);
            }
        }
    }

    public void refresh(){
        this.status = PreferenceUtils.getPrefString(context, RADIOSTATUS, "");
        this.upordown = PreferenceUtils.getPrefString(context, UPORDPWN, "");
        // An empty status, or any value other than "1" and "2", matches no case and leaves the
        // buttons as they are.
        switch (this.status){
            case RADIO1:
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                checkBox2.setCompoundDrawables(img_on, null, null, null);
                break;
            case RADIO2:
                // upordown holds the clickCount saved by the second tab's click, so odd counts
                // restore up_tab and even ones down_tab: "3" gives up_tab, "4" gives down_tab.
                if(Integer.parseInt(upordown) % 2 == 1){
                    checkBox2.setCompoundDrawables(up_tab, null, null, null);
                }else{
                    checkBox2.setCompoundDrawables(down_tab, null, null, null);
                }
                radioButton2.setChecked(false);
                radioButton1.setChecked(false);
                break;
        }
    }
    /**
     * Inherits the 500 ms click throttle of MyOnClickListener, so rapid taps on a tab are dropped
     * before any state changes.
     */
    private MyOnClickListener click= new MyOnClickListener(){
        @Override
        public void onMyClick(View v) {
            Message message=new Message();
            switch (v.getId()) {
                case R.id.radio_layout1:
                    // The literal key and 1111 equal RADIOSTATUS and DEFAULT, so refresh and the
                    // owner's handler read this choice the same way.
                    PreferenceUtils.setPrefString(context, "radiotattus", RADIO1);
                    message.what =1111;
                    handler.sendMessageAtTime(message, 0);
                    checkBox2.setCompoundDrawables(img_on,null, null, null);
                    radioButton1.setChecked(true);
                    radioButton2.setChecked(false);
                    radioButton2.setTextColor(0xff222222);
                    // Resetting the count makes the next tap on the second tab count 1, an odd
                    // value, so it always starts with TIME_UP and up_tab.
                    clickCount = 0;
                    toggleState = 0;
                    break;
                case R.id.radio_layout2:
                    clickCount++;
                    PreferenceUtils.setPrefString(context, "radiotattus", RADIO2);
                    PreferenceUtils.setPrefString(context, "upordown", clickCount + "");
                    if (clickCount % 2 == 1) {
                        message.what =TIME_UP;
                        handler.sendMessageAtTime(message,0);
                        checkBox2.setCompoundDrawables(up_tab, null, null, null);
                    } else {
                        message.what =TIME_DOWN;
                        handler.sendMessageAtTime(message,0);
                        checkBox2.setCompoundDrawables(down_tab, null, null, null);
                    }
                    radioButton2.setChecked(false);
                    radioButton1.setChecked(false);
                    radioButton2.setTextColor(0xffe63c3f);
                    break;
            }
        }
    };

}
