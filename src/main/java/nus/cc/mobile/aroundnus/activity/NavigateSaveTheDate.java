/*
 * Shows the dates page: initializeLayout sets up the layout and custom title bar, then onCreate
 * renders one HTML string resource into textView24.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class NavigateSaveTheDate extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// fromHtml makes the tags in soa_text display as styling rather than as literal markup.
		TextView tvText = (TextView) findViewById(R.id.textView24);
		tvText.setText(Html.fromHtml(getString(R.string.soa_text)));
	}

	@Override
	protected void initializeLayout() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.navigate_savethedate);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);
		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.title_navigate_caps));
		super.initializeLayout();
	}
}
