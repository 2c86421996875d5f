/*
 * Shows the student clubs detail screen. initializeLayout installs uphold_studentclubs under the
 * custom title. onCreate then underlines the page title in orange, fills four text views from HTML
 * string resources and loads thirteen drawables into image views. Uphold opens it with an "anchor"
 * extra set to one of sectSubTitle1 to sectSubTitle8.
 */
package nus.cc.mobile.aroundnus.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;

public class UpholdStudentClubs extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpannableString content = new SpannableString(getString(R.string.beyondtxtbks_maintitle1));
		// The same whole-length orange underline as the Uphold title: the span runs from 0 to
		// content.length().
		content.setSpan(new ColoredUnderlineSpan(getResources().getColor(R.color.orange)), 0, content.length(), 0);
		TextView textView = (TextView)findViewById(R.id.pageTitle1);
		textView.setText(content);
		TextView tv1 = (TextView)findViewById(R.id.textView4);
		// Only textView4, textView7, textView10 and textView13 get HTML-rendered text here; the
		// other text views keep whatever the layout gives them.
		tv1.setText(Html.fromHtml(getString(R.string.nussu_text)));
		TextView tv2= (TextView)findViewById(R.id.textView7);
		tv2.setText(Html.fromHtml(getString(R.string.stdsocieties_text)));
		TextView tv3 = (TextView)findViewById(R.id.textView10);
		tv3.setText(Html.fromHtml(getString(R.string.stdinterest_text)));
		TextView tv4 = (TextView)findViewById(R.id.textView13);
		tv4.setText(Html.fromHtml(getString(R.string.community_text)));
		
		// Each call pairs one drawable resource with one image view from the layout installed in
		// initializeLayout, so every id used must exist in uphold_studentclubs.
		loadBitmap(R.drawable.nussu_box, (ImageView)findViewById(R.id.imageView1));
		loadBitmap(R.drawable.stdsocieties_box2_green, (ImageView)findViewById(R.id.imageView2));
		loadBitmap(R.drawable.stdinterest_box3_green, (ImageView)findViewById(R.id.imageView3));
		loadBitmap(R.drawable.community_box4_green, (ImageView)findViewById(R.id.imageView4));
		loadBitmap(R.drawable.students_planting, (ImageView)findViewById(R.id.imageView5));
		loadBitmap(R.drawable.orchestra_liondance, (ImageView)findViewById(R.id.imageView6));
		loadBitmap(R.drawable.cultureclubs_box5_beige, (ImageView)findViewById(R.id.imageView7));
		loadBitmap(R.drawable.dance, (ImageView)findViewById(R.id.imageView8));
		loadBitmap(R.drawable.sports, (ImageView)findViewById(R.id.imageView9));
		loadBitmap(R.drawable.sportsclub_box5_green, (ImageView)findViewById(R.id.imageView10));
		loadBitmap(R.drawable.varsity_sports_box6_green, (ImageView)findViewById(R.id.imageView13));
		loadBitmap(R.drawable.kayak_ball, (ImageView)findViewById(R.id.imageView14));
		loadBitmap(R.drawable.icon_box, (ImageView)findViewById(R.id.imageView11));
		
	}
	
	@Override
	protected void initializeLayout() {
		// The feature request must precede setContentView, and the title text is set only after
		// setFeatureInt has put mytitle in place.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.uphold_studentclubs);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);
        
        TextView tvMyTitle = (TextView)findViewById(R.id.myTitle);
        tvMyTitle.setText(getResources().getString(R.string.beyondtxtbks_pgtitle));
        
        super.initializeLayout();
	}
	
}
