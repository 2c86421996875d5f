/*
 * Converts latitude and longitude into one of three campus maps, and into x,y values on that map,
 * each through its own fixed affine transform. It also resolves a location name to coordinates by
 * joining two plist assets. The campus name from getMapTypeByLocation is what selects the
 * transform in getPositionByCoordinates, and no state is kept between calls.
 */
package nus.cc.mobile.aroundnus.util;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import nus.cc.mobile.aroundnus.domain.LocationPoint;

public class MapUtil {
	private static final String TAG = "MapUtil";
	public static final String MAP_TYPE_OUTRAM = "Outram";
	public static final String MAP_TYPE_BUKIT_TIMAH = "Bukit Timah";
	public static final String MAP_TYPE_KENT_RIDGE = "Kent Ridge";

	public static String getMapTypeByLocation(Location location) {
		double lat = location.getLatitude();
		double lon = location.getLongitude();
		return getMapTypeByLocation(lat, lon);
	}

	/**
	 * Campuses are tested in a fixed order (Outram, Kent Ridge, Bukit Timah), and the first whose
	 * transformed x and y are both strictly positive wins, so a point passing several tests is
	 * reported as the earlier campus. For example, at the Outram reference point (1.277328,
	 * 103.833643) both deltas are zero, giving x = 506 and y = 742, so the result is Outram.
	 */
	public static String getMapTypeByLocation(double latitude, double longitude) {
		// for outram campus
		double x0 = 506;
		double y0 = 742;
		double lat0 = 1.277328;
		double lon0 = 103.833643;
		// These constants must stay identical to the Outram branch of getPositionByCoordinates.
		double x = x0 + (latitude - lat0) * -56482.8 + (longitude - lon0) * 98757.3;
		double y = y0 + (latitude - lat0) * -72917.6 + (longitude - lon0) * -42274.7;

		if (x > 0 && y > 0) {
			return MAP_TYPE_OUTRAM;
		}
		// end of outram

		// for kent ridge
		lat0 = 1.311745;
		lon0 = 103.772871;
		x = (latitude - lat0) * -55897.0 + (longitude - lon0) * 140981.0;
		y = (latitude - lat0) * -142845.0 + (longitude - lon0) * -50931.0;
		// At the Kent Ridge reference point the raw x and y are 0, and this scale-and-offset step
		// turns them into 16.947 and 200.51, so the reference point itself passes the test.
		x = 0.9921 * x + 16.947;
		y = 0.9979 * y + 200.51;
		if (x > 0 && y > 0) {
			return MAP_TYPE_KENT_RIDGE;
		}

		// for bukit timah
		x0 = 432;
		y0 = 434;
		lat0 = 1.318669;
		lon0 = 103.816576;
		x = x0 + (latitude - lat0) * 242746.0 + (longitude - lon0) * 296370.0;
		y = y0 + (latitude - lat0) * -286426.0 + (longitude - lon0) * 253627.0;
		if (x > 0 && y > 0) {
			return MAP_TYPE_BUKIT_TIMAH;
		}

		// No campus matched.
		return null;
	}

	public static boolean isLocationInCampus(double latitude, double longitude) {
		return getMapTypeByLocation(latitude, longitude) != null;
	}

