/*
 * Stand-in for TileView (com.qozix:TileView), a tile renderer that no registry here serves. It
 * draws no tiles: it shows the map's downsample image (an asset) stretched to the map's size times
 * the scale, and lays each marker out at its map position. Only the members the app calls.
 */
package com.qozix.tileview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the library's TileView, this one handles no touch: the map cannot be dragged or pinched.
 */
public class TileView extends ViewGroup {

	private int baseWidth;
	private int baseHeight;
	private double scale = 1;
	private double minScale = 0;
	private double maxScale = Double.MAX_VALUE;
	private String downsample;
	private final ImageView sampleView;
	/** Map point (unscaled pixels) kept at the middle of the view; NaN until slideToAndCenter. */
	private double centerX = Double.NaN;
	private double centerY = Double.NaN;

	private static class MarkerParams extends LayoutParams {
		final double x;
		final double y;
		final float anchorX;
		final float anchorY;

		MarkerParams(double x, double y, float anchorX, float anchorY) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.x = x;
			this.y = y;
			this.anchorX = anchorX;
			this.anchorY = anchorY;
		}
	}

	public TileView(Context context) {
		super(context);
		sampleView = new ImageView(context);
		sampleView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(sampleView);
	}

	/** Size in pixels of the full-resolution map. */
	public void setSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
		requestLayout();
	}

	/**
	 * The stand-in draws no tiles, so only the downsample image is read; every level shares it.
	 */
	public void addDetailLevel(float detailScale, String tilePattern, String downsample) {
		if (downsample.equals(this.downsample)) {
			return;
		}
		this.downsample = downsample;
		try {
			InputStream is = getContext().getAssets().open(downsample);
			sampleView.setImageBitmap(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no map image " + downsample, e);
		}
	}

	public void setScale(double scale) {
		this.scale = Math.max(minScale, Math.min(maxScale, scale));
		requestLayout();
	}

	public void setScaleLimits(double min, double max) {
		minScale = min;
		maxScale = max;
		setScale(scale);
	}

	/** Tiles fade in when transitions are on; with no tiles drawn there is nothing to fade. */
	public void setTransitionsEnabled(boolean enabled) {
	}

	/**
	 * Shows the view with its top left at (x * scale + anchorX * width, y * scale + anchorY *
	 * height), x and y being pixels of the full-size map.
	 */
	public void addMarker(View view, double x, double y, float anchorX, float anchorY) {
		addView(view, new MarkerParams(x, y, anchorX, anchorY));
	}

	public void removeMarker(View view) {
		removeView(view);
	}

	/** Scrolls so that the map point (x, y) stands at the middle of the view. */
	public void slideToAndCenter(double x, double y) {
		// The view jumps to the point at the next layout, where the library's TileView animates
		// the slide.
		centerX = x;
		centerY = y;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == sampleView) {
				child.measure(MeasureSpec.makeMeasureSpec(scaledWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(scaledHeight(), MeasureSpec.EXACTLY));
			} else {
				child.measure(unspecified, unspecified);
			}
		}
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == sampleView) {
				child.layout(0, 0, scaledWidth(), scaledHeight());
			} else {
				MarkerParams p = (MarkerParams) child.getLayoutParams();
				int left = (int) (p.x * scale + p.anchorX * child.getMeasuredWidth());
				int top = (int) (p.y * scale + p.anchorY * child.getMeasuredHeight());
				child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			}
		}
		if (!Double.isNaN(centerX)) {
			int maxX = Math.max(0, scaledWidth() - getWidth());
			int maxY = Math.max(0, scaledHeight() - getHeight());
			scrollTo(Math.max(0, Math.min(maxX, (int) (centerX * scale) - getWidth() / 2)),
					Math.max(0, Math.min(maxY, (int) (centerY * scale) - getHeight() / 2)));
		}
	}

	private int scaledWidth() {
		return (int) (baseWidth * scale);
	}

	private int scaledHeight() {
		return (int) (baseHeight * scale);
	}
}
