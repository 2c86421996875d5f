/*
 * Tests the Maps screen and its landing page in Robolectric with native graphics, so drawables
 * decode to real pixel sizes. A location fix is fed through ShadowLocationManager.simulateLocation
 * and the main looper is idled before anything is read. Positions on the map are checked against
 * MapUtil.getPositionByCoordinates scaled by 2, and the compass is checked with sensor events and
 * the initialBearing helper. Tests that need a fix grant LOCATION to the application before
 * building Maps.
 */
package nus.cc.mobile.aroundnus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qozix.tileview.TileView;

import nus.cc.mobile.aroundnus.activity.AroundNUS;
import nus.cc.mobile.aroundnus.activity.Maps;
import nus.cc.mobile.aroundnus.activity.MapsLandingPage;
import nus.cc.mobile.aroundnus.util.MapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The campus maps: landing page, switching, where am I, the bubble and the compass. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsTest {
	/**
	 * The two permissions "where am I" asks for together, in the order the result arrays below
	 * use.
	 */
	private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION};

	/**
	 * Each link starts Maps with its "selectedLink". For the three campus maps, child 0 is laid
	 * out at half the full width (2950/2 = 1475, 1615/2 = 807 by integer division, 1230/2 = 615),
	 * and its bitmap is decoded far narrower (369, 202, 154). WHEREAMI is not built here.
	 */
	@Test
	public void landingLinksOpenEachCampusMap() {
		Activity landing = Robolectric.buildActivity(MapsLandingPage.class).setup().get();
		int[] links = {R.id.link_kent_ridge, R.id.link_bukit_timah, R.id.link_outram, R.id.link_whereami};
		String[] selected = {"Kent Ridge", "Bukit Timah", "Outram", "WHEREAMI"};
		int[] widths = {2950, 1615, 1230};
		int[] sampleWidths = {369, 202, 154};
		for (int i = 0; i < links.length; i++) {
			landing.findViewById(links[i]).performClick();
			Intent next = shadowOf(landing).getNextStartedActivity();
			assertEquals(Maps.class.getName(), next.getComponent().getClassName());
			assertEquals(selected[i], next.getStringExtra("selectedLink"));
			if (i < 3) {
				Maps maps = Robolectric.buildActivity(Maps.class, next).setup().get();
				ImageView sample = (ImageView) maps.getTileView().getChildAt(0);
				assertEquals(widths[i] / 2, sample.getWidth());
				assertEquals(sampleWidths[i], ((BitmapDrawable) sample.getDrawable()).getBitmap().getWidth());
			}
		}
	}

	/**
	 * With no extras Maps opens Kent Ridge. Each map button installs a new TileView, which is why
	 * assertNotSame holds, and the widths are the half-size sample widths 807, 615 and 1475.
	 */
	@Test
	public void buttonsSwitchTheMapAndTitleButtonsLeave() {
		Maps maps = Robolectric.buildActivity(Maps.class).setup().get();
		TileView kentRidge = maps.getTileView();
		maps.findViewById(R.id.button_map2).performClick();
		assertNotSame(kentRidge, maps.getTileView());
		assertEquals(807, layoutWidth(maps, 0));
		maps.findViewById(R.id.button_map3).performClick();
		assertEquals(615, layoutWidth(maps, 0));
		maps.findViewById(R.id.button_map1).performClick();
		assertEquals(1475, layoutWidth(maps, 0));

		maps.findViewById(R.id.imageViewHome).performClick();
		Intent home = shadowOf(maps).getNextStartedActivity();
		assertEquals(AroundNUS.class.getName(), home.getComponent().getClassName());
		// Home returns to AroundNUS with CLEAR_TOP and finishes Maps, and the back image only
		// finishes it.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(maps.isFinishing());
		Maps other = Robolectric.buildActivity(Maps.class).setup().get();
		other.findViewById(R.id.imageViewBack).performClick();
		assertTrue(other.isFinishing());
	}

	/**
	 * One denied entry in the answer is enough for the "Location Access Denied!" toast.
	 */
	@Test
	public void whereAmIAsksForBothPermissionsAndARefusalIsShown() {
		Maps maps = whereAmI();
		ShadowActivity.PermissionsRequest request = shadowOf(maps).getLastRequestedPermission();
		assertEquals(2000, request.requestCode);
		assertEquals(2, request.requestedPermissions.length);
		maps.onRequestPermissionsResult(2000, LOCATION,
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals("Location Access Denied!", ShadowToast.getTextOfLatestToast());
		// granted in the answer, but not held when the updates are asked for
		maps.onRequestPermissionsResult(2000, LOCATION,
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals("No Location Provider detected!", ShadowToast.getTextOfLatestToast());
		// The waiting dialog must not stay up when no provider could be asked.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * While waiting, exactly one listener is registered on each enabled provider that cost-allowed
	 * criteria return.
	 */
	@Test
	public void whereAmIWaitsForAFixAndMarksItOnItsCampus() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		Maps maps = whereAmI();
		ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertEquals("Waiting for Location ...", shadowOf(wait).getMessage().toString());
		LocationManager manager = (LocationManager) maps.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setCostAllowed(true);
		for (String provider : manager.getProviders(criteria, true)) {
			assertEquals(1, shadowOf(manager).getLocationUpdateListeners(provider).size());
		}

		// A fix on Bukit Timah dismisses the dialog, removes every location listener and switches
		// to that map at scale 2.
		simulateFix(maps, 1.3189, 103.8172);
		assertFalse(wait.isShowing());
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
		// the Bukit Timah map at scale 2, the marker centred on the fix's pixel
		assertEquals(3230, layoutWidth(maps, 0));
		String[] xy = MapUtil.getPositionByCoordinates(MapUtil.MAP_TYPE_BUKIT_TIMAH, 1.3189, 103.8172).split(",");
		View marker = maps.getTileView().getChildAt(1);
		// The marker is centred on the point: left = x·2 − width/2 and top = y·2 − height/2,
		// truncated by the int cast.
		assertEquals((int) (Double.parseDouble(xy[0]) * 2 - 0.5f * marker.getWidth()), marker.getLeft());
		assertEquals((int) (Double.parseDouble(xy[1]) * 2 - 0.5f * marker.getHeight()), marker.getTop());
	}

	/**
	 * Switching maps while waiting does not stop the updates, and the fix still ends them. A
	 * screen that is destroyed while still waiting must also remove its listeners.
	 */
	@Test
	public void locationUpdatesEndWithTheFixOrWithTheScreen() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		Maps maps = whereAmI();
		LocationManager manager = (LocationManager) maps.getSystemService(Context.LOCATION_SERVICE);
		maps.findViewById(R.id.button_map2).performClick();
		simulateFix(maps, 1.2966, 103.7724);
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());

		ActivityController<Maps> waiting = Robolectric.buildActivity(Maps.class,
				new Intent().putExtra("selectedLink", "WHEREAMI")).setup();
		assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
		waiting.pause().stop().destroy();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	/**
	 * A fix outside every campus gives a toast and adds no marker, so the TileView keeps only its
	 * map child.
	 */
	@Test
	public void aFixOnNoCampusIsToldSo() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		Maps maps = whereAmI();
		simulateFix(maps, 1.436, 103.786);
		assertEquals("You are not in any of the campus!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, maps.getTileView().getChildCount());
	}

	/**
	 * The orientation sensor is added before Maps is built so the screen can find it. A
	 * "locationName" extra opens Kent Ridge with the bubble as child 1.
	 */
	@Test
	public void aBuildingGetsItsBubbleDistanceAndCompass() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		ActivityController<Maps> controller = Robolectric.buildActivity(Maps.class,
				new Intent().putExtra("locationName", "Central Library")).setup();
		Maps maps = controller.get();
		TextView bubble = (TextView) maps.getTileView().getChildAt(1);
		assertEquals("Central Library", bubble.getText().toString());
		String[] xy = MapUtil.getPositionByCoordinates(MapUtil.MAP_TYPE_KENT_RIDGE, 1.2966, 103.7724).split(",");
		assertEquals((int) (Double.parseDouble(xy[0]) * 2 - 0.5f * bubble.getWidth()), bubble.getLeft());
		// The bubble is centred horizontally but its top sits 1.5 heights above the point, where
		// the marker's sits half a height above.
		assertEquals((int) (Double.parseDouble(xy[1]) * 2 - 1.5f * bubble.getHeight()), bubble.getTop());

		Location here = simulateFix(maps, 1.2985, 103.7749);
		Location library = new Location("");
		library.setLatitude(1.2966);
		library.setLongitude(103.7724);
		TextView distance = (TextView) maps.findViewById(R.id.txtDist);
		// The distance is shown in whole metres, Location.distanceTo rounded, followed by "m".
		assertEquals(Math.round(here.distanceTo(library)) + "m", distance.getText().toString());

		// The arrow is rotated by the bearing to the building minus the heading. With a 45°
		// difference the 32-pixel bitmap is redrawn rotated, and its bounds grow to about 32·(cos
		// 45° + sin 45°) ≈ 45, which is over 40. With no difference it stays 32 wide.
		float bearing = (float) initialBearing(1.2985, 103.7749, 1.2966, 103.7724);
		ImageView arrow = (ImageView) maps.findViewById(R.id.imgArrow);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{bearing - 45, 0, 0}).build());
		assertTrue(((BitmapDrawable) arrow.getDrawable()).getBitmap().getWidth() > 40);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{bearing, 0, 0}).build());
		assertEquals(32, ((BitmapDrawable) arrow.getDrawable()).getBitmap().getWidth());

		// another map clears the compass, and a pause and resume leave it cleared
		maps.findViewById(R.id.button_map2).performClick();
		controller.pause().resume();
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{bearing, 0, 0}).build());
		assertFalse(arrow.getDrawable() instanceof BitmapDrawable);
	}

	/**
	 * Each test point falls on its own campus. A point on no campus gives null and is not "in
	 * campus", and convertToLocation copies latitude and longitude unchanged.
	 */
	@Test
	public void pointsFallOnTheirCampus() {
		assertEquals(MapUtil.MAP_TYPE_KENT_RIDGE, MapUtil.getMapTypeByLocation(1.2966, 103.7724));
		assertEquals(MapUtil.MAP_TYPE_BUKIT_TIMAH, MapUtil.getMapTypeByLocation(1.3189, 103.8172));
		assertEquals(MapUtil.MAP_TYPE_OUTRAM, MapUtil.getMapTypeByLocation(1.2790, 103.8371));
		assertNull(MapUtil.getMapTypeByLocation(1.436, 103.786));
		assertTrue(MapUtil.isLocationInCampus(1.2790, 103.8371));
		assertFalse(MapUtil.isLocationInCampus(1.436, 103.786));

		Location location = new Location("gps");
		location.setLatitude(1.3189);
		location.setLongitude(103.8172);
		assertEquals(MapUtil.MAP_TYPE_BUKIT_TIMAH, MapUtil.getMapTypeByLocation(location));
		nus.cc.mobile.aroundnus.domain.LocationPoint point = new nus.cc.mobile.aroundnus.domain.LocationPoint();
		point.setLatitude(1.2790);
		point.setLongitude(103.8371);
		Location converted = MapUtil.convertToLocation(point);
		assertEquals(1.2790, converted.getLatitude(), 0);
		assertEquals(103.8371, converted.getLongitude(), 0);
	}

	@Test
	public void kentRidgePositionsCorrectTheNorthOfTheMap() {
		// University Town: raw y under 1140, moved by the extra offset and scale
		String[] north = MapUtil.getPositionByCoordinates(MapUtil.MAP_TYPE_KENT_RIDGE, 1.3046, 103.7727).split(",");
		// Positions come back as an "x,y" string of doubles, so they are rounded to whole pixels
		// before comparing.
		assertEquals(522, Math.round(Double.parseDouble(north[0])));
		assertEquals(1200, Math.round(Double.parseDouble(north[1])));
		// Central Library: raw y over 1140, the common correction only
		String[] south = MapUtil.getPositionByCoordinates(MapUtil.MAP_TYPE_KENT_RIDGE, 1.2966, 103.7724).split(",");
		assertEquals(791, Math.round(Double.parseDouble(south[0])));
		assertEquals(2383, Math.round(Double.parseDouble(south[1])));
	}

	/**
	 * The "WHEREAMI" link makes Maps start the location flow as soon as it is built.
	 */
	private static Maps whereAmI() {
		return Robolectric.buildActivity(Maps.class, new Intent().putExtra("selectedLink", "WHEREAMI")).setup().get();
	}

	/**
	 * The time and elapsed-realtime stamps make the fix current. The looper is then idled so the
	 * screen's handling of the fix has run before the asserts.
	 */
	private static Location simulateFix(Activity maps, double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) maps.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		return fix;
	}

	/** Width of the tile view's child after a layout pass. */
	private static int layoutWidth(Maps maps, int child) {
		// Idling lets the layout pass run; before it, a newly added child reports width 0.
		shadowOf(Looper.getMainLooper()).idle();
		return maps.getTileView().getChildAt(child).getWidth();
	}

	/**
	 * The forward bearing from the first point to the second, in degrees clockwise from north, in
	 * the range −180 to 180 that atan2 gives.
	 */
	private static double initialBearing(double lat1, double lon1, double lat2, double lon2) {
		double dLon = Math.toRadians(lon2 - lon1);
		double y = Math.sin(dLon) * Math.cos(Math.toRadians(lat2));
		double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
				- Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(dLon);
		return Math.toDegrees(Math.atan2(y, x));
	}
}
