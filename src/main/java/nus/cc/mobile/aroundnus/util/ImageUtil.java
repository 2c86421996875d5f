package nus.cc.mobile.aroundnus.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Loads drawables for the content pages sampled down to the screen width, so large photos do not
 * fill the memory.
 */
public class ImageUtil {

	/**
	 * Decodes the drawable off the UI thread through BitmapWorkerTask and sets it on the view.
	 */
	public static void loadBitmap(Activity activity, int resId, ImageView imageView) {
		// The width is read here, on the calling thread, and only the width is handed to the task.
		int displayWidth = activity.getResources().getDisplayMetrics().widthPixels;
		BitmapWorkerTask task = new BitmapWorkerTask(imageView, activity, displayWidth);
		task.execute(resId);
	}

	/**
	 * Decodes the drawable with the largest power-of-two sample size that keeps both sides at
	 * least as large as the requested ones.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and decodes no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int inSampleSize = 1;
		// E.g. 2000x1500 asked at 480x360: 2 gives 1000x750, 4 gives 500x375, and 8 would give 250
		// < 480, so it stops at 4.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		// Turned off again so the second call decodes the pixels at the chosen sample size.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
