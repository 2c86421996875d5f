/*
 * Builds a landing screen with three collapsible sections. Tapping a section header expands or
 * collapses its detail panel, and the links inside a panel open one of three detail screens.
 * initializeLayout sets the window title and content view, onCreate wires the three header links
 * and styles the page title, and onClick handles every tap. Expanding a section inflates a fresh
 * detail layout, keeps it in that section's field, adds it to the section's LinearLayout and
 * registers this activity on the new inner links; collapsing removes that same view. Each inner
 * link starts its target activity with an int extra named "anchor" holding a view id from the
 * target's layout.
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

public class Uphold extends BaseActivity {

	/**
	 * Holds the student clubs panel that is currently inflated, so that a later tap can remove
	 * exactly that instance. It is replaced with a new view on every expansion and still points at
	 * the removed view after a collapse.
	 */
	private View vStudentClubsMore = null;
	
	/**
	 * Same role as vStudentClubsMore, for the giving back section.
	 */
	private View vGivingBackMore = null;
	
	/**
	 * Same role as vStudentClubsMore, for the enterprising section.
	 */
	private View vGetEnterprisingMore = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The lookups below run without a setContentView here, so the uphold layout must already
		// be installed when super.onCreate returns; otherwise findViewById gives null and the
		// chained calls throw.
		super.onCreate(savedInstanceState);
		
		// Link OnClick capture
		findViewById(R.id.link_stdclubs).setOnClickListener(this);
		findViewById(R.id.link_givingback).setOnClickListener(this);
		findViewById(R.id.link_getenterprising).setOnClickListener(this);
		
		SpannableString content = new SpannableString(getString(R.string.beyondtxtbks_maintitle1));
		// The span runs from index 0 to content.length(), so the whole title is covered: a
		// 20-character title gets 0 to 20. getColor resolves the orange colour resource to an int
		// before it is passed in.
		content.setSpan(new ColoredUnderlineSpan(getResources().getColor(R.color.orange)), 0, content.length(), 0);
		TextView textView = (TextView)findViewById(R.id.pageTitle1);
		textView.setText(content);
		
		ImageView imgDivider = (ImageView)findViewById(R.id.imageViewPage);
		// Replaces whatever drawable the layout gave imageViewPage with the divider resource on
		// each creation.
		imgDivider.setImageDrawable(getResources().getDrawable(R.drawable.beyondtextbook_divider));
	}
	
	@Override
	protected void initializeLayout() {
		// Android only accepts requestWindowFeature before setContentView and throws if it comes
		// later. setFeatureInt then puts the mytitle layout into the custom title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.uphold);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
        
        // myTitle can only be found after setFeatureInt, because that call inflates the title
        // layout that holds it.
        TextView tvMyTitle = (TextView)findViewById(R.id.myTitle);
        tvMyTitle.setText(getResources().getString(R.string.beyondtxtbks_pgtitle));
        
        // Called last, once both the content view and the title bar are in place.
        super.initializeLayout();
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click before this switch.
		super.onClick(v);
		
		switch (v.getId()) {
		// Whether v_stdclubs_more can be found in the window decides the state. If it is found,
		// the panel is open: it is removed and the down arrow is shown. If not, a new panel is
		// inflated and added, and the up arrow is shown. This relies on the inflated layout
		// carrying a view with that id.
		case R.id.link_stdclubs: {
			ImageView imgDownStudentClubs = (ImageView)findViewById(R.id.img_down_stdclubs);
			ImageView imgUpStudentClubs = (ImageView)findViewById(R.id.img_up_stdclubs);
			LinearLayout llStudentClubs = (LinearLayout)findViewById(R.id.ll_stdclubs);
			if (null != findViewById(R.id.v_stdclubs_more)) {
				// removeView gets the cached field, not the found view, so the field must still
				// reference the panel that was added.
				llStudentClubs.removeView(vStudentClubsMore);
				imgDownStudentClubs.setVisibility(View.VISIBLE);
				imgUpStudentClubs.setVisibility(View.INVISIBLE);
			} else {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				// Inflating with a null parent drops the layout_ attributes of the panel's root,
				// so addView gives it default LinearLayout parameters.
				vStudentClubsMore = inflater.inflate(R.layout.uphold_studentclubs_more, null);
				// The panel must be attached before its links are wired, since findViewById
				// searches the window and only finds the inner ids once addView has run. Because a
				// new panel is inflated on each expansion, its links are wired again each time.
				llStudentClubs.addView(vStudentClubsMore);
				imgDownStudentClubs.setVisibility(View.INVISIBLE);
				imgUpStudentClubs.setVisibility(View.VISIBLE);
				
				// Link OnClick capture
				findViewById(R.id.link_stdclubs_nussu).setOnClickListener(this);
				findViewById(R.id.link_stdclubs_stdsocieties).setOnClickListener(this);
				findViewById(R.id.link_stdclubs_sigs).setOnClickListener(this);
				findViewById(R.id.link_stdclubs_cepn).setOnClickListener(this);
				findViewById(R.id.link_stdclubs_culture).setOnClickListener(this);
				findViewById(R.id.link_stdclubs_sportsrecreation).setOnClickListener(this);
				findViewById(R.id.link_stdclubs_stdsportsclubs).setOnClickListener(this);
				findViewById(R.id.link_stdclubs_varsitysportsteams).setOnClickListener(this);
			}
			break;
		}
		
		// Same toggle as the student clubs case, keyed on v_givingback_more and tracked in
		// vGivingBackMore.
		case R.id.link_givingback: {
			ImageView imgDownGivingBack = (ImageView)findViewById(R.id.img_down_givingback);
			ImageView imgUpGivingBack = (ImageView)findViewById(R.id.img_up_givingback);
			LinearLayout llGivingBack = (LinearLayout)findViewById(R.id.ll_givingback);
			if (null != findViewById(R.id.v_givingback_more)) {
				llGivingBack.removeView(vGivingBackMore);
				imgDownGivingBack.setVisibility(View.VISIBLE);
				imgUpGivingBack.setVisibility(View.INVISIBLE);
			} else {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				vGivingBackMore = inflater.inflate(R.layout.uphold_givingback_more, null);
				llGivingBack.addView(vGivingBackMore);
				imgDownGivingBack.setVisibility(View.INVISIBLE);
				imgUpGivingBack.setVisibility(View.VISIBLE);
				
				// Link OnClick capture
				findViewById(R.id.link_givingback_flagday).setOnClickListener(this);
				findViewById(R.id.link_givingback_daysofservice).setOnClickListener(this);
				findViewById(R.id.link_givingback_volunteernetwork).setOnClickListener(this);
				findViewById(R.id.link_givingback_greennus).setOnClickListener(this);
				findViewById(R.id.link_givingback_nusgoeslite).setOnClickListener(this);
				findViewById(R.id.link_givingback_greenwardrobe).setOnClickListener(this);
				findViewById(R.id.link_givingback_plasticbag).setOnClickListener(this);
			}
			break;
		}
		
		// Same toggle as the student clubs case, keyed on v_getenterprising_more and tracked in
		// vGetEnterprisingMore.
		case R.id.link_getenterprising: {
			ImageView imgDownGetEnterprising = (ImageView)findViewById(R.id.img_down_getenterprising);
			ImageView imgUpGetEnterprising = (ImageView)findViewById(R.id.img_up_getenterprising);
			LinearLayout llGetEnterprising = (LinearLayout)findViewById(R.id.ll_getenterprising);
			if (null != findViewById(R.id.v_getenterprising_more)) {
				llGetEnterprising.removeView(vGetEnterprisingMore);
				imgDownGetEnterprising.setVisibility(View.VISIBLE);
				imgUpGetEnterprising.setVisibility(View.INVISIBLE);
			} else {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				vGetEnterprisingMore = inflater.inflate(R.layout.uphold_getenterprising_more, null);
				llGetEnterprising.addView(vGetEnterprisingMore);
				imgDownGetEnterprising.setVisibility(View.INVISIBLE);
				imgUpGetEnterprising.setVisibility(View.VISIBLE);
				
				// Link OnClick capture
				findViewById(R.id.link_getenterprising_overseascolleges).setOnClickListener(this);
				findViewById(R.id.link_getenterprising_startuprunway).setOnClickListener(this);
				findViewById(R.id.link_getenterprising_blk71).setOnClickListener(this);
				findViewById(R.id.link_getenterprising_thehangar).setOnClickListener(this);
				findViewById(R.id.link_getenterprising_events).setOnClickListener(this);
				findViewById(R.id.link_getenterprising_blk71sanfrancisco).setOnClickListener(this);
			}
			break;
		}
		
		// The six enterprising links map in order to sectSubTitle1 through sectSubTitle5 and then
		// to imageView4, the view that UpholdGetEnterprising fills with box_block_71sf.
		case R.id.link_getenterprising_overseascolleges: {
			Intent i = new Intent(Uphold.this, UpholdGetEnterprising.class);
			i.putExtra("anchor", R.id.sectSubTitle1);
			startActivity(i);
			// overridePendingTransition must come straight after startActivity. It applies
			// next_page_in to the incoming screen and next_page_out to this one.
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		
		case R.id.link_getenterprising_startuprunway: {
			Intent i = new Intent(Uphold.this, UpholdGetEnterprising.class);
			i.putExtra("anchor", R.id.sectSubTitle2);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		
		case R.id.link_getenterprising_blk71: {
			Intent i = new Intent(Uphold.this, UpholdGetEnterprising.class);
			i.putExtra("anchor", R.id.sectSubTitle3);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		
		case R.id.link_getenterprising_thehangar: {
			Intent i = new Intent(Uphold.this, UpholdGetEnterprising.class);
			i.putExtra("anchor", R.id.sectSubTitle4);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_getenterprising_events: {
			Intent i = new Intent(Uphold.this, UpholdGetEnterprising.class);
			i.putExtra("anchor", R.id.sectSubTitle5);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		case R.id.link_getenterprising_blk71sanfrancisco: {
			Intent i = new Intent(Uphold.this, UpholdGetEnterprising.class);
			i.putExtra("anchor", R.id.imageView4);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		
		// The giving back links map in order to sectSubTitle1 through sectSubTitle5 on
		// UpholdGivingBack.
		case R.id.link_givingback_flagday: {
			Intent i = new Intent(Uphold.this, UpholdGivingBack.class);
			i.putExtra("anchor", R.id.sectSubTitle1);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		
		case R.id.link_givingback_daysofservice: {
			Intent i = new Intent(Uphold.this, UpholdGivingBack.class);
			i.putExtra("anchor", R.id.sectSubTitle2);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		
		case R.id.link_givingback_volunteernetwork: {
			Intent i = new Intent(Uphold.this, UpholdGivingBack.class);
			i.putExtra("anchor", R.id.sectSubTitle3);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_givingback_greennus: {
			Intent i = new Intent(Uphold.this, UpholdGivingBack.class);
			i.putExtra("anchor", R.id.sectSubTitle4);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
		
		case R.id.link_givingback_nusgoeslite: {
			Intent i = new Intent(Uphold.this, UpholdGivingBack.class);
			i.putExtra("anchor", R.id.sectSubTitle5);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		// imageView3 is the view that UpholdGivingBack fills with box_green.
		case R.id.link_givingback_greenwardrobe: {
			Intent i = new Intent(Uphold.this, UpholdGivingBack.class);
			i.putExtra("anchor", R.id.imageView3);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_givingback_plasticbag: {
			Intent i = new Intent(Uphold.this, UpholdGivingBack.class);
			i.putExtra("anchor", R.id.imageView3);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		// The eight student club links map in order to sectSubTitle1 through sectSubTitle8 on
		// UpholdStudentClubs.
		case R.id.link_stdclubs_nussu: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle1);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_stdclubs_stdsocieties: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle2);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_stdclubs_sigs: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle3);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_stdclubs_cepn: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle4);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_stdclubs_culture: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle5);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_stdclubs_sportsrecreation: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle6);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_stdclubs_stdsportsclubs: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle7);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		case R.id.link_stdclubs_varsitysportsteams: {
			Intent i = new Intent(Uphold.this, UpholdStudentClubs.class);
			i.putExtra("anchor", R.id.sectSubTitle8);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		}
			
		// Any other id is ignored here after the base class has seen it.
		default: break;
		}
		
	}
	
}
