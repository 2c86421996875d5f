/*
 * Shows the enterprising detail screen. initializeLayout installs the uphold_getenterprising
 * layout under the shared custom title. onCreate then fills two text views with HTML-styled
 * strings and loads three drawables into image views. Uphold opens it with an "anchor" extra set
 * to sectSubTitle1 through sectSubTitle5 or to imageView4.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class UpholdGetEnterprising extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView tv1 = (TextView)findViewById(R.id.textView4);
		// Html.fromHtml turns the tags in the string resource into styled spans before they are
		// shown.
		tv1.setText(Html.fromHtml(getString(R.string.overseascol_text)));
		TextView tv2= (TextView)findViewById(R.id.textView6);
		tv2.setText(Html.fromHtml(getString(R.string.startup_text)));
		loadBitmap(R.drawable.jump, (ImageView)findViewById(R.id.imageView1));
		
		loadBitmap(R.drawable.hangar, (ImageView)findViewById(R.id.imageView2));
		
		loadBitmap(R.drawable.box_block_71sf, (ImageView)findViewById(R.id.imageView4));
	}
	
	@Override
	protected void initializeLayout() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.uphold_getenterprising);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
        
        TextView tvMyTitle = (TextView)findViewById(R.id.myTitle);
        tvMyTitle.setText(getResources().getString(R.string.beyondtxtbks_pgtitle));
        
        super.initializeLayout();
	}
	
}
