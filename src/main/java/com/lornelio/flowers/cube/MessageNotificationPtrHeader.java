/*
 * Inflates message_notification_ptr_header, which holds a progress bar, into itself as a
 * pull-to-refresh header. Every PtrUIHandler callback either is empty or calls the empty
 * resetImpl, so pull state changes do nothing to the view.
 */
package com.lornelio.flowers.cube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lornelio.flowers.R;
import com.lornelio.flowers.cube.indicator.PtrIndicator;

public class MessageNotificationPtrHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Looked up in initView; no callback reads it.
     */
    private ProgressBar loading_progressbar;

    public MessageNotificationPtrHeader(Context context) {
        super(context);
        initView(context);
    }

    public MessageNotificationPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageNotificationPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setPtrFrameLayout(PtrFrameLayout frame) {
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the layout directly to the header.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.message_notification_ptr_header, this);
        loading_progressbar = (ProgressBar) v.findViewById(R.id.loading_progressbar);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetImpl();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // resetImpl has no body, so the try and catch only matter if code is added to it.
        try {
            resetImpl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        try {
            resetImpl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetImpl() {
    }


    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
