/*
 * Drives the app's screens under Robolectric and checks where each tap leads. Home tiles and the
 * expandable section menus must start the expected activity with an int "anchor" extra. Each
 * intent read from the shadow's started-activity queue is rebuilt into the target activity, so one
 * check covers both the sender and the receiving page. The receiving page must hold the anchor
 * view directly inside its scroll content and scroll to it. Other tests cover the splash's touch
 * shortcut, the page title buttons, HTML-styled text and sampled images.
 */
package nus.cc.mobile.aroundnus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import nus.cc.mobile.aroundnus.activity.AroundNUS;
import nus.cc.mobile.aroundnus.activity.DirectoryList;
import nus.cc.mobile.aroundnus.activity.MapsLandingPage;
import nus.cc.mobile.aroundnus.activity.Navigate;
import nus.cc.mobile.aroundnus.activity.NavigateAttractions;
import nus.cc.mobile.aroundnus.activity.NavigateSaveTheDate;
import nus.cc.mobile.aroundnus.activity.NavigateStartingOut;
import nus.cc.mobile.aroundnus.activity.NavigateWelcomeToNUS;
import nus.cc.mobile.aroundnus.activity.Savour;
import nus.cc.mobile.aroundnus.activity.SavourCampus;
import nus.cc.mobile.aroundnus.activity.SavourLearningResource;
import nus.cc.mobile.aroundnus.activity.SavourMakan;
import nus.cc.mobile.aroundnus.activity.SavourUsefulPlaces;
import nus.cc.mobile.aroundnus.activity.SplashScreen;
import nus.cc.mobile.aroundnus.activity.Uphold;
import nus.cc.mobile.aroundnus.activity.UpholdGetEnterprising;
import nus.cc.mobile.aroundnus.activity.UpholdGivingBack;
import nus.cc.mobile.aroundnus.activity.UpholdStudentClubs;
import nus.cc.mobile.aroundnus.util.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Splash, home, and the Navigate, Uphold and Savour sections with their pages. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	/**
	 * Touching the splash should skip its wait and hand over to the home screen.
	 */
	@Test
	public void touchEndsTheSplashEarly() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Pauses so the next activity has been started by the time the shadow's started-intent
		// queue is read.
		Thread.sleep(400);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AroundNUS.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Each home tile is paired by index with a target screen and the anchor it must pass.
	 */
	@Test
	public void homeTilesOpenTheSectionsAtTheirAnchors() {
		Activity home = Robolectric.buildActivity(AroundNUS.class).setup().get();
		int[] tiles = {R.id.imgWelcome, R.id.imgBeyondTxtBooks, R.id.imgCampusLife, R.id.imgMaps, R.id.imgDirectory};
		Class<?>[] screens = {Navigate.class, Uphold.class, Savour.class, MapsLandingPage.class, DirectoryList.class};
		int[] anchors = {R.id.rl_ourcampuses, R.id.rl_stdclubs, R.id.rl_makan, R.id.link_kent_ridge, 0};
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(anchors[i], next.getIntExtra("anchor", 0));
			// The target is rebuilt from the very intent home sent, so the anchor it sees is the
			// one asserted above.
			Activity screen = Robolectric.buildActivity(Launch.activityClass(next), next).setup().get();
			if (anchors[i] != 0) {
				assertAnchorOnPage(screen, anchors[i]);
			}
		}
	}

	/**
	 * Runs each Navigate menu through checkMenu, then checks the section's underlined title and
	 * its top link.
	 */
	@Test
	public void navigateMenusOpenTheirPages() {
		int title = R.string.title_navigate_caps;
		checkMenu(Navigate.class, R.id.link_ourcampuses, R.id.img_down_ourcampuses, R.id.img_up_ourcampuses,
				R.id.ll_ourcampuses, NavigateWelcomeToNUS.class, title,
				new int[]{R.id.link_welcometonus_kentridge, R.id.link_welcometonus_bukittimah, R.id.link_welcometonus_outram},
				new int[]{R.id.sectSubTitle, R.id.sectSubTitle2, R.id.sectSubTitle3});
		checkMenu(Navigate.class, R.id.link_savethedate, R.id.img_down_savethedate, R.id.img_up_savethedate,
				R.id.ll_savethedate, NavigateSaveTheDate.class, title,
				new int[]{R.id.link_savethedate_sem1, R.id.link_savethedate_sem2},
				new int[]{R.id.sectSubTitle, R.id.sectSubTitle2});
		checkMenu(Navigate.class, R.id.link_startingout, R.id.img_down_startingout, R.id.img_up_startingout,
				R.id.ll_startingout, NavigateStartingOut.class, title,
				new int[]{R.id.link_startingout_acadcal, R.id.link_startingout_orientationwk, R.id.link_startingout_recesswk,
						R.id.link_startingout_readingwk, R.id.link_startingout_publicholidays},
				new int[]{R.id.imageView1, R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3, R.id.sectSubTitle4});
		checkMenu(Navigate.class, R.id.link_attractions, R.id.img_down_attractions, R.id.img_up_attractions,
				R.id.ll_attractions, NavigateAttractions.class, title,
				new int[]{R.id.link_attractions_oncampus, R.id.link_attractions_offcampus},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2});

		Activity navigate = Robolectric.buildActivity(Navigate.class).setup().get();
		// The title is read as Spanned because the test expects styling spans on it, not plain
		// text.
		Spanned pageTitle = (Spanned) ((TextView) navigate.findViewById(R.id.pageTitle1)).getText();
		// Only the first span is examined; it must be the custom underline class, matched by
		// simple name, and it must end at the title's last character.
		Object underline = pageTitle.getSpans(0, pageTitle.length(), Object.class)[0];
		assertEquals("ColoredUnderlineSpan", underline.getClass().getSimpleName());
		assertEquals(pageTitle.length(), pageTitle.getSpanEnd(underline));
		// This link opens the page with no expandable menu step, unlike the menus tested above.
		navigate.findViewById(R.id.link_welcometonus).performClick();
		assertEquals(NavigateWelcomeToNUS.class.getName(),
				shadowOf(navigate).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * All three Uphold menus share the section title string passed to checkMenu.
	 */
	@Test
	public void upholdMenusOpenTheirPages() {
		int title = R.string.beyondtxtbks_pgtitle;
		checkMenu(Uphold.class, R.id.link_stdclubs, R.id.img_down_stdclubs, R.id.img_up_stdclubs, R.id.ll_stdclubs,
				UpholdStudentClubs.class, title,
				new int[]{R.id.link_stdclubs_nussu, R.id.link_stdclubs_stdsocieties, R.id.link_stdclubs_sigs,
						R.id.link_stdclubs_cepn, R.id.link_stdclubs_culture, R.id.link_stdclubs_sportsrecreation,
						R.id.link_stdclubs_stdsportsclubs, R.id.link_stdclubs_varsitysportsteams},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3, R.id.sectSubTitle4,
						R.id.sectSubTitle5, R.id.sectSubTitle6, R.id.sectSubTitle7, R.id.sectSubTitle8});
		checkMenu(Uphold.class, R.id.link_givingback, R.id.img_down_givingback, R.id.img_up_givingback,
				R.id.ll_givingback, UpholdGivingBack.class, title,
				new int[]{R.id.link_givingback_flagday, R.id.link_givingback_daysofservice,
						R.id.link_givingback_volunteernetwork, R.id.link_givingback_greennus,
						R.id.link_givingback_nusgoeslite, R.id.link_givingback_greenwardrobe,
						R.id.link_givingback_plasticbag},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3, R.id.sectSubTitle4,
						R.id.sectSubTitle5, R.id.imageView3, R.id.imageView3});
		checkMenu(Uphold.class, R.id.link_getenterprising, R.id.img_down_getenterprising,
				R.id.img_up_getenterprising, R.id.ll_getenterprising, UpholdGetEnterprising.class, title,
				new int[]{R.id.link_getenterprising_overseascolleges, R.id.link_getenterprising_startuprunway,
						R.id.link_getenterprising_blk71, R.id.link_getenterprising_thehangar,
						R.id.link_getenterprising_events, R.id.link_getenterprising_blk71sanfrancisco},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3, R.id.sectSubTitle4,
						R.id.sectSubTitle5, R.id.imageView4});
	}

	/**
	 * Savour's makan menu is the longest, with 15 rows, each paired by index with sectSubTitle1 to
	 * 15.
	 */
	@Test
	public void savourMenusOpenTheirPages() {
		int title = R.string.campuslife_pgtitle;
		checkMenu(Savour.class, R.id.link_makan, R.id.img_down_makan, R.id.img_up_makan, R.id.ll_makan,
				SavourMakan.class, title,
				new int[]{R.id.link_makan_ucc, R.id.link_makan_eng, R.id.link_makan_sde, R.id.link_makan_fass,
						R.id.link_makan_ventus, R.id.link_makan_biz, R.id.link_makan_shaw, R.id.link_makan_pgpr,
						R.id.link_makan_med, R.id.link_makan_fos, R.id.link_makan_uhall, R.id.link_makan_yih,
						R.id.link_makan_kv, R.id.link_makan_utown, R.id.link_makan_bkttimah},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3, R.id.sectSubTitle4,
						R.id.sectSubTitle5, R.id.sectSubTitle6, R.id.sectSubTitle7, R.id.sectSubTitle8,
						R.id.sectSubTitle9, R.id.sectSubTitle10, R.id.sectSubTitle11, R.id.sectSubTitle12,
						R.id.sectSubTitle13, R.id.sectSubTitle14, R.id.sectSubTitle15});
		checkMenu(Savour.class, R.id.link_campus, R.id.img_down_campus, R.id.img_up_campus, R.id.ll_campus,
				SavourCampus.class, title,
				new int[]{R.id.link_campus_halls, R.id.link_campus_stdresidences, R.id.link_campus_residentialcolleges},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3});
		checkMenu(Savour.class, R.id.link_useful_places, R.id.img_down_useful_places, R.id.img_up_useful_places,
				R.id.ll_useful_places, SavourUsefulPlaces.class, title,
				new int[]{R.id.link_usefulplaces_cfg, R.id.link_usefulplaces_iss, R.id.link_usefulplaces_ssc,
						R.id.link_usefulplaces_uhc, R.id.link_usefulplaces_visitorscentre, R.id.link_usefulplaces_yih},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3, R.id.sectSubTitle4,
						R.id.sectSubTitle5, R.id.sectSubTitle6});
		checkMenu(Savour.class, R.id.link_learning_resrc, R.id.img_down_learning_resrc, R.id.img_up_learning_resrc,
				R.id.ll_learning_resrc, SavourLearningResource.class, title,
				new int[]{R.id.link_learning_resrc_compcommons, R.id.link_learning_resrc_multimediahub,
						R.id.link_learning_resrc_infocommons, R.id.link_learning_resrc_yihcommit,
						R.id.link_learning_resrc_thinklab, R.id.link_learning_resrc_nuslibs},
				new int[]{R.id.sectSubTitle1, R.id.sectSubTitle2, R.id.sectSubTitle3, R.id.sectSubTitle4,
						R.id.sectSubTitle5, R.id.sectSubTitle6});
	}

	/**
	 * Opens a page at an anchor and checks the scroll, then the home and back buttons.
	 */
	@Test
	public void pageScrollsToItsAnchorAndItsTitleButtonsWork() {
		Intent intent = new Intent().putExtra("anchor", R.id.sectSubTitle6);
		Activity page = Robolectric.buildActivity(SavourMakan.class, intent).setup().get();
		ScrollView scroll = (ScrollView) page.findViewById(R.id.scroll);
		// Lets the main looper run delayed work for three seconds so a scroll posted by the page
		// can happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// Moves the view to the scroller's current position, so getScrollY reads where the scroll
		// ended.
		scroll.computeScroll();
		// A top of 0 would match an unscrolled view, so this rules out a pass with no scroll at
		// all.
		assertTrue(page.findViewById(R.id.sectSubTitle6).getTop() > 0);
		assertEquals(page.findViewById(R.id.sectSubTitle6).getTop(), scroll.getScrollY());

		page.findViewById(R.id.imageViewHome).performClick();
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(AroundNUS.class.getName(), home.getComponent().getClassName());
		// With CLEAR_TOP the existing home activity is reused and the screens above it are
		// cleared, rather than a new home being stacked.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		page.findViewById(R.id.imageViewBack).performClick();
		// Back only finishes the page; no new intent is expected.
		assertTrue(page.isFinishing());
	}

	@Test
	public void pagesShowHtmlTextsAndSampledImages() throws Exception {
		// No anchor extra is given, so the page opens unscrolled.
		Activity page = Robolectric.buildActivity(SavourMakan.class).setup().get();
		Spanned text = (Spanned) ((TextView) page.findViewById(R.id.textView4)).getText();
		// Exactly one bold or italic span and no literal tag show that the text string was parsed
		// as HTML, not shown raw.
		assertEquals(1, text.getSpans(0, text.length(), StyleSpan.class).length);
		assertTrue(!text.toString().contains("<b>"));
		// Lets pending work finish before the image views are read.
		Launch.settle();
		int[] images = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
				R.id.imageView6, R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10, R.id.imageView11};
		// Each listed view must hold a decoded bitmap, not an empty drawable.
		for (int id : images) {
			assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap());
		}
		// the placeholder photos are 240 x 150: halved only while both sides stay at the asked size
		Bitmap half = ImageUtil.decodeSampledBitmapFromResource(page.getResources(), R.drawable.nus_coop, 100, 60);
		// For 100 x 60, one halving gives 120 x 75, both still at least the asked size; a second
		// would give 60 wide, below 100, so the width stays 120.
		assertEquals(120, half.getWidth());
		Bitmap whole = ImageUtil.decodeSampledBitmapFromResource(page.getResources(), R.drawable.nus_coop, 320, 320);
		// For 320 x 320 even the first halving is refused because 240 is already under 320, so the
		// full 240 comes back.
		assertEquals(240, whole.getWidth());
	}

	/**
	 * Opens the section, expands the menu, taps each row and checks the page and anchor it asks
	 * for, opens that page there, then collapses the menu.
	 */
	private void checkMenu(Class<? extends Activity> section, int link, int down, int up, int rows,
			Class<? extends Activity> page, int title, int[] links, int[] anchors) {
		// A fresh section activity is built for each menu, so the menus checked in one test do not
		// share state.
		Activity menu = Robolectric.buildActivity(section).setup().get();
		menu.findViewById(link).performClick();
		// Expanding swaps the arrows, with the down arrow hidden and the up arrow shown.
		assertEquals(View.INVISIBLE, menu.findViewById(down).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(up).getVisibility());
		// The rows are the children of the first child of the container, one per link, so the link
		// and anchor arrays must match this count.
		assertEquals(links.length, ((LinearLayout) ((LinearLayout) menu.findViewById(rows)).getChildAt(0)).getChildCount());
		for (int i = 0; i < links.length; i++) {
			// The menu stays expanded while every row is tapped in turn.
			menu.findViewById(links[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(page.getName(), next.getComponent().getClassName());
			assertEquals(anchors[i], next.getIntExtra("anchor", 0));
			Activity opened = Robolectric.buildActivity(page, next).setup().get();
			assertAnchorOnPage(opened, anchors[i]);
			// Each page must show its section's title string in myTitle.
			assertEquals(opened.getString(title), ((TextView) opened.findViewById(R.id.myTitle)).getText().toString());
		}
		// A second tap on the same link collapses the menu.
		menu.findViewById(link).performClick();
		assertEquals(View.VISIBLE, menu.findViewById(down).getVisibility());
		assertEquals(View.INVISIBLE, menu.findViewById(up).getVisibility());
		// Collapsing removes the row views from the container rather than just hiding them.
		assertEquals(0, ((LinearLayout) menu.findViewById(rows)).getChildCount());
	}

	/** The anchor must be a direct child of the scroll view's content, where CommonUtil measures it. */
	private static void assertAnchorOnPage(Activity page, int anchor) {
		ScrollView scroll = (ScrollView) page.findViewById(R.id.scroll);
		// assertSame compares identity, so an anchor nested one level deeper fails even if it is
		// on screen.
		assertSame(scroll.getChildAt(0), page.findViewById(anchor).getParent());
	}
}
