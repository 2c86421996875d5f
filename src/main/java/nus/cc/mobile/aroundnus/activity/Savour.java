/*
 * Builds a menu screen with four collapsible sections (makan, campus, useful places, learning
 * resources) and sends taps on their entries to detail activities. Every tap reaches onClick
 * because each link registers this activity as its listener. A tap on a section header either
 * inflates that section's sub-menu into its LinearLayout or removes it, swapping the down and up
 * arrow images. The four view fields hold the inflated panels between those two taps. Sub-menu
 * links exist only while their panel is attached, and a tap on one starts SavourMakan,
 * SavourCampus, SavourUsefulPlaces or SavourLearningResource with an "anchor" extra that holds a
 * section-title view id.
 */
package nus.cc.mobile.aroundnus.activity;

import android.content.Context;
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

/**
 * Open or closed state lives only in the view tree and the four panel fields, so none of it is
 * saved in the Bundle.
 */
public class Savour extends BaseActivity {
	/**
	 * Panel inflated from savour_makan_more on the latest expand. It is null before the first
	 * expand and keeps its old value after a collapse, so it means something only while it is
	 * attached to ll_makan.
	 */
	private View vMakanMore = null;
	/**
	 * Latest panel inflated from savour_campus_more, removed from ll_campus on collapse.
	 */
	private View vCampusMore = null;
	/**
	 * Latest panel inflated from savour_usefulplaces_more, removed from ll_useful_places on
	 * collapse.
	 */
	private View vUsefulPlacesMore = null;
	/**
	 * Latest panel inflated from savour_learning_resrc_more, removed from ll_learning_resrc on
	 * collapse.
	 */
	private View vLearningResourceMore = null;

