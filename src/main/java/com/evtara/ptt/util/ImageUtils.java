/*
 * Decodes avatar bytes into a Bitmap and reshapes an image into a fixed-size avatar.
 * initCurveImage scales the image to sizes taken from dimension resources, then
 * getRoundedCornerBitmap paints it through a mask with curved corners.
 */
package com.evtara.ptt.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.evtara.ptt.R;

public class ImageUtils {
	/**
	 * Get image Bitmap from byte array images.
	 * @return Bitmap, or null for a null array
	 */
	public synchronized static Bitmap getImageBitmap(byte[] aBoImageBmp) {
		Bitmap lBitmapThumb = null;
		if (aBoImageBmp != null) {
			lBitmapThumb = BitmapFactory.decodeByteArray(aBoImageBmp, 0, aBoImageBmp.length);
		}
		return lBitmapThumb;
	}

	public static Bitmap initCurveImage(Bitmap aBitmapImageByte, Activity activity) {
		// Each dimension resource, in pixels, is divided by the display density, so 96 px at
		// density 2.0 gives 48.
		int rectWidth = getImgDimension(R.dimen.Fav_Single_Avatar_Img_Width, activity);
		int rectHeigth = getImgDimension(R.dimen.Fav_Single_Avatar_Img_Height, activity);
		Bitmap mBitmap = Bitmap.createScaledBitmap(aBitmapImageByte, rectWidth, rectHeigth, true);

		Rect outerRect = new Rect(0, 0, rectWidth, rectHeigth);
		// The radius is used in pixels, without that density division.
		int radii = (int) activity.getResources().getDimension(R.dimen.Fav_Avatar_Img_Radii);
		return getRoundedCornerBitmap(mBitmap, outerRect, radii);
	}

	/**
	 * Paints a mask, then draws the image with SRC_IN so only masked pixels keep it. For 100x80
	 * with radius 10, the rounded rects (0,0,110,50) and (-10,40,100,80) push their other curved
	 * corners off the canvas, leaving only the top-left and bottom-right corners rounded.
	 */
	private static Bitmap getRoundedCornerBitmap(Bitmap aBitmapImage, Rect aOuterRect, int aRadii) {
		Bitmap output = Bitmap.createBitmap(aOuterRect.right, aOuterRect.bottom,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = -12434878;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, aOuterRect.right, aOuterRect.bottom);
		final Rect rectBottomRight = new Rect(0, 0, aOuterRect.right + aRadii, aOuterRect.bottom / 2
				+ aRadii);
		final Rect rectBottomleft = new Rect(-aRadii, aOuterRect.bottom / 2, aOuterRect.right,
				aOuterRect.bottom);
		final Rect rectBottom = new Rect(0, aOuterRect.bottom / 2, aOuterRect.right / 2,
				aOuterRect.bottom);

		final RectF rectF = new RectF(rectBottomRight);
		final RectF rectG = new RectF(rectBottomleft);
		final RectF rectH = new RectF(rectBottom);

		final float roundPx = aRadii;
		final float roundPy = aRadii;

		paint.setAntiAlias(true);
		// Starts fully transparent, so pixels outside the mask stay clear.
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPy, paint);

		canvas.drawRoundRect(rectG, roundPx, roundPy, paint);

		canvas.drawRect(rectH, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Source and destination use the same rect, so the image must already match the output
		// size, as initCurveImage ensures.
		canvas.drawBitmap(aBitmapImage, rect, rect, paint);

		return output;

	}

	private static int getImgDimension(int aResDimen, Activity aActivity) {
		int value = 0;
		DisplayMetrics dm = new DisplayMetrics();
		aActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		value = (int) (getDimension(aResDimen, aActivity) / dm.density);
		return value;
	}

	private static int getDimension(int aResDimen, Activity aActivity) {
		int value = 0;
		value = (int) aActivity.getResources().getDimension(aResDimen);
		return value;
	}
}
