/*
 * Shows the welcome page: initializeLayout sets up the layout and custom title bar, then onCreate
 * underlines the page title and loads five drawables into the page's image views through the
 * inherited loadBitmap.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class NavigateWelcomeToNUS extends BaseActivity {
	@SuppressWarnings("unused")
	private static final String TAG = NavigateWelcomeToNUS.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Uses the same orange underline span as the Navigate menu title, covering the whole
		// string from 0 to its length.
		SpannableString content = new SpannableString(getString(R.string.welcome_to_nus_maintitle1));
		content.setSpan(new BaseActivity.ColoredUnderlineSpan(getResources().
				getColor(R.color.orange)), 0, content.length(), 0); //Color pageTitle
		TextView textView = (TextView) findViewById(R.id.pageTitle1);
		textView.setText(content);
		
		loadBitmap(R.drawable.icons, (ImageView) findViewById(R.id.imageView));
		loadBitmap(R.drawable.campus, (ImageView) findViewById(R.id.imageView2));
		loadBitmap(R.drawable.bukit_timah, (ImageView) findViewById(R.id.imageView3));
		loadBitmap(R.drawable.box, (ImageView) findViewById(R.id.imageView4));
		loadBitmap(R.drawable.outram, (ImageView) findViewById(R.id.imageView5));
	}

	@Override
	protected void initializeLayout() {
		// requestWindowFeature must come before setContentView, and myTitle can only be found
		// after setFeatureInt installs the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.navigate_welcometonus);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);
		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.title_navigate_caps));
		super.initializeLayout();
	}
}
