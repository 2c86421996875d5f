/*
 * Shows the attractions page: initializeLayout sets up the layout and custom title bar, then
 * onCreate fills seven text views from HTML string resources and loads two drawables into image
 * views through the inherited loadBitmap.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class NavigateAttractions extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On Campus
		TextView tv = (TextView) findViewById(R.id.textView3);
		// Html.fromHtml turns the markup held in each string resource into styled Spanned text, so
		// tags in these strings render as formatting instead of literal text.
		tv.setText(Html.fromHtml(getString(R.string.lkcnhm_text)));

		tv = (TextView) findViewById(R.id.textView6);
		tv.setText(Html.fromHtml(getString(R.string.nusmuseum_text)));

		tv = (TextView) findViewById(R.id.textView8);
		tv.setText(Html.fromHtml(getString(R.string.ucc_text)));

		tv = (TextView) findViewById(R.id.textView12);
		tv.setText(Html.fromHtml(getString(R.string.ystcm_text)));

		tv = (TextView) findViewById(R.id.textView15);
		tv.setText(Html.fromHtml(getString(R.string.krpark_text)));

		// Off Campus
		tv = (TextView) findViewById(R.id.textView20);
		tv.setText(Html.fromHtml(getString(R.string.westcoastpk_text)));

		tv = (TextView) findViewById(R.id.textView24);
		tv.setText(Html.fromHtml(getString(R.string.botanic_text)));
		
		// Load Bitmaps
		loadBitmap(R.drawable.natural_museum_dinosaurs, (ImageView) findViewById(R.id.imageView1));
		loadBitmap(R.drawable.yong_siew_toh_conservatory, (ImageView) findViewById(R.id.imageView5));
	}

	@Override
	protected void initializeLayout() {
		// The feature request has to come before setContentView and the title layout after it;
		// myTitle exists only once setFeatureInt has installed mytitle.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.navigate_attractions);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);
		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.title_navigate_caps));
		super.initializeLayout();
	}
}
