package com.lornelio.flowers.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lornelio.flowers.R;

/**
 * 6位支付密码输入键盘
 */
public class PayPasswordView implements View.OnClickListener {

    private static final int PASSWORD_LENGTH = 6;

    private static final int[] BOX_IDS = {R.id.pay_box1, R.id.pay_box2, R.id.pay_box3,
            R.id.pay_box4, R.id.pay_box5, R.id.pay_box6};
    // 数字键 0-9
    private static final int[] KEY_IDS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
            R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five, R.id.pay_keyboard_six,
            R.id.pay_keyboard_seven, R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};

    private View mView;
    private TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private StringBuilder mPassword = new StringBuilder();
    private OnPayListener listener;
    private OnKeyListener keylistener;

    public interface OnPayListener {
        // 输满6位密码
        void onSurePay(String password);
    }

    public interface OnKeyListener {
        // 返回键是否可以关闭键盘
        void onkeyUse(boolean isuse);
    }

    public PayPasswordView(Activity activity) {
        mView = LayoutInflater.from(activity).inflate(R.layout.item_paypassword, null);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mBoxes[i] = (TextView) mView.findViewById(BOX_IDS[i]);
        }
        for (int id : KEY_IDS) {
            mView.findViewById(id).setOnClickListener(this);
        }
        mView.findViewById(R.id.pay_keyboard_del).setOnClickListener(this);
    }

    public View getView() {
        return mView;
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void setKeylistener(OnKeyListener keylistener) {
        this.keylistener = keylistener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_keyboard_del) {
            if (mPassword.length() > 0) {
                mPassword.deleteCharAt(mPassword.length() - 1);
                updateUi();
            }
            return;
        }
        if (mPassword.length() >= PASSWORD_LENGTH) {
            return;
        }
        for (int i = 0; i < KEY_IDS.length; i++) {
            if (KEY_IDS[i] == v.getId()) {
                mPassword.append(i);
                break;
            }
        }
        updateUi();
        if (mPassword.length() == PASSWORD_LENGTH) {
            // 提交支付时返回键不可关闭
            if (keylistener != null) {
                keylistener.onkeyUse(false);
            }
            if (listener != null) {
                listener.onSurePay(mPassword.toString());
            }
        }
    }

    /**
     * 清空已输入的密码
     */
    public void ClearPassword() {
        mPassword.setLength(0);
        updateUi();
        if (keylistener != null) {
            keylistener.onkeyUse(true);
        }
    }

    private void updateUi() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mBoxes[i].setText(i < mPassword.length() ? "●" : "");
        }
    }
}
