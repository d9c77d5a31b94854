/*
 * Builds a QR code bitmap with ZXing. createQRCodeBitmap encodes the content into a module matrix
 * using the optional charset, error-correction and margin hints, then paints each cell. When a
 * logo is given, it hands the result to addLogo, which draws the logo scaled and centred on a
 * copy.
 */
package com.lornelio.flowers.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

	/**
	 * 二维码生成
	 */
	public static Bitmap createQRCodeBitmap(String content, int width, int height, String character_set,
                                            String error_correction, String margin, int color_black, int color_white, Bitmap logoo, float LOGO_HEGIHT_PERCENT, Bitmap bitmap2) {
		Bitmap bitmap = null;
		// Empty content or a negative size gives null before any encoding; a size of zero is not
		// caught here.
		if (TextUtils.isEmpty(content)) {
			return null;
		}
		if (width < 0 || height < 0) {
			return null;
		}

		try {
			// Each hint is added only when its string is non-empty, so ZXing's defaults apply to
			// the rest.
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			if (!TextUtils.isEmpty(character_set)) {
				hints.put(EncodeHintType.CHARACTER_SET, character_set);
			}

			if (!TextUtils.isEmpty(error_correction)) {
				hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
			}
			
			if (!TextUtils.isEmpty(margin)) {
				hints.put(EncodeHintType.MARGIN, margin);
			}
			
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints); // 生成矩阵
			// A pattern image is stretched to exactly width by height, so getPixel(x, y) below
			// stays in range for every cell.
			if (bitmap2 != null) {
				bitmap2 = Bitmap.createScaledBitmap(bitmap2, width, height, false);
			}
			// The buffer is row-major: cell (x, y) sits at y * width + x, e.g. x=3, y=2 in a
			// 100-wide code is index 203.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					boolean getx = bitMatrix.get(x, y);
					// Dark modules take the pattern pixel at the same spot, or color_black when
					// there is no pattern; light modules always take color_white.
					if (getx) {
						if (bitmap2 != null) {
							pixels[y * width + x] = bitmap2.getPixel(x, y);
						} else {
							pixels[y * width + x] = color_black;
						}
					} else {
						pixels[y * width + x] = color_white;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			if(logoo!=null){
				bitmap = addLogo(bitmap, logoo,LOGO_HEGIHT_PERCENT);
			}
			
		} catch (WriterException e) {
			// On an encoding failure the error is printed and null is returned, since bitmap is
			// still unset.
			e.printStackTrace();
		}
		return bitmap;
	}


	@Nullable
	private static Bitmap addLogo(@Nullable Bitmap qrBitmap,@Nullable Bitmap logoBitmap,float LOGO_HEGIHT_PERCENT) {

		if (qrBitmap == null) {
			return null;
		}
		if (logoBitmap == null) {
			return qrBitmap;
		}
		// A percent outside 0..1 falls back to 0.2, so the logo spans a fifth of each side.
		if(LOGO_HEGIHT_PERCENT<0||LOGO_HEGIHT_PERCENT>1){
			LOGO_HEGIHT_PERCENT = 0.2f;
		}
		final int qrWidth = qrBitmap.getWidth();
		final int qrHeight = qrBitmap.getHeight();
		final int logoWidth = logoBitmap.getWidth();
		final int logoHeight = logoBitmap.getHeight();
		Bitmap blankBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(blankBitmap);
		canvas.drawBitmap(qrBitmap, 0, 0, null);
		// The scale factors make the logo's drawn size a fixed share of the code: a 400-pixel code
		// with 0.2 and a 200-pixel logo gives 0.4, so the logo is drawn 80 pixels wide.
		float sx = (float) (qrWidth * LOGO_HEGIHT_PERCENT / logoWidth);
		float sy = (float) (qrHeight * LOGO_HEGIHT_PERCENT / logoHeight);
		// The logo is scaled about the code's centre and drawn centred on that point, so it stays
		// in the middle after scaling.
		canvas.scale(sx, sy, qrWidth / 2, qrHeight / 2);
		canvas.drawBitmap(logoBitmap, qrWidth / 2 - logoWidth / 2, qrHeight / 2 - logoHeight / 2, null);
		return blankBitmap;
	}
}
