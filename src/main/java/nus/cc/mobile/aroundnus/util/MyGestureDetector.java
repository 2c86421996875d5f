/*
 * Gesture listener that reports each double-tap event as consumed and leaves every other gesture
 * to the SimpleOnGestureListener defaults.
 */
package nus.cc.mobile.aroundnus.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	private static final String TAG = "MyGestureDetector";

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

}
