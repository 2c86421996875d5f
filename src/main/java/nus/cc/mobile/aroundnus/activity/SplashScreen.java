/*
 * Shows the splash layout for up to 1.5 seconds on a worker thread, then finishes and opens
 * AroundNUS; a touch ends the wait early through the shared _active flag.
 */
package nus.cc.mobile.aroundnus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import nus.cc.mobile.aroundnus.R;

public class SplashScreen extends Activity {
	/**
	 * volatile because the UI thread clears it in onTouchEvent while the splash thread reads it.
	 */
	protected volatile boolean _active = true;
	protected int _splashTime = 1500; // time to display the splash screen in ms
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Polls every 100 ms, so 1500 ms gives at most 15 passes; a cleared _active
					// exits at the next check.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// In finally, so AroundNUS opens whether the wait ran out, was cut short by a
					// touch, or was interrupted.
					finish();
					Intent myIntent = new Intent(SplashScreen.this,
							AroundNUS.class);
					startActivity(myIntent);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				}
			}
		};
		splashThread.start();

	}
	
	@Override 
    public boolean onTouchEvent(MotionEvent evt) 
    { 
        if(evt.getAction() == MotionEvent.ACTION_DOWN) 
        { 
            _active = false; 
        } 
        return true; 
    } 	
}