	/**
	 * Only the three MAP_TYPE constants select a branch; any other mapType, null included, leaves
	 * x and y at 0 and yields "0.0,0.0". The text comes from Double string conversion, e.g. the
	 * Outram reference point gives "506.0,742.0".
	 */
	public static String getPositionByCoordinates(String mapType, double latitude, double longitude) {
		double x0;
		double y0;
		double x = 0;
		double y = 0;
		if (mapType == MAP_TYPE_OUTRAM) {
			x0 = 506;
			y0 = 742;
			double lat0 = 1.277328;
			double lon0 = 103.833643;
			x = x0 + (latitude - lat0) * -56482.8 + (longitude - lon0) * 98757.3;
			y = y0 + (latitude - lat0) * -72917.6 + (longitude - lon0) * -42274.7;
		} else if (mapType == MAP_TYPE_KENT_RIDGE) {
			double lat0 = 1.311745;
			double lon0 = 103.772871;
			x = (latitude - lat0) * -55897.0 + (longitude - lon0) * 140981.0;
			y = (latitude - lat0) * -142845.0 + (longitude - lon0) * -50931.0;
			// Points with raw y below 1140 are shifted right by 134 and have y rescaled to
			// 1.2628·y − 298.7 before the shared final step; e.g. y = 1000 becomes 964.1 and then
			// about 1162.59. A raw y of 1140 or more skips this adjustment.
			if (y < 1140) {
				x = x + 134;
				y = y + 0.2628 * y - 298.7;
			}
			x = 0.9921 * x + 16.947;
			y = 0.9979 * y + 200.51;
		} else if (mapType == MAP_TYPE_BUKIT_TIMAH) {
			x0 = 432;
			y0 = 434;
			double lat0 = 1.318669;
			double lon0 = 103.816576;
			x = x0 + (latitude - lat0) * 242746.0 + (longitude - lon0) * 296370.0;
			y = y0 + (latitude - lat0) * -286426.0 + (longitude - lon0) * 253627.0;
		}
		Log.i(TAG, x + "," + y);
		return x + "," + y;
	}

	/**
	 * Both assets are re-read on every call, and the scans never stop early, so when several
	 * locations or buildings match, the last one wins. Names compare trimmed and
	 * case-insensitively, but the title stored is the name as passed. A location with no matching
	 * building returns holding only its title, and no match returns null. Any exception is logged,
	 * and whatever was built so far is returned.
	 */
	public static LocationPoint getCoordinatesByLocationName(Activity activity, String locationName) {
		LocationPoint locationPoint = null;
		try {
			XMLPropertyListConfiguration configLocation = new XMLPropertyListConfiguration();
			XMLPropertyListConfiguration configBuilding = new XMLPropertyListConfiguration();

			InputStream is1 = activity.getAssets().open("LocationList.plist");
			configLocation.parse(is1);

			InputStream is2 = activity.getAssets().open("BuildingList.plist");
			configBuilding.parse(is2);

			@SuppressWarnings("unchecked")
			ArrayList<Object> locationList = (ArrayList<Object>) configLocation.getConfigurationObject("root");
			@SuppressWarnings("unchecked")
			ArrayList<Object> buildingList = (ArrayList<Object>) configBuilding.getConfigurationObject("root");

			// search for matching location
			for (int i = 0; i < locationList.size(); i++) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> mapLocation = (HashMap<String, Object>) locationList.get(i);
				String locationTitle = (String) mapLocation.get("Title");
				// if matching location is found
				if (locationName.trim().equalsIgnoreCase(locationTitle)) {
					locationPoint = new LocationPoint();
					locationPoint.setTitle(locationName);
					String buildingName = (String) mapLocation.get("Building");
					// search for corresponding building for the locations
					for (int j = 0; j < buildingList.size(); j++) {
						@SuppressWarnings("unchecked")
						HashMap<String, Object> mapBuilding = (HashMap<String, Object>) buildingList.get(j);
						String buildingTitle = (String) mapBuilding.get("Title");
						// if matching building is found for the location
						if (buildingName.trim().equalsIgnoreCase(buildingTitle)) {
							locationPoint.setMapType((String) mapBuilding.get("Map"));
							locationPoint.setLatitude((Double) mapBuilding.get("Latitude"));
							locationPoint.setLongitude((Double) mapBuilding.get("Longitude"));
							locationPoint.setBuildingTitle(buildingName);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return locationPoint;
	}

	public static Location convertToLocation(LocationPoint locationPoint) {
		Location location = new Location("dummy");
		location.setLatitude(locationPoint.getLatitude());
		location.setLongitude(locationPoint.getLongitude());
		return location;
	}

}
