/*
 * Shows a page of useful campus places: initializeLayout sets the savour_usefulplaces content view
 * under the mytitle custom title bar, and onCreate fills six text views from HTML string resources
 * and three image views through the inherited loadBitmap.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class SavourUsefulPlaces extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The findViewById lookups below need the savour_usefulplaces layout to be the content
		// view once this returns.
		super.onCreate(savedInstanceState);

		((TextView) findViewById(R.id.textView2)).setText(Html
				.fromHtml(getString(R.string.cfg_text)));
		((TextView) findViewById(R.id.textView3)).setText(Html
				.fromHtml(getString(R.string.iss_text)));
		((TextView) findViewById(R.id.textView4)).setText(Html
				.fromHtml(getString(R.string.ssc_text)));
		((TextView) findViewById(R.id.textView5)).setText(Html
				.fromHtml(getString(R.string.uhc_text)));
		((TextView) findViewById(R.id.textView6)).setText(Html
				.fromHtml(getString(R.string.visitorscentre_text)));
		((TextView) findViewById(R.id.textView7)).setText(Html
				.fromHtml(getString(R.string.yih_text)));
		
		// setting the images
		loadBitmap(R.drawable.centre_for_future_ready,
				((ImageView) findViewById(R.id.imageView1)));
		loadBitmap(R.drawable.student_service_centre,
				((ImageView) findViewById(R.id.imageView2)));
		loadBitmap(R.drawable.yusof_ishak_house,
				((ImageView) findViewById(R.id.imageView3)));		
	}

	@Override
	protected void initializeLayout() {
		// Window features must be requested before setContentView, and the title layout can only
		// be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.savour_usefulplaces);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);

		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.campuslife_pgtitle));
	}

}
