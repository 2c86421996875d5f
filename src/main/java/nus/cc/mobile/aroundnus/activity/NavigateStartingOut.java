/*
 * Shows the starting-out page: initializeLayout sets up the layout and custom title bar, then
 * onCreate loads the timetable drawable into imageView1 through the inherited loadBitmap.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class NavigateStartingOut extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Load Bitmap into ImageView
		ImageView imgAcadCalendar = (ImageView) findViewById(R.id.imageView1);
		// imageView1 is also the anchor id that Navigate sends for its academic-calendar link.
		loadBitmap(R.drawable.timetable, imgAcadCalendar);
	}

	@Override
	protected void initializeLayout() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.navigate_startingout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);
		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.title_navigate_caps));
		super.initializeLayout();
	}
}
