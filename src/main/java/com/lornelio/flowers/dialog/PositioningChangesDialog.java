/*
 * Shows a centered, transparent popup with two actions, and leaves the handling of both to the
 * caller through two single-method listener interfaces. initView inflates the layout, turns off
 * the dim, removes the padding, sizes the window to its content and binds three views. It then
 * wires them: the container swallows clicks, fqbg_tv calls the close listener and bgdw_tv calls
 * the click listener, each only if one has been set. The dialog does not dismiss itself on these
 * clicks; the caller has to do that, for example through delayDismissDialog.
 */
package com.lornelio.flowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;

import java.util.Timer;
import java.util.TimerTask;

public class PositioningChangesDialog extends Dialog{
        private Context mContext;
        @BindView(R.id.fqbg_tv)
        TextView fqbgtv;
        @BindView(R.id.bgdw_tv)
        TextView bgdwtv;
        @BindView(R.id.zf_rl)
        RelativeLayout zfrl;
        /**
         * Either listener may stay null; a click on its view then does nothing.
         */
        private PositioningChangesDialog.OnClickListener onClickListener;
        private PositioningChangesDialog.OnColseClickListener onColseClickListener;

        public interface OnClickListener {
            void OnClick();
        }
        public void setOnClickListener(PositioningChangesDialog.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public interface OnColseClickListener {
            void OnColseClick();
        }
        public void setColseOnClickListener(PositioningChangesDialog.OnColseClickListener onColseClickListener) {
            this.onColseClickListener = onColseClickListener;
        }

        public PositioningChangesDialog(@NonNull Context context) {
            super(context, R.style.Theme_Transparent_Dialog);
            this.mContext = context;
            initView();
        }

        private void initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.positioning_changes_dialog, null);
            Window window = getWindow();
            window.setDimAmount(0);
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.setContentView(view);
            // Binding must come before the listener wiring below, which dereferences all three
            // bound views.
            ButterKnife.bind(this, view);
            window.setAttributes(params);
            zfrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 拦截点击，不做处理
                }
            });
            // The listener fields are read at click time, so the setters may be called at any
            // point after construction.
            fqbgtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onColseClickListener != null) {
                        onColseClickListener.OnColseClick();
                    }
                }
            });
            bgdwtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.OnClick();
                    }
                }
            });

        }

        /**
         * Works on any Dialog passed in; with a delay of 0 the dismiss runs at once on the Timer's
         * thread, not the caller's, and then the Timer is cancelled so its thread ends.
         */
        public void delayDismissDialog(Dialog statusDialog) {
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    statusDialog.dismiss();
                    t.cancel();
                }
            }, 0);
        }
    }
