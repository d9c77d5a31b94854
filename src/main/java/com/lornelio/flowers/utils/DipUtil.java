/*
 * Converts sizes between dp, px and sp using the context's display metrics, and scales lengths
 * from a 750×1334 design layout to the real screen, with the screen size taken from ScreenUtil or
 * passed in by the caller. Each conversion catches its exceptions and falls back to the
 * unconverted input, truncated to int. It also provides a null-or-empty check for lists.
 */
package com.lornelio.flowers.utils;

import android.content.Context;
import android.util.TypedValue;

import java.util.List;

public class DipUtil {
	public static <T> boolean isEmpty(List<T> list) {
		if (list == null) {
			return true;
		} else if (list.size() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public static int dipToPix(Context context, int p) {
		float pix = p;
		try {
			// On failure pix keeps the raw dp value, so the method returns p unchanged.
			pix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, p, context.getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) pix;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public static int dip2px(Context context, float p) {
		try {
			float density = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel; 3
			// dp at density 2.75 gives 8.25 + 0.5, which truncates to 8.
			p = p * density + 0.5f;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return (int) p;
	}

	/**
	 * 根据手机的分辨率从 px 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float p) {
		try {
			float scale = context.getResources().getDisplayMetrics().density;
			p = p / scale + 0.5f;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) p;
	}

	public static int px2sp(Context context, float p) {
		try {
			// scaledDensity includes the user's font scale, so the same pixel size maps to fewer
			// sp when larger text is set.
			float scale = context.getResources().getDisplayMetrics().scaledDensity;
			p = p / scale + 0.5f;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) p;
	}

	// 750改成设计稿的宽度
	public static int getwidthPx(int cw, Context context) {
		// The ratio against the 750-wide design is applied to the screen width, so cw 375 on a
		// 1080-px screen gives 540. When ScreenUtil throws, cw is returned unscaled.
		float p_w = cw / 750.f;
		int x_px = 0;
		try {
			x_px = ScreenUtil.getWidth(context);
		} catch (Exception e) {
			e.printStackTrace();
			return cw;
		}
		return (int) (p_w * x_px);

	}

	// 1334改成设计稿的高度
	public static int getheightPx(int cw, Context context) {
		float p_w = cw / 1334.f;
		int x_px = 0;
		try {
			x_px = ScreenUtil.getHeight(context);
		} catch (Exception e) {
			e.printStackTrace();
			return cw;
		}
		return (int) (p_w * x_px);
	}

	// 1334改成设计稿的高度
	public static int getheightPx(int cw, int device) {
		// Same scaling as the Context overload, but device is the caller's own screen height in
		// pixels, so this overload never fails.
		float p_w = cw / 1334.f;
		int x_px = device;
		return (int) (p_w * x_px);
	}

	// 750改成设计稿的宽度
	public static int getwidthPx(int cw, int device) {
		float p_w = cw / 750.f;
		int x_px = device;
		return (int) (p_w * x_px);
	}
}
