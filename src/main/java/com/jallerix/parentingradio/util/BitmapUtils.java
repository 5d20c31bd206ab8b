/*
 * Makes rounded-corner copies of bitmaps by drawing the source through a rounded-rectangle mask.
 */
package com.jallerix.parentingradio.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class BitmapUtils {

	/**
	 * Returns a copy of the cover with rounded corners; the source bitmap is left as it is.
	 */
	public static Bitmap processBitmap(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
		// The radius is one eighth of the shorter side: a 200 x 160 cover gets 160 / 8 = 20 px
		// corners.
		float radius = Math.min(source.getWidth(), source.getHeight()) / 8f;
		canvas.drawRoundRect(rect, radius, radius, paint);
		// SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the corners
		// stay transparent in the ARGB_8888 output.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);
		return output;
	}
}
