/*
 * Shows short toasts while caching one Toast per Context, so repeated messages from the same
 * context change the text of the cached toast instead of making a new one. makeText(Context, int)
 * resolves a string resource and passes it to makeText(Context, String), which skips text that
 * StringCheck.StringNull flags and catches any exception.
 */
package com.lornelio.flowers.tools;

import android.content.Context;
import android.widget.Toast;

import com.lornelio.flowers.utils.StringCheck;

/**
 * toast统一消息提示，防止大量的产生toast函数
 * 
 * @ClassName: DDToast
 */
public class DDToast {
	private static Context context;
	private static Toast toast;

	private static Toast getToast(Context context1, String str) {
		Toast mToast = null;
		try {
			// Contexts are compared by reference: the same object reuses the cached toast, and any
			// other one builds a new Toast and replaces both cached fields.
			if (context == context1) {
				if (toast != null) {
					toast.setText(str);
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				// A null context1 on the first call matches the null cached context and returns
				// null, so the show call throws a NullPointerException that makeText catches.
				mToast = toast;
			} else {
				context = context1;
				mToast = Toast.makeText(context1, str, Toast.LENGTH_SHORT);
				toast = mToast;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mToast;
	}

	public static void makeText(Context context, String str) {
		try {
			if (!StringCheck.StringNull(str)) {
				getToast(context, str).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void makeText(Context context, int id) {
		try {
			String valueString = context.getResources().getString(id);
			makeText(context, valueString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
