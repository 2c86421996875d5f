/*
 * Drives the directory screens in Robolectric: list clicks go through click, which reads the
 * Intent the screen started, and assertRow builds a fresh row from the current adapter and checks
 * it. Search, location splitting, telephone lookup, plist typing and name-to-coordinates lookup
 * are also called directly. The expected counts, names and numbers come from the bundled
 * LocationHierarchy.plist asset, so editing that asset changes these tests.
 */
package nus.cc.mobile.aroundnus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import nus.cc.mobile.aroundnus.activity.BuildingList;
import nus.cc.mobile.aroundnus.activity.BuildingListAdapter;
import nus.cc.mobile.aroundnus.activity.DirectoryList;
import nus.cc.mobile.aroundnus.activity.DirectoryListAdapter;
import nus.cc.mobile.aroundnus.activity.Maps;
import nus.cc.mobile.aroundnus.activity.SubcategoryList;
import nus.cc.mobile.aroundnus.domain.Building;
import nus.cc.mobile.aroundnus.domain.LocationPoint;
import nus.cc.mobile.aroundnus.util.MapUtil;
import nus.cc.mobile.aroundnus.util.SearchUtil;
import nus.cc.mobile.aroundnus.util.XMLPropertyListConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The building directory: categories, locations, search, the map and dialling. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

	/**
	 * The root list has 5 entries. A bracketed part becomes the subtitle and leaves a trailing
	 * space on the title, the same split that the search test shows for "Hall (East)" → "Hall "
	 * and "East".
	 */
	@Test
	public void directoryListsTheRootEntriesWithTheirSubtitles() {
		ListActivity directory = Robolectric.buildActivity(DirectoryList.class).setup().get();
		assertEquals(5, directory.getListAdapter().getCount());
		assertRow(directory, 0, "Faculties ", "Schools", null);
		assertRow(directory, 1, "Libraries", null, null);
	}

	/**
	 * Entry 0 has subcategories and opens SubcategoryList, while entry 1 opens BuildingList
	 * directly. Both screens receive the root index as "position".
	 */
	@Test
	public void rootEntriesOpenTheirSubcategoriesOrTheirLocations() {
		ListActivity directory = Robolectric.buildActivity(DirectoryList.class).setup().get();
		Intent next = click(directory, 0);
		assertEquals(SubcategoryList.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("position", -1));
		next = click(directory, 1);
		assertEquals(BuildingList.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("position", -1));

		// click is called again because getNextStartedActivity consumes each Intent, and the one
		// read above has already been taken.
		ListActivity subcategories = Robolectric.buildActivity(SubcategoryList.class, click(directory, 0)).setup().get();
		assertEquals(7, subcategories.getListAdapter().getCount());
		assertRow(subcategories, 6, "Medicine ", "Outram", null);
		next = click(subcategories, 6);
		assertEquals(BuildingList.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("position", -1));
		// A subcategory opens BuildingList with the root index in "position" and its own index in
		// "position2": 0 and 6 here.
		assertEquals(6, next.getIntExtra("position2", -1));
		ListActivity buildings = Robolectric.buildActivity(BuildingList.class, next).setup().get();
		assertEquals(2, buildings.getListAdapter().getCount());
		assertRow(buildings, 0, "Medical School ", "Outram", "6516 8888");
	}

	/**
	 * Libraries has 3 locations. Row 0 has a telephone and no bracket, and row 1 is split into
	 * title and subtitle and has no number.
	 */
	@Test
	public void buildingListShowsDictAndStringEntries() {
		ListActivity buildings = openLibraries();
		assertEquals(3, buildings.getListAdapter().getCount());
		assertRow(buildings, 0, "Central Library", null, "6516 2028");
		assertRow(buildings, 1, "Law Library ", "Bukit Timah", null);
	}

	/**
	 * The same search box is checked on all three screens. Matches always come back as building
	 * rows, since row 0 shows a telephone.
	 */
	@Test
	public void searchInEachScreenListsMatchesAndClearBringsTheListBack() {
		Intent toSubcategories = new Intent().putExtra("position", 0);
		ListActivity[] screens = {Robolectric.buildActivity(DirectoryList.class).setup().get(),
				Robolectric.buildActivity(SubcategoryList.class, toSubcategories).setup().get(), openLibraries()};
		for (ListActivity screen : screens) {
			ListAdapter before = screen.getListAdapter();
			EditText search = (EditText) screen.findViewById(R.id.edSearch);
			// Matching ignores case: "LIBRARY" finds the 3 libraries.
			search.setText("LIBRARY");
			assertEquals(3, screen.getListAdapter().getCount());
			assertRow(screen, 0, "Central Library", null, "6516 2028");
			// Blank text leaves the previous matches in place, so the count stays 3 and row 0
			// still opens Central Library.
			search.setText("   ");
			assertEquals(3, screen.getListAdapter().getCount());
			assertEquals("Central Library", click(screen, 0).getStringExtra("locationName"));

			// "utown" finds University Town, which does not appear in its title.
			search.setText("utown");
			assertEquals(1, screen.getListAdapter().getCount());
			assertRow(screen, 0, "University Town ", "Residences", null);
			Intent map = click(screen, 0);
			assertEquals(Maps.class.getName(), map.getComponent().getClassName());
			// The map Intent rejoins the split name: "University Town " + "Residences" becomes
			// "University Town (Residences)".
			assertEquals("University Town (Residences)", map.getStringExtra("locationName"));

			screen.findViewById(R.id.btnClear).performClick();
			assertEquals("", search.getText().toString());
			// Only the adapter's class and count are compared, so clearing on the root screen must
			// bring back a DirectoryListAdapter with its 5 rows.
			assertSame(before.getClass(), screen.getListAdapter().getClass());
			assertEquals(before.getCount(), screen.getListAdapter().getCount());
		}
	}

	/**
	 * Row 1 of Libraries opens Maps on the Bukit Timah map. Child 0 of the TileView is the map,
	 * with 1615 × 2 = 3230, and child 1 is the bubble TextView showing the joined name.
	 */
	@Test
	public void tappingALocationShowsItsBubbleOnItsCampusMap() {
		Intent map = click(openLibraries(), 1);
		assertEquals("Law Library (Bukit Timah)", map.getStringExtra("locationName"));
		Maps maps = Robolectric.buildActivity(Maps.class, map).setup().get();
		// the Bukit Timah map, 1615 pixels wide, at the bubble's scale of 2
		assertEquals(3230, maps.getTileView().getChildAt(0).getWidth());
		assertEquals("Law Library (Bukit Timah)", ((TextView) maps.getTileView().getChildAt(1)).getText().toString());
	}

	/**
	 * The first tap without CALL_PHONE only requests it with code 2000. Answering the request
	 * shows a toast for a denial or a grant. Dialling happens only on a later tap once the
	 * application holds the permission.
	 */
	@Test
	public void tappingATelephoneAsksForThePermissionThenDials() {
		ListActivity buildings = openLibraries();
		View row = buildings.getListAdapter().getView(0, null, buildings.getListView());
		row.findViewById(R.id.txtTelephone).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(buildings).getLastRequestedPermission();
		assertEquals(2000, request.requestCode);
		assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
		assertTrue(!Intent.ACTION_CALL.equals(shadowOf(buildings).getNextStartedActivity().getAction()));
		buildings.onRequestPermissionsResult(2000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("Phone Call Permission Denied!", ShadowToast.getTextOfLatestToast());
		buildings.onRequestPermissionsResult(2000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals("Phone Call Permission Granted!", ShadowToast.getTextOfLatestToast());

		// The same row is tapped again: its listener checks the permission at click time, so no
		// rebinding is needed.
		shadowOf(buildings.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		row.findViewById(R.id.txtTelephone).performClick();
		Intent call = shadowOf(buildings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:6516 2028", call.getDataString());
	}

	/**
	 * Searching "hall" ignores case, splits "Hall (East)" into title and subtitle, and looks up
	 * the telephone under the full unsplit name. "LODGE" finds a location only through its alias,
	 * and the bracket in the middle of "Odd (part) name" is not split off. No match gives an empty
	 * array, while blank text gives null.
	 */
	@Test
	public void searchSplitsBracketsFindsAliasesAndIgnoresBlankText() {
		ArrayList<Object> locations = new ArrayList<Object>();
		locations.add(location("Hall (East)", null));
		locations.add(location("Odd (part) name", "Lodge"));
		HashMap<String, String> telephones = new HashMap<String, String>();
		telephones.put("Hall (East)", "6000 0001");

		Building[] found = SearchUtil.searchTextForBuilding("hall", locations, telephones);
		assertEquals(1, found.length);
		assertEquals("Hall ", found[0].title);
		assertEquals("East", found[0].subTitle);
		assertEquals("6000 0001", found[0].telephone);
		found = SearchUtil.searchTextForBuilding("LODGE", locations, telephones);
		assertEquals("Odd (part) name", found[0].title);
		assertNull(found[0].subTitle);
		assertEquals(0, SearchUtil.searchTextForBuilding("Nowhere", locations, telephones).length);
		assertNull(SearchUtil.searchTextForBuilding("  ", locations, telephones));
	}

	/**
	 * Telephone numbers are keyed by full location name. They are collected both from locations
	 * under subcategories (Engineering Block E1) and from locations listed directly under a root
	 * entry (Central Library). "Kent Vale" must get no key.
	 */
	@Test
	public void telephonesComeFromSubcategoriesAndDirectLocations() throws Exception {
		XMLPropertyListConfiguration config = new XMLPropertyListConfiguration();
		config.parse(RuntimeEnvironment.getApplication().getAssets().open("LocationHierarchy.plist"));
		HashMap<String, String> telephones = SearchUtil.getAllTelephoneNums(config);
		assertEquals("6516 2101", telephones.get("Engineering Block E1"));
		assertEquals("6516 2028", telephones.get("Central Library"));
		assertTrue(telephones.containsKey("Design and Environment (SDE)"));
		assertTrue(!telephones.containsKey("Kent Vale"));
	}

	/**
	 * Plist values keep their types: string text is trimmed (" x " → "x"), real becomes Double,
	 * integer becomes Integer, and the empty true/false tags become Boolean.
	 */
	@Test
	public void plistValuesKeepTheirTypes() throws Exception {
		String plist = "<plist><dict><key>a</key><array><string> x </string><real>1.5</real>"
				+ "<integer>7</integer><true/><false/></array></dict></plist>";
		XMLPropertyListConfiguration config = new XMLPropertyListConfiguration();
		config.parse(new ByteArrayInputStream(plist.getBytes("UTF-8")));
		ArrayList<?> values = (ArrayList<?>) ((HashMap<?, ?>) config.getConfigurationObject("root")).get("a");
		assertEquals("x", values.get(0));
		assertEquals(1.5, values.get(1));
		assertEquals(7, values.get(2));
		assertEquals(Boolean.TRUE, values.get(3));
		assertEquals(Boolean.FALSE, values.get(4));
	}

	/**
	 * Name lookup ignores surrounding spaces and case, and returns null for an unknown name.
	 */
	@Test
	public void locationNamesFindTheirBuildingOrNothing() {
		Activity activity = Robolectric.buildActivity(DirectoryList.class).setup().get();
		LocationPoint point = MapUtil.getCoordinatesByLocationName(activity, " central LIBRARY ");
		assertEquals(1.2966, point.getLatitude(), 0);
		assertEquals(103.7724, point.getLongitude(), 0);
		assertNull(MapUtil.getCoordinatesByLocationName(activity, "Nowhere Hall"));
	}

	/**
	 * Builds a location shaped like a plist dict, with "Title" and "Alias" keys. A null alias is
	 * stored as a null value.
	 */
	private static HashMap<String, Object> location(String title, String alias) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("Title", title);
		map.put("Alias", alias);
		return map;
	}

	/**
	 * Opens root entry 1 (Libraries) with no "position2".
	 */
	private static ListActivity openLibraries() {
		return Robolectric.buildActivity(BuildingList.class, new Intent().putExtra("position", 1)).setup().get();
	}

	/**
	 * Returns the Intent this click started, or null when nothing was started. Reading it removes
	 * it, so each call sees only its own click.
	 */
	private static Intent click(ListActivity screen, int position) {
		shadowOf(screen.getListView()).performItemClick(position);
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * A null subtitle must be GONE. Directory rows have no telephone view at all, and in building
	 * rows a null number must be GONE. For any other adapter the telephone view is not checked.
	 */
	private static void assertRow(ListActivity screen, int position, String title, String subTitle, String telephone) {
		ListAdapter adapter = screen.getListAdapter();
		View row = adapter.getView(position, null, screen.getListView());
		assertEquals(title, ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
		TextView sub = (TextView) row.findViewById(R.id.txtSubTitle);
		assertEquals(subTitle == null ? View.GONE : View.VISIBLE, sub.getVisibility());
		if (subTitle != null) {
			assertEquals(subTitle, sub.getText().toString());
		}
		TextView tel = (TextView) row.findViewById(R.id.txtTelephone);
		if (adapter instanceof DirectoryListAdapter) {
			assertNull(tel);
		} else if (adapter instanceof BuildingListAdapter) {
			assertEquals(telephone == null ? View.GONE : View.VISIBLE, tel.getVisibility());
			if (telephone != null) {
				assertEquals(telephone, tel.getText().toString());
			}
		}
	}
}
