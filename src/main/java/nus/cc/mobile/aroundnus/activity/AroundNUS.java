/*
 * Home screen with five image tiles and a back button, all handled by one onClick switch. Each
 * section tile opens its screen with the forward slide transition, and all but the directory tile
 * add an "anchor" extra. Back finishes the activity and ends the whole process.
 * addAnimationListener is a helper that starts a given intent on a given context once an animation
 * finishes.
 */
package nus.cc.mobile.aroundnus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;

import nus.cc.mobile.aroundnus.R;

public class AroundNUS extends Activity implements View.OnClickListener {
	ImageView imgWelcome;
	ImageView imgBeyondTxtBooks;
	ImageView imgCampusLife;
	ImageView imgMaps;
	ImageView imgDirectory;
	ImageView imageViewBack;

	protected static final int DIALOG_EXIT = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requesting the custom title feature
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// Android requires requestWindowFeature before setContentView and setFeatureInt after it,
		// so these three calls must stay in this order.
		setContentView(R.layout.main);

		// title layout
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);

		// Initialization of graphics objects

		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);

		imgWelcome = (ImageView) findViewById(R.id.imgWelcome);

		imgBeyondTxtBooks = (ImageView) findViewById(R.id.imgBeyondTxtBooks);

		imgCampusLife = (ImageView) findViewById(R.id.imgCampusLife);

		imgMaps = (ImageView) findViewById(R.id.imgMaps);

		imgDirectory = (ImageView) findViewById(R.id.imgDirectory);

		// intent to the following page
		imageViewBack.setOnClickListener(this);
		imgWelcome.setOnClickListener(this);
		imgBeyondTxtBooks.setOnClickListener(this);
		imgCampusLife.setOnClickListener(this);
		imgMaps.setOnClickListener(this);
		imgDirectory.setOnClickListener(this);

	}

	public void addAnimationListener(Animation anim, final Context context,
			final Intent intent) {
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				context.startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {

		case R.id.imgWelcome:
			i = new Intent(this, Navigate.class);
			// The "anchor" extra carries a layout view id, not a list position. A screen built on
			// BaseActivity looks it up with findViewById and scrolls to that view shortly after it
			// starts.
			i.putExtra("anchor", R.id.rl_ourcampuses);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.imgBeyondTxtBooks:
			i = new Intent(this, Uphold.class);
			i.putExtra("anchor", R.id.rl_stdclubs);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.imgCampusLife:
			i = new Intent(this, Savour.class);
			i.putExtra("anchor", R.id.rl_makan);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.imgMaps:
			i = new Intent(this, MapsLandingPage.class);
			i.putExtra("anchor", R.id.link_kent_ridge);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);

			break;

		case R.id.imgDirectory:
			// DirectoryList reads no extras, so this tile passes no anchor.
			i = new Intent(this, DirectoryList.class);
			startActivity(i);
			overridePendingTransition(R.anim.next_page_in, R.anim.next_page_out);
			break;
		case R.id.imageViewHome:
			i = new Intent(this, AroundNUS.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing AroundNUS in the
			// task. This instance then finishes itself before the home transition is applied.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.home_in, R.anim.home_out);
			break;

		case R.id.imageViewBack:
			// This calls the override below, so the back tile ends the process rather than only
			// leaving the screen.
			onBackPressed();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);

			break;

		}

	}

	@Override
	public void onBackPressed() {
		finish();
		// After finish(), System.exit(0) terminates the whole process, so leaving the home screen
		// does not keep the app alive in the background.
		System.exit(0);
	}

}
