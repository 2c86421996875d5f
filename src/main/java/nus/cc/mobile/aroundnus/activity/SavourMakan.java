/*
 * Builds a scrolling info page of campus eating places: initializeLayout installs the savour_makan
 * content view under a custom title bar labelled with campuslife_pgtitle, and onCreate then fills
 * it. onCreate underlines the first heading in orange, renders twenty HTML string resources into
 * their text views with Html.fromHtml, and hands eleven drawables to the inherited loadBitmap, one
 * per image view. Every view lookup in onCreate assumes the savour_makan layout is already the
 * content view when super.onCreate returns.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class SavourMakan extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come first, because the findViewById calls below only find views once the
		// savour_makan layout is the content view.
		super.onCreate(savedInstanceState);

		// Underline Title 1
		SpannableString ss = new SpannableString(
				getString(R.string.campuslife_maintitle1));
		// The span runs from 0 to ss.length(), so the whole heading is underlined, in the color
		// the orange color resource resolves to.
		ss.setSpan(
				new ColoredUnderlineSpan(getResources().getColor(R.color.orange)),
				0, ss.length(), 0);
		TextView tv1 = (TextView) findViewById(R.id.pageTitle1);
		// Passing the SpannableString rather than a plain string keeps the underline span on the
		// displayed text.
		tv1.setText(ss);

		((TextView) findViewById(R.id.textView3)).setText(Html
				.fromHtml(getString(R.string.campuslife_ucc_text)));
		((TextView) findViewById(R.id.textView4)).setText(Html
				.fromHtml(getString(R.string.campuslife_eng_text)));
		((TextView) findViewById(R.id.textView5)).setText(Html
				.fromHtml(getString(R.string.campuslife_sde_text)));
		((TextView) findViewById(R.id.textView6)).setText(Html
				.fromHtml(getString(R.string.campuslife_arts_text)));
		((TextView) findViewById(R.id.textView11)).setText(Html
				.fromHtml(getString(R.string.campuslife_ventus_text)));
		((TextView) findViewById(R.id.textView13)).setText(Html
				.fromHtml(getString(R.string.campuslife_biz_text)));
		((TextView) findViewById(R.id.textView15)).setText(Html
				.fromHtml(getString(R.string.campuslife_shaw_text)));
		((TextView) findViewById(R.id.textView17)).setText(Html
				.fromHtml(getString(R.string.campuslife_pgpr_text)));
		((TextView) findViewById(R.id.textView19)).setText(Html
				.fromHtml(getString(R.string.campuslife_medicine_text)));
		((TextView) findViewById(R.id.textView21)).setText(Html
				.fromHtml(getString(R.string.campuslife_fos_text)));
		((TextView) findViewById(R.id.textView22)).setText(Html
				.fromHtml(getString(R.string.campuslife_fos_text2)));
		((TextView) findViewById(R.id.textView24)).setText(Html
				.fromHtml(getString(R.string.campuslife_uhall_text)));
		((TextView) findViewById(R.id.textView26)).setText(Html
				.fromHtml(getString(R.string.campuslife_yih_text)));
		((TextView) findViewById(R.id.textView28)).setText(Html
				.fromHtml(getString(R.string.campuslife_kv_text)));
		((TextView) findViewById(R.id.textView30)).setText(Html
				.fromHtml(getString(R.string.campuslife_utown_text)));
		((TextView) findViewById(R.id.textView31)).setText(Html
				.fromHtml(getString(R.string.campuslife_utown_text2)));
		((TextView) findViewById(R.id.textView32)).setText(Html
				.fromHtml(getString(R.string.campuslife_utown_text3)));
		((TextView) findViewById(R.id.textView33)).setText(Html
				.fromHtml(getString(R.string.campuslife_utown_text4)));
		((TextView) findViewById(R.id.textView35)).setText(Html
				.fromHtml(getString(R.string.campuslife_bkttimah_text)));
		((TextView) findViewById(R.id.textView36)).setText(Html
				.fromHtml(getString(R.string.campuslife_bkttimah_text2)));

		// setting the images
		loadBitmap(R.drawable.nus_coop, ((ImageView) findViewById(R.id.imageView1)));
		// Like the call above, each drawable goes to the image view with the matching position,
		// imageView1 through imageView11; reordering either side pairs an image with the wrong
		// slot.
		loadBitmap(R.drawable.rice_fried_chicken, ((ImageView) findViewById(R.id.imageView2)));
		loadBitmap(R.drawable.box_foodie_app, ((ImageView) findViewById(R.id.imageView3)));
		loadBitmap(R.drawable.salad_meat, ((ImageView) findViewById(R.id.imageView4)));
		loadBitmap(R.drawable.starbucks, ((ImageView) findViewById(R.id.imageView5)));
		loadBitmap(R.drawable.platypus, ((ImageView) findViewById(R.id.imageView6)));
		loadBitmap(R.drawable.box_blue, ((ImageView) findViewById(R.id.imageView7)));
		loadBitmap(R.drawable.cafe_royal_bistro, ((ImageView) findViewById(R.id.imageView8)));
		loadBitmap(R.drawable.butter_my_buns, ((ImageView) findViewById(R.id.imageView9)));
		loadBitmap(R.drawable.reedz_cafe, ((ImageView) findViewById(R.id.imageView10)));
		loadBitmap(R.drawable.retail_caps, ((ImageView) findViewById(R.id.imageView11)));	
	}

	@Override
	protected void initializeLayout() {
		// Window features must be requested before setContentView, otherwise Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.savour_makan);
		// The custom title bar can only be swapped to the mytitle layout after the content view is
		// set.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);

		// myTitle lives in the mytitle layout, so this lookup depends on the setFeatureInt call
		// above.
		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.campuslife_pgtitle));

		// The superclass step runs last, after both the content view and the title bar exist.
		super.initializeLayout();
	}
}
