/*
 * Shows the giving back detail screen, the only one here built on UpholdBaseActivity.
 * initializeLayout sets the uphold_givingback layout and the custom title. onCreate then loads
 * three drawables into imageView1 to imageView3, and imageView3 is also an anchor target for
 * Uphold.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class UpholdGivingBack extends UpholdBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		loadBitmap(R.drawable.beach_trash_bag, (ImageView)findViewById(R.id.imageView1));
		loadBitmap(R.drawable.teach_students, (ImageView)findViewById(R.id.imageView2));
		loadBitmap(R.drawable.box_green, (ImageView)findViewById(R.id.imageView3));
	}
	
	@Override
	protected void initializeLayout() {
		// Must come before setContentView, which comes before setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.uphold_givingback);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
        
        TextView tvMyTitle = (TextView)findViewById(R.id.myTitle);
        tvMyTitle.setText(getResources().getString(R.string.beyondtxtbks_pgtitle));
        
        super.initializeLayout();
	}
	
}
