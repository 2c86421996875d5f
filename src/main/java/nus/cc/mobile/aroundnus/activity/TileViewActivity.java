package nus.cc.mobile.aroundnus.activity;

import android.app.Activity;
import android.os.Bundle;

import com.qozix.tileview.TileView;

/**
 * An activity whose content is a TileView. Subclasses set up the map on it and may swap it for a
 * fresh one.
 */
public class TileViewActivity extends Activity {

	/**
	 * Replaced by resetTileView, so callers should fetch it through getTileView rather than keep
	 * an old reference.
	 */
	private TileView tileView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tileView = new TileView(this);
		setContentView(tileView);
	}

	public TileView getTileView() {
		return tileView;
	}

	/**
	 * Replaces the content with a new, empty TileView, dropping every view added beside the old
	 * one.
	 */
	public TileView resetTileView() {
		tileView = new TileView(this);
		// The old TileView leaves the window with everything that was added to it.
		setContentView(tileView);
		return tileView;
	}

	/**
	 * Centres the map on the point (x, y) in pixels of the full-size map.
	 */
	public void slideTo(double x, double y) {
		// Acts on the current TileView, so after a reset it moves the new, empty map.
		tileView.slideToAndCenter(x, y);
	}
}
