/*
 * Runs a menu screen whose taps all go through onClick. The welcome link opens its detail activity
 * directly, while the four other headers each expand or collapse a panel inflated into that
 * header's LinearLayout. Expanding a panel also swaps the header's down and up arrow images and
 * registers this activity as click listener on the sub-links inside the panel. Those sub-link taps
 * come back to the same onClick, which opens a detail activity with an int anchor extra. The four
 * fields keep the inflated panels so that a later tap can remove the same view.
 */
package nus.cc.mobile.aroundnus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class Navigate extends BaseActivity {
	private static final String TAG = Navigate.class.getName();
	/**
	 * Each of these four fields holds the panel last inflated under its header, so the collapse
	 * branch can pass that exact view to removeView; each is null until its header is first
	 * expanded and is overwritten on every expansion.
	 */
	private View vOurCampusesMore = null;
	private View vSaveTheDateMore = null;
	private View vStartingOutMore = null;
	private View vAttractionsMore = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The lookups below need the content view, so it must already be in place when
		// super.onCreate returns.
		super.onCreate(savedInstanceState);

		// Only the five top-level links are wired here; links inside the expandable panels can
		// only be registered once those panels are inflated and attached.
		findViewById(R.id.link_welcometonus).setOnClickListener(this);
		findViewById(R.id.link_ourcampuses).setOnClickListener(this);
		findViewById(R.id.link_savethedate).setOnClickListener(this);
		findViewById(R.id.link_startingout).setOnClickListener(this);
		findViewById(R.id.link_attractions).setOnClickListener(this);

		// Underlines the whole title with a BaseActivity.ColoredUnderlineSpan built from the
		// orange color resource, spanning 0 to content.length() with flags 0.
		SpannableString content = new SpannableString(
				getString(R.string.welcome_to_nus_maintitle1));
		content.setSpan(
				new BaseActivity.ColoredUnderlineSpan(getResources().getColor(
						R.color.orange)), 0, content.length(), 0); // Color
		// pageTitle
		TextView textView = (TextView) findViewById(R.id.pageTitle1);
		textView.setText(content);
		ImageView imgDivider = (ImageView) findViewById(R.id.imageViewPage);
		imgDivider.setImageDrawable(getResources().getDrawable(
				R.drawable.welcome_divider));

	}

	@Override
	protected void initializeLayout() {
		// requestWindowFeature must run before setContentView, because Android rejects feature
		// requests once content has been added; setFeatureInt then installs the mytitle layout,
		// and only after that can myTitle be found.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.navigate);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);
		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.title_navigate_caps));
		super.initializeLayout();
	}

	@Override
	public void onClick(View v) {
		// The base class sees each click first; the switch below then acts only on this screen's
		// link ids, and any other id matches no case and does nothing here.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.link_welcometonus:
			// i is declared in this case but is in scope for the whole switch block, so the later
			// cases assign it without redeclaring it, each before use.
			Intent i = new Intent(Navigate.this, NavigateWelcomeToNUS.class);
			startActivity(i);
			// Each launch is followed by the same animation pair, which has to come right after
			// startActivity to replace the default transition.
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_ourcampuses:
			// Each header case looks up its own down arrow, up arrow and container, then decides
			// between opening and closing by looking for a marker id from its panel layout in the
			// current view tree.
			ImageView imgDownOurCampuses = (ImageView) 
				findViewById(R.id.img_down_ourcampuses);
			ImageView imgUpOurCampuses = (ImageView) 
				findViewById(R.id.img_up_ourcampuses);

			LinearLayout llOurCampuses = 
				(LinearLayout) findViewById(R.id.ll_ourcampuses);
			
			// A view with id v_welcometonus_more is in the tree only while the campuses panel is
			// attached. For example, the first tap finds nothing and expands the panel, and the
			// second tap finds the marker and removes vOurCampusesMore.
			if(findViewById(R.id.v_welcometonus_more) != null) {
				llOurCampuses.removeView(vOurCampusesMore);
				// The collapsed state shows the down arrow. INVISIBLE hides the up arrow but keeps
				// its space, so the header row does not shift when the arrows swap.
				imgDownOurCampuses.setVisibility(View.VISIBLE);
				imgUpOurCampuses.setVisibility(View.INVISIBLE);

				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				
			} else {
				// With a null root, inflate returns the panel unattached and ignores the layout
				// attributes on its root element, so addView gives it the LinearLayout's default
				// layout params.
				LayoutInflater inflater = 
					(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
				vOurCampusesMore = 
					inflater.inflate(R.layout.navigate_welcometonus_more, null);
				llOurCampuses.addView(vOurCampusesMore);
				
				imgDownOurCampuses.setVisibility(View.INVISIBLE);
				imgUpOurCampuses.setVisibility(View.VISIBLE);
				
				// The sub-links below are found through the activity only because addView has
				// already attached the panel; every expansion inflates a fresh panel, so their
				// listeners have to be set again each time.
				findViewById(R.id.link_ourcampuses).setOnClickListener(this); 
				// this redirects back to WelcomeToNUS
				findViewById(R.id.link_welcometonus_kentridge)
					.setOnClickListener(this);
				findViewById(R.id.link_welcometonus_bukittimah)
					.setOnClickListener(this);
				findViewById(R.id.link_welcometonus_outram)
					.setOnClickListener(this);
			}

			break;
		case R.id.link_savethedate:
			ImageView imgDownSaveTheDate = (ImageView) 
				findViewById(R.id.img_down_savethedate);
			ImageView imgUpSaveTheDate = (ImageView) 
				findViewById(R.id.img_up_savethedate);

			LinearLayout llSaveTheDate = 
				(LinearLayout) findViewById(R.id.ll_savethedate);
			
			// The open-or-closed test here is keyed on v_savethedate_more from the dates panel.
			if(findViewById(R.id.v_savethedate_more) != null) {
				llSaveTheDate.removeView(vSaveTheDateMore);
				imgDownSaveTheDate.setVisibility(View.VISIBLE);
				imgUpSaveTheDate.setVisibility(View.INVISIBLE);

			} else {
				LayoutInflater inflater = 
					(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
				vSaveTheDateMore = 
					inflater.inflate(R.layout.navigate_savethedate_more, null);
				llSaveTheDate.addView(vSaveTheDateMore);
				
				imgDownSaveTheDate.setVisibility(View.INVISIBLE);
				imgUpSaveTheDate.setVisibility(View.VISIBLE);
				
				// Both semester links open NavigateSaveTheDate; their cases below differ only in
				// the anchor they send.
				findViewById(R.id.link_savethedate_sem1).setOnClickListener(this); 
				findViewById(R.id.link_savethedate_sem2)
					.setOnClickListener(this);
			}

			break;
		case R.id.link_startingout:
			ImageView imgDownStartingOut = (ImageView) 
				findViewById(R.id.img_down_startingout);
			ImageView imgUpStartingOut = (ImageView) 
				findViewById(R.id.img_up_startingout);

			LinearLayout llStartingOut = 
				(LinearLayout) findViewById(R.id.ll_startingout);
			
			// The open-or-closed test here is keyed on v_startingout_more from the starting-out
			// panel.
			if(findViewById(R.id.v_startingout_more) != null) {
				llStartingOut.removeView(vStartingOutMore);
				imgDownStartingOut.setVisibility(View.VISIBLE);
				imgUpStartingOut.setVisibility(View.INVISIBLE);

			} else {
				LayoutInflater inflater = 
					(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
				vStartingOutMore = 
					inflater.inflate(R.layout.navigate_startingout_more, null);
				llStartingOut.addView(vStartingOutMore);
				
				imgDownStartingOut.setVisibility(View.INVISIBLE);
				imgUpStartingOut.setVisibility(View.VISIBLE);
				
				// The five starting-out links all open NavigateStartingOut, each with its own
				// anchor id.
				findViewById(R.id.link_startingout_acadcal).setOnClickListener(this);
				findViewById(R.id.link_startingout_orientationwk)
					.setOnClickListener(this);
				findViewById(R.id.link_startingout_recesswk)
					.setOnClickListener(this);
				findViewById(R.id.link_startingout_readingwk)
					.setOnClickListener(this);
				findViewById(R.id.link_startingout_publicholidays)
					.setOnClickListener(this); 
			}

			break;
		case R.id.link_attractions:
			ImageView imgDownAttractions = (ImageView) 
				findViewById(R.id.img_down_attractions);
			ImageView imgUpAttractions = (ImageView) 
				findViewById(R.id.img_up_attractions);

			LinearLayout llAttractions = 
				(LinearLayout) findViewById(R.id.ll_attractions);

			// The open-or-closed test here is keyed on v_attractions_more from the attractions
			// panel.
			if(findViewById(R.id.v_attractions_more) != null) {
				llAttractions.removeView(vAttractionsMore);

				imgDownAttractions.setVisibility(View.VISIBLE);
				imgUpAttractions.setVisibility(View.INVISIBLE);

			} else {
				LayoutInflater inflater = 
					(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
				vAttractionsMore = 
					inflater.inflate(R.layout.navigate_attractions_more, null);
				llAttractions.addView(vAttractionsMore);
				
				imgDownAttractions.setVisibility(View.INVISIBLE);
				imgUpAttractions.setVisibility(View.VISIBLE);
				
				findViewById(R.id.link_attractions_oncampus).setOnClickListener(this);
				findViewById(R.id.link_attractions_offcampus)
					.setOnClickListener(this);
			}

			break;
		// Each sub-link case passes an R.id value from the target layout as the int extra
		// "anchor", naming that link's section. For example, the on-campus link sends
		// sectSubTitle1 and the off-campus link sends sectSubTitle2.
		case R.id.link_attractions_oncampus:
			i = new Intent(Navigate.this, NavigateAttractions.class);
			i.putExtra("anchor", R.id.sectSubTitle1);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_attractions_offcampus:
			i = new Intent(Navigate.this, NavigateAttractions.class);
			i.putExtra("anchor", R.id.sectSubTitle2);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_savethedate_sem1:
			i = new Intent(Navigate.this, NavigateSaveTheDate.class);
			i.putExtra("anchor", R.id.sectSubTitle);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_savethedate_sem2:
			i = new Intent(Navigate.this, NavigateSaveTheDate.class);
			i.putExtra("anchor", R.id.sectSubTitle2);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		// The calendar link anchors on imageView1, the view NavigateStartingOut fills with the
		// timetable drawable, rather than on a subtitle id.
		case R.id.link_startingout_acadcal:
			i = new Intent(Navigate.this, NavigateStartingOut.class);
			i.putExtra("anchor", R.id.imageView1);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_startingout_orientationwk:
			i = new Intent(Navigate.this, NavigateStartingOut.class);
			i.putExtra("anchor", R.id.sectSubTitle1);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_startingout_recesswk:
			i = new Intent(Navigate.this, NavigateStartingOut.class);
			i.putExtra("anchor", R.id.sectSubTitle2);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_startingout_readingwk:
			i = new Intent(Navigate.this, NavigateStartingOut.class);
			i.putExtra("anchor", R.id.sectSubTitle3);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_startingout_publicholidays:
			i = new Intent(Navigate.this, NavigateStartingOut.class);
			i.putExtra("anchor", R.id.sectSubTitle4);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		// The campus links open the welcome page at sectSubTitle, sectSubTitle2 or sectSubTitle3,
		// while the top-level welcome link sends no anchor extra at all.
		case R.id.link_welcometonus_kentridge:
			i = new Intent(Navigate.this, NavigateWelcomeToNUS.class);
			i.putExtra("anchor", R.id.sectSubTitle);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_welcometonus_bukittimah:
			i = new Intent(Navigate.this, NavigateWelcomeToNUS.class);
			i.putExtra("anchor", R.id.sectSubTitle2);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.link_welcometonus_outram:
			i = new Intent(Navigate.this, NavigateWelcomeToNUS.class);
			i.putExtra("anchor", R.id.sectSubTitle3);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
		}
	}
}
