/*
 * Shows a loading dialog with an animated circular progress view and optional text; the animation
 * starts in the constructor and stops on dismiss.
 */
package com.lornelio.flowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.widget.circularprogressview.CircularProgressView;

public class CircularLoadingDialog extends Dialog {

	private Context context;
	private TextView mPercentage;
	private CircularProgressView mAir;

	public CircularLoadingDialog(Context context,String message) {
		super(context, R.style.circular_dialog);
		this.context=context;
		setContentView(R.layout.circular_loading_dialog);
		// Taps outside do not close it, but the back key can still cancel, since cancelable is
		// left unchanged.
		setCanceledOnTouchOutside(false);

		mAir = (CircularProgressView) this.findViewById(R.id.progress_view);
		mPercentage = (TextView) this.findViewById(R.id.loading_dialog_title);
		// The title is replaced only when StringCheck.StringNull(message) is false; otherwise the
		// layout's default text stays.
		if (!StringCheck.StringNull(message)){
			mPercentage.setText(message);
		}
		mAir.startAnimation();
	}

	@Override
	public void dismiss() {
		// Any exception from stopping the animation or dismissing is printed and swallowed, so
		// callers do not need to guard the call.
		try {
			if (mAir != null) {
				mAir.stopAnimation();
			}
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
