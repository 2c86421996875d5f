package nus.cc.mobile.aroundnus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Method;

import nus.cc.mobile.aroundnus.R;
import nus.cc.mobile.aroundnus.util.CommonUtil;
import nus.cc.mobile.aroundnus.util.Constants;
import nus.cc.mobile.aroundnus.util.ImageUtil;

/**
 * Base activity of the application.
 */
public class BaseActivity extends Activity implements View.OnClickListener, Constants {

	public static final String TAG = "BaseActivity";

	protected ScrollView scroll = null;
	protected View vAnchor = null;
	protected View vAnchor2 = null;

	/**
	 * Oncreate method for the activity. Sets up the home and back buttons and resolves the scroll
	 * anchors passed in the intent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses set their content view here, and it has to happen before the findViewById
		// calls below. If the layout has no home or back button, the listener calls throw a
		// NullPointerException.
		initializeLayout();

			
		ImageView imageViewHome = (ImageView) findViewById(R.id.imageViewHome);
		ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);

		imageViewHome.setOnClickListener(this);
		imageViewBack.setOnClickListener(this);
		
		
		this.scroll = (ScrollView) findViewById(R.id.scroll);
		
		// "anchor" and "anchor2" hold view ids in this layout. The cast expects an Integer; any
		// other type throws a ClassCastException. An id not in the layout leaves the anchor null,
		// so no scrolling happens.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.get("anchor") != null) {
				int nAnchor = (Integer) extras.get("anchor");
				vAnchor = findViewById(nAnchor);
			}
			
			if (extras.get("anchor2") != null) {
				int nAnchor = (Integer) extras.get("anchor2");
				vAnchor2 = findViewById(nAnchor);
			}
		}
	}
	
	/**
	 * Initialize the layout for the activity. The child activities should override this method to provide
	 * the content view.
	 */
	protected void initializeLayout() {		
	}

	/**
	 * Checks the view for click events.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageViewHome:
			Intent i = new Intent(this, AroundNUS.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.home_in, R.anim.home_out);
			break;

		case R.id.imageViewBack:
			// super.onBackPressed() goes straight to the framework and skips this class's
			// override, so finish() is not called twice.
			super.onBackPressed();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		System.gc();
	}

	@Override
	public void onBackPressed() {
		// finish() followed by super.onBackPressed() both close this activity; the transition is
		// applied afterwards.
		finish();
		super.onBackPressed();
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}
        
        /**
	 * Actions to be performed while the activity is starting. In this method, we scroll the view to the given anchor point.
	 */
	@Override
	protected void onStart() {
		// The one-second delay lets the layout finish measuring before the scroll. The anchors are
		// cleared once used, so a later onStart (for example after returning from another screen)
		// does not scroll again.
		if (vAnchor != null) {
			this.scroll.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (vAnchor2 != null) {
						// A second anchor is passed on to CommonUtil only when the intent supplied
						// one.
						CommonUtil.scrollToView(scroll, vAnchor, vAnchor2);
					} else {
						CommonUtil.scrollToView(scroll, vAnchor);
					}
					vAnchor = null;
					vAnchor2 = null;
				}
			}, AUTO_SCROLL_DELAY);
		}
		super.onStart();
	}
	
	/**
	 * Load the bitmap giving the image view object and the resource id of the bitmap image.
	 * 
	 * @param resId
	 *            the resource id of the image in the drawable folder
	 * @param iv
	 *            the ImageView object to place the new bitmap
	 */
	protected void loadBitmap(int resId, ImageView iv) {
		ImageUtil.loadBitmap(this, resId, iv);
	}
	
	/**
	 * Get the color of the document resource given the id of the resource.
	 * 
	 * @param colorId
	 *            the resource id of the color in the document resource
	 * @return the integer value of the color.
	 */
	protected int getColorById(int colorId) {
		return getResources().getColor(colorId);
	}
	
	/**
	 * Get the text array from the resource file given the resource id.
	 * 
	 * @param arrId
	 *            the resource id of the array of strings in the resource xml
	 * @return the array of string representing the particular text array
	 */
	protected String[] getTextArray(int arrId) {
		return getResources().getStringArray(arrId);
	}
	
	/**
	 * Get the text View object given the id of the view.
	 * 
	 * @param textViewId the local id of the view
	 * @return the text view object
	 */
	protected TextView getTextViewById(int textViewId) {
		return (TextView) findViewById(textViewId);
	}
	
	/**
	 * Class to underline the text string
	 */
	final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
		private final int mColor;

		public ColoredUnderlineSpan(int color) {
			mColor = color;
		}

		@Override
		public void updateDrawState(TextPaint tp) {
			// If that method is missing or the call fails, the catch falls back to a plain
			// underline in the text colour.
			try {
				Method m = TextPaint.class.getMethod("setUnderlineText", int.class, float.class);
				// The 15f is passed as the second argument, the float.
				m.invoke(tp, mColor, 15f);
			} catch (Exception e) {
				tp.setUnderlineText(true);
			}
		}
	}
}
