package nus.cc.mobile.aroundnus.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Loads a drawable resource off the UI thread, downsampled to a square of displayWidth, and sets
 * it on the ImageView if that view still exists.
 */
public class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {

	private int data = 0;
	private int displayWidth;
	private final WeakReference<ImageView> imageViewReference;
	private Activity activity = null;

	public BitmapWorkerTask(ImageView pImageView, Activity pActivity, int pDisplayWidth) {
		// Use a WeakReference to ensure the ImageView can be garbage collected
		imageViewReference = new WeakReference<ImageView>(pImageView);
		displayWidth = pDisplayWidth;
		activity = pActivity;
	}

	// Decode image in background.
	@Override
	protected Bitmap doInBackground(Integer... params) {
		// Only the first parameter is read; it is the resource id passed to
		// decodeSampledBitmapFromResource.
		data = params[0];
		return ImageUtil.decodeSampledBitmapFromResource(activity.getResources(), data, displayWidth, displayWidth);
	}

	// Once complete, see if ImageView is still around and set bitmap.
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A null bitmap leaves the ImageView's current image untouched.
		if (imageViewReference != null && bitmap != null) {
			final ImageView imageView = imageViewReference.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

}
