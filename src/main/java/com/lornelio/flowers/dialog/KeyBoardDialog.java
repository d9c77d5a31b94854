/*
 * Presents a PayPasswordView as a full-screen payment password dialog and forwards the password
 * that is entered. The constructor creates the view with this dialog as its pay and key listener.
 * onCreate attaches the view, sizes the window and wires the cancel and forgot-password controls.
 * A completed password reaches the caller's Handler as a SUREPAY message together with the order
 * id, and every dismiss clears the typed password first.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.ScreenUtil;
import com.lornelio.flowers.view.activity.AuthenticationActivity;
import com.lornelio.flowers.widget.PayPasswordView;

public class KeyBoardDialog extends Dialog implements PayPasswordView.OnPayListener, PayPasswordView.OnKeyListener {

    /**
     * The Message.what value by which the supplied Handler recognises a password submission.
     */
    public static final int SUREPAY = 894;
    private PayPasswordView view;
    private Handler handler;
    private ImageView cancel;
    private Activity activity;
    /**
     * Whether the back key may close the dialog. The password view changes it through onkeyUse.
     */
    private boolean isCancleuse = true;
    private String order_id;
    private TextView forgetPasswordTextView;

    public KeyBoardDialog(Activity activity, Handler handler, String order_id) {
        super(activity, R.style.custom_dialog);
        this.activity = activity;
        view = new PayPasswordView(activity);
        this.handler = handler;
        this.order_id = order_id;
        view.setListener(this);
        view.setKeylistener(this);
    }

    public PayPasswordView getView() {
        return view;
    }

    public void setView(PayPasswordView view) {
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A view can have only one parent, so the password view's root is detached from any
        // earlier container before it becomes content again.
        ViewGroup parent = (ViewGroup) view.getView().getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        setContentView(view.getView());
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // The window takes the activity's full screen width and height from ScreenUtil.
        layout.width =  ScreenUtil.getScreenWidth(activity);
        layout.height = ScreenUtil.getScreenHeight(activity);
        getWindow().setAttributes(layout);
        initView();
        setListener();

    }

    private void initView() {
        cancel = (ImageView) view.getView().findViewById(R.id.pay_cancel);
        forgetPasswordTextView = (TextView) view.getView().findViewById(R.id.forget_password_textView);

    }

    private void setListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    KeyBoardDialog.this.dismiss();
                    view.ClearPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        forgetPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AuthenticationActivity from the owning activity, then closes this dialog.
                Intent intent = new Intent(activity, AuthenticationActivity.class);
                activity.startActivity(intent);
                KeyBoardDialog.this.dismiss();
                view.ClearPassword();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When isCancleuse is true, back closes the dialog and the event is consumed. When it is
        // false, false is returned without calling super, so the dialog's own back handling is
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCancleuse) {
                try {
                    dismiss();
                    view.ClearPassword();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void clearPassword() {
        try {
            view.ClearPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            view.ClearPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }


    @Override
    public void onSurePay(String password) {
        // The Handler reads both strings from the message's data bundle under the keys password
        // and order_id, and the message is delivered after 200 ms.
        Bundle bundle = new Bundle();
        bundle.putString("password", password);
        bundle.putString("order_id", order_id);
        Message message = new Message();
        message.what = SUREPAY;
        message.setData(bundle);
        handler.sendMessageDelayed(message, 200);
    }

    @Override
    public void onkeyUse(boolean isuse) {
        isCancleuse = isuse;
    }

}
