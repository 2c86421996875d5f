/*
 * Landing screen with four links that each open the Maps activity, passing the chosen campus name,
 * or WHEREAMI to start locating, as the selectedLink extra.
 */
package nus.cc.mobile.aroundnus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class MapsLandingPage extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TextView link_kent_ridge = (TextView) findViewById(R.id.link_kent_ridge);
		TextView link_bukit_timah = (TextView) findViewById(R.id.link_bukit_timah);
		TextView link_outram = (TextView) findViewById(R.id.link_outram);
		TextView link_whereami = (TextView) findViewById(R.id.link_whereami);
		
		// The activity itself is the click listener, so all four links go to onClick below, which
		// switches on the view id.
		link_kent_ridge.setOnClickListener(this);
		link_bukit_timah.setOnClickListener(this);
		link_outram.setOnClickListener(this);
		link_whereami.setOnClickListener(this);
		
		ImageView imgDivider = (ImageView) findViewById(R.id.imageViewPage);
		imgDivider.setImageDrawable(getResources().getDrawable(R.drawable.photo_map));
	}
	
	@Override
	protected void initializeLayout() {
		// The custom title must be requested before setContentView, and the base class's own
		// layout setup runs after.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.maps_landing_page);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle_maps);
		
		super.initializeLayout();
	}
	
	@Override
	public void onClick(View v) {
		// The base handler runs first for its own views; ids not listed here fall to default and
		// do nothing more.
		super.onClick(v);
		
		Intent i;
		switch (v.getId()) {
		case R.id.link_kent_ridge:
			i = new Intent(this, Maps.class);
			
			i.putExtra("selectedLink", "Kent Ridge");
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_bukit_timah:
			i = new Intent(this, Maps.class);
			i.putExtra("selectedLink", "Bukit Timah");
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_outram:
			i = new Intent(this, Maps.class);
			i.putExtra("selectedLink", "Outram");
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_whereami:
			   // Maps compares this value case-insensitively and then clicks its own locate
			   // button.
			   i = new Intent(this, Maps.class);
			   i.putExtra("selectedLink", "WHEREAMI");
			   startActivity(i);
			   overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			   break;
		default:
			break;
		}
		
	}

}