	/**
	 * Wires the section headers and styles the page title. Every lookup here expects the savour
	 * layout that initializeLayout sets as content view; if an id is missing, findViewById returns
	 * null and the call on it throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the four headers are wired here. Sub-menu links are not in the layout until their
		// panel is inflated, so they are wired in onClick instead.
		findViewById(R.id.link_makan).setOnClickListener(this);
		findViewById(R.id.link_campus).setOnClickListener(this);
		findViewById(R.id.link_useful_places).setOnClickListener(this);
		findViewById(R.id.link_learning_resrc).setOnClickListener(this);
		// The title is wrapped in a SpannableString because the plain String from getString cannot
		// carry a span.
		SpannableString content = new SpannableString(getString(R.string.campuslife_maintitle1));
		// The span runs from index 0 to content.length(), so it covers the whole title; for an
		// empty title both ends are 0. A flags value of 0 passes no span flags.
		content.setSpan(new ColoredUnderlineSpan(getResources().getColor(R.color.orange)), 0, content.length(), 0);
		TextView textView = (TextView) findViewById(R.id.pageTitle1);
		textView.setText(content);
		ImageView imgDivider = (ImageView) findViewById(R.id.imageViewPage);
		imgDivider.setImageDrawable(getResources().getDrawable(R.drawable.campuslife_divider));
	}

	@Override
	protected void initializeLayout() {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.savour);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
		TextView tvMyTitle = (TextView)(findViewById(R.id.myTitle));
		tvMyTitle.setText(getResources().getString(R.string.campuslife_pgtitle));
	}

	/**
	 * One dispatcher for every registered view. Header ids toggle a panel, and sub-menu link ids
	 * open a detail page. Any other id gets only the superclass handling on the line below.
	 */
	public void onClick(View v) {
		// The base handler runs first for every click, including the ones handled by this switch.
		super.onClick(v);
		switch (v.getId()){
			case R.id.link_makan: {
				ImageView imgDownMakan = (ImageView)findViewById(R.id.img_down_makan);
				ImageView imgUpMakan = (ImageView)findViewById(R.id.img_up_makan);
				LinearLayout llMakan = (LinearLayout)findViewById(R.id.ll_makan);
				// Expanded state is read from the window: if a view with id v_makan_more is found,
				// the panel counts as attached. Removal then uses vMakanMore, so that id lookup
				// and the field must refer to the same view, or the arrows flip while the panel
				// stays.
				if(findViewById(R.id.v_makan_more) != null) {
					llMakan.removeView(vMakanMore);
					imgDownMakan.setVisibility(View.VISIBLE);
					imgUpMakan.setVisibility(View.INVISIBLE);
				}else {
					// A new panel is inflated on every expand and is not reused. With a null
					// parent, the root's layout attributes are not applied, and addView gives it
					// default LinearLayout parameters.
					LayoutInflater inflater =(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vMakanMore = inflater.inflate(R.layout.savour_makan_more, null);
					llMakan.addView(vMakanMore);
					// The arrows swap in both branches, so exactly one of the two is visible once
					// the toggle is done.
					imgDownMakan.setVisibility(View.INVISIBLE);
					imgUpMakan.setVisibility(View.VISIBLE);
					//make food page link listener
					findViewById(R.id.link_makan_biz).setOnClickListener(this);
					findViewById(R.id.link_makan_bkttimah).setOnClickListener(this);
					findViewById(R.id.link_makan_eng).setOnClickListener(this);
					findViewById(R.id.link_makan_fass).setOnClickListener(this);
					findViewById(R.id.link_makan_fos).setOnClickListener(this);
					findViewById(R.id.link_makan_kv).setOnClickListener(this);
					findViewById(R.id.link_makan_med).setOnClickListener(this);
					findViewById(R.id.link_makan_pgpr).setOnClickListener(this);
					findViewById(R.id.link_makan_sde).setOnClickListener(this);
					findViewById(R.id.link_makan_shaw).setOnClickListener(this);
					findViewById(R.id.link_makan_ucc).setOnClickListener(this);
					findViewById(R.id.link_makan_uhall).setOnClickListener(this);
					findViewById(R.id.link_makan_utown).setOnClickListener(this);
					findViewById(R.id.link_makan_ventus).setOnClickListener(this);
					findViewById(R.id.link_makan_yih).setOnClickListener(this);
				}
				break;
			}
			// Same toggle as the makan section, keyed on v_learning_resrc_more, with the panel
			// held in vLearningResourceMore.
			case R.id.link_learning_resrc: {
				ImageView imgDownLearningResource = (ImageView)findViewById(R.id.img_down_learning_resrc);
				ImageView imgUpLearningResource = (ImageView)findViewById(R.id.img_up_learning_resrc);
				LinearLayout llLearningResource = (LinearLayout)findViewById(R.id.ll_learning_resrc);
				if(findViewById(R.id.v_learning_resrc_more) != null) {
					llLearningResource.removeView(vLearningResourceMore);
					imgDownLearningResource.setVisibility(View.VISIBLE);
					imgUpLearningResource.setVisibility(View.INVISIBLE);
				}else {
					LayoutInflater inflater =(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vLearningResourceMore = inflater.inflate(R.layout.savour_learning_resrc_more, null);
					llLearningResource.addView(vLearningResourceMore);
					imgDownLearningResource.setVisibility(View.INVISIBLE);
					imgUpLearningResource.setVisibility(View.VISIBLE);
					// make learning resource link listener
					findViewById(R.id.link_learning_resrc_compcommons).setOnClickListener(this);
					findViewById(R.id.link_learning_resrc_multimediahub).setOnClickListener(this);
					findViewById(R.id.link_learning_resrc_infocommons).setOnClickListener(this);
					findViewById(R.id.link_learning_resrc_yihcommit).setOnClickListener(this);
					findViewById(R.id.link_learning_resrc_thinklab).setOnClickListener(this);
					findViewById(R.id.link_learning_resrc_nuslibs).setOnClickListener(this);
				}
				break;
			}
			// Same toggle again, keyed on v_usefulplaces_more, with the panel held in
			// vUsefulPlacesMore.
			case R.id.link_useful_places: {
				ImageView imgDownUsefulPlaces = (ImageView)findViewById(R.id.img_down_useful_places);
				ImageView imgUpUsefulPlaces = (ImageView)findViewById(R.id.img_up_useful_places);
				LinearLayout llUsefulPlaces = (LinearLayout)findViewById(R.id.ll_useful_places);
				if(findViewById(R.id.v_usefulplaces_more) != null) {
					llUsefulPlaces.removeView(vUsefulPlacesMore);
					imgDownUsefulPlaces.setVisibility(View.VISIBLE);
					imgUpUsefulPlaces.setVisibility(View.INVISIBLE);
				}else {
					LayoutInflater inflater =(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vUsefulPlacesMore = inflater.inflate(R.layout.savour_usefulplaces_more, null);
					llUsefulPlaces.addView(vUsefulPlacesMore);
					imgDownUsefulPlaces.setVisibility(View.INVISIBLE);
					imgUpUsefulPlaces.setVisibility(View.VISIBLE);
					//make useful places page link listener
					findViewById(R.id.link_usefulplaces_cfg).setOnClickListener(this);
					findViewById(R.id.link_usefulplaces_iss).setOnClickListener(this);
					findViewById(R.id.link_usefulplaces_ssc).setOnClickListener(this);
					findViewById(R.id.link_usefulplaces_uhc).setOnClickListener(this);
					findViewById(R.id.link_usefulplaces_visitorscentre).setOnClickListener(this);
					findViewById(R.id.link_usefulplaces_yih).setOnClickListener(this);
				}
				break;
			}
			// Same toggle for the campus section, keyed on v_campus_more, with the panel held in
			// vCampusMore.
			case R.id.link_campus: {
				ImageView imgDownCampus = (ImageView)findViewById(R.id.img_down_campus);
				ImageView imgUpCampus = (ImageView)findViewById(R.id.img_up_campus);
				LinearLayout llCampus = (LinearLayout)findViewById(R.id.ll_campus);
				if(findViewById(R.id.v_campus_more) != null) {
					llCampus.removeView(vCampusMore);
					imgDownCampus.setVisibility(View.VISIBLE);
					imgUpCampus.setVisibility(View.INVISIBLE);
				}else {
					LayoutInflater inflater =(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vCampusMore = inflater.inflate(R.layout.savour_campus_more, null);
					llCampus.addView(vCampusMore);
					imgDownCampus.setVisibility(View.INVISIBLE);
					imgUpCampus.setVisibility(View.VISIBLE);
					//make campus page link listener
					findViewById(R.id.link_campus_halls).setOnClickListener(this);
					findViewById(R.id.link_campus_stdresidences).setOnClickListener(this);
					findViewById(R.id.link_campus_residentialcolleges).setOnClickListener(this);
				}
				break;
			}
			// Campus links open SavourCampus. The "anchor" extra is a section-title view id: halls
			// pass sectSubTitle1, student residences sectSubTitle2 and residential colleges
			// sectSubTitle3.
			case R.id.link_campus_halls: {
				Intent i = new Intent(this, SavourCampus.class);
				i.putExtra("anchor", R.id.sectSubTitle1);
				startActivity(i);
				// Called straight after startActivity, so that next_page_in and next_page_out
				// replace the default transition for this launch.
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_campus_stdresidences: {
				Intent i = new Intent(this, SavourCampus.class);
				i.putExtra("anchor", R.id.sectSubTitle2);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_campus_residentialcolleges: {
				Intent i = new Intent(this, SavourCampus.class);
				i.putExtra("anchor", R.id.sectSubTitle3);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			// Learning links follow the same pattern with SavourLearningResource: compcommons is
			// sectSubTitle1, multimediahub 2, infocommons 3, yihcommit 4, thinklab 5 and nuslibs
			// 6.
			case R.id.link_learning_resrc_compcommons: {
				Intent i = new Intent(this, SavourLearningResource.class);
				i.putExtra("anchor", R.id.sectSubTitle1);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_learning_resrc_multimediahub: {
				Intent i = new Intent(this, SavourLearningResource.class);
				i.putExtra("anchor", R.id.sectSubTitle2);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_learning_resrc_infocommons: {
				Intent i = new Intent(this, SavourLearningResource.class);
				i.putExtra("anchor", R.id.sectSubTitle3);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_learning_resrc_yihcommit: {
				Intent i = new Intent(this, SavourLearningResource.class);
				i.putExtra("anchor", R.id.sectSubTitle4);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_learning_resrc_thinklab: {
				Intent i = new Intent(this, SavourLearningResource.class);
				i.putExtra("anchor", R.id.sectSubTitle5);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_learning_resrc_nuslibs: {
				Intent i = new Intent(this, SavourLearningResource.class);
				i.putExtra("anchor", R.id.sectSubTitle6);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			// Makan numbering follows this case order, not the alphabetical order used when the
			// listeners were set: ucc is sectSubTitle1, eng 2, sde 3, fass 4, ventus 5, biz 6,
			// shaw 7, pgpr 8, med 9, fos 10, uhall 11, yih 12, kv 13, utown 14 and bkttimah 15.
			case R.id.link_makan_ucc: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle1);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_eng: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle2);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_sde: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle3);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_fass: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle4);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_ventus: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle5);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_biz: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle6);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_shaw: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle7);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_pgpr: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle8);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_med: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle9);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_fos: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle10);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_uhall: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle11);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_yih: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle12);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_kv: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle13);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_utown: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle14);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_makan_bkttimah: {
				Intent i = new Intent(this, SavourMakan.class);
				i.putExtra("anchor", R.id.sectSubTitle15);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			// Useful-place links open SavourUsefulPlaces: cfg is sectSubTitle1, iss 2, ssc 3, uhc
			// 4, visitorscentre 5 and yih 6. The yih id here is a different view from
			// link_makan_yih and link_learning_resrc_yihcommit.
			case R.id.link_usefulplaces_cfg: {
				Intent i = new Intent(this, SavourUsefulPlaces.class);
				i.putExtra("anchor", R.id.sectSubTitle1);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_usefulplaces_iss: {
				Intent i = new Intent(this, SavourUsefulPlaces.class);
				i.putExtra("anchor", R.id.sectSubTitle2);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_usefulplaces_ssc: {
				Intent i = new Intent(this, SavourUsefulPlaces.class);
				i.putExtra("anchor", R.id.sectSubTitle3);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_usefulplaces_uhc: {
				Intent i = new Intent(this, SavourUsefulPlaces.class);
				i.putExtra("anchor", R.id.sectSubTitle4);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_usefulplaces_visitorscentre: {
				Intent i = new Intent(this, SavourUsefulPlaces.class);
				i.putExtra("anchor", R.id.sectSubTitle5);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
			case R.id.link_usefulplaces_yih: {
				Intent i = new Intent(this, SavourUsefulPlaces.class);
				i.putExtra("anchor", R.id.sectSubTitle6);
				startActivity(i);
				overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
				break;
			}
		}
	}
}
