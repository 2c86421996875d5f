/*
 * Shows one of three tiled campus maps (Kent Ridge, Bukit Timah, Outram) and can mark the user's
 * position or a named place on it. onCreate picks the map from intent extras, setTileMap swaps the
 * TileView's size and tile sets, and createMapButtons adds the overlay buttons and creates the
 * shared location and sensor listeners. The locate button runs a permission check, shows a
 * progress dialog, then starts one-shot location updates whose first fix moves a marker. Once a
 * named place has a bubble, location fixes set the distance and bearingToBubble, and orientation
 * events rotate an arrow by the bearing minus the heading.
 */
package nus.cc.mobile.aroundnus.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qozix.tileview.TileView;

import java.util.List;
import java.util.StringTokenizer;

import nus.cc.mobile.aroundnus.R;
import nus.cc.mobile.aroundnus.domain.LocationPoint;
import nus.cc.mobile.aroundnus.util.Constants;
import nus.cc.mobile.aroundnus.util.MapUtil;

public class Maps extends TileViewActivity {

	private LocationManager locationManager = null;
	private LocationListener locationListener;
	private TileView tileView = null;
	private RelativeLayout llButtons = null;
	private Button btnWhere;
	/**
	 * Name of the map now shown, or null before the first setTileMap; compared case-insensitively
	 * to decide whether the TileView must be reset.
	 */
	private String currMap = null;
	private ProgressDialog progressDialog;
	/**
	 * Target place set from the locationName extra; while it is non-null, each location fix
	 * updates the compass toward it.
	 */
	private LocationPoint locationPoint = null;
	/**
	 * Current position marker, removed before a new one is added so that only one shows.
	 */
	private ImageView marker = null;
	private SensorManager mSensorManager = null;
	private Sensor mOrientation = null;
	private SensorEventListener sensorEventListener = null;
	/**
	 * Initial bearing to the bubble in degrees from north, -180 to 180, written by updateCompass
	 * and read by each orientation event.
	 */
	private float bearingToBubble;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before any content is set, so this precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);

		getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle_maps);
		// Loads Kent Ridge first so tileView and currMap are set before the extras choose another
		// map; a later, different map goes through the reset branch of setTileMap.
		setTileMap("Kent Ridge");
		createMapButtons();
		String selectedLink = null;
		String locationName = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			selectedLink = (String) extras.get("selectedLink");
			locationName = (String) extras.get("locationName");
		}

		// A place name wins over selectedLink; a name with no coordinates leaves the default map
		// with no bubble.
		if (locationName != null) {
			locationPoint = MapUtil.getCoordinatesByLocationName(this,
					locationName);

			if (locationPoint != null)
				placeBubble(locationPoint);
		} else {
			if (selectedLink == null)
				selectedLink = "Kent Ridge";

			// WHEREAMI reuses the locate button's click handler, which starts the permission and
			// location flow.
			if (selectedLink.equalsIgnoreCase("WHEREAMI")) {
				Button buttonWhere = (Button) findViewById(R.id.button_where);
				buttonWhere.performClick();
			} else {
				setTileMap(selectedLink);
			}
		}

	}

	/**
	 * Requests both location permissions unless both are already granted, in which case it starts
	 * locating at once. The permission result arrives in onRequestPermissionsResult under
	 * REQUEST_CODE_ASK_PERMISSIONS.
	 */
	private void getMyLocationPermission() {

		int hasFineLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
		int hasCoarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

		// PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only if both are
		// granted; one denial gives -1 and two give -2.
		if (hasCoarseLocationPermission + hasFineLocationPermission != PackageManager.PERMISSION_GRANTED) {
			// Both branches send the same request for the two permissions.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
					!ActivityCompat.shouldShowRequestPermissionRationale(this,  Manifest.permission.ACCESS_FINE_LOCATION)) {

				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
						Constants.REQUEST_CODE_ASK_PERMISSIONS);
			}

			else{

				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
						Constants.REQUEST_CODE_ASK_PERMISSIONS);
			}
		}
		else{
			getMyLocation();
		}
	}

	@Override
	public void onResume() {
		// The sensor manager is null until refreshSensor runs and again after clearCompass, so the
		// compass listener is re-registered only while a bubble or a fix has it set up.
		if (mSensorManager != null) {
			mSensorManager.registerListener(sensorEventListener, mOrientation,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
		if (mSensorManager != null)
			mSensorManager.unregisterListener(sensorEventListener);
	}

	@Override
	public void onDestroy() {
		// Location updates still waiting for a fix end with the screen.
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	private void setTileMap(String mapType) {
		clearCompass();
		// Switching to a different map replaces the TileView and re-inflates the buttons with
		// their listeners; the first call, or the same map again, reuses the current view.
		if (currMap != null && !currMap.equalsIgnoreCase(mapType)) {
			tileView = resetTileView();
			createMapButtons();
		} else {
			tileView = getTileView();
		}

		tileView.setTransitionsEnabled(false);

		// A map type matching none of the three names leaves currMap and the view size unchanged.
		if (mapType.equalsIgnoreCase("Kent Ridge")) {

			currMap = "Kent Ridge";

			// Full map size at scale 1; the four detail levels give tiles for 100%, 50%, 25% and
			// 12.5% scale, each with the same sample image.
			tileView.setSize(2950, 3385);

			tileView.addDetailLevel(1f, "tiles/map/1000/1000_%col%_%row%.png",
					"samples/map.png");
			tileView.addDetailLevel(0.50f,
					"tiles/map/500/500_%col%_%row%.png", "samples/map.png");
			tileView.addDetailLevel(0.25f,
					"tiles/map/250/250_%col%_%row%.png", "samples/map.png");
			tileView.addDetailLevel(0.125f, "tiles/map/125/125_%col%_%row%.png",
					"samples/map.png");

			// Opens at half scale; zoom is limited to between 0 and 4 times.
			tileView.setScale(0.5);
			tileView.setScaleLimits(0, 4);

		} else if (mapType.equalsIgnoreCase("Bukit Timah")) {

			currMap = "Bukit Timah";

			tileView.setSize(1615, 990);

			tileView.addDetailLevel(1f,
					"tiles/map_bukittimah/1000/1000_%col%_%row%.png",
					"samples/map_bukittimah.png");
			tileView.addDetailLevel(0.50f,
					"tiles/map_bukittimah/500/500_%col%_%row%.png",
					"samples/map_bukittimah.png");
			tileView.addDetailLevel(0.25f,
					"tiles/map_bukittimah/250/250_%col%_%row%.png",
					"samples/map_bukittimah.png");
			tileView.addDetailLevel(0.125f,
					"tiles/map_bukittimah/125/125_%col%_%row%.png",
					"samples/map_bukittimah.png");

			tileView.setScale(0.5);
			tileView.setScaleLimits(0, 4);

		} else if (mapType.equalsIgnoreCase("Outram")) {

			currMap = "Outram";

			tileView.setSize(1230, 969);

			tileView.addDetailLevel(1f,
					"tiles/map_outram/1000/1000_%col%_%row%.png",
					"samples/map_outram.png");
			tileView.addDetailLevel(0.50f,
					"tiles/map_outram/500/500_%col%_%row%.png",
					"samples/map_outram.png");
			tileView.addDetailLevel(0.25f,
					"tiles/map_outram/250/250_%col%_%row%.png",
					"samples/map_outram.png");
			tileView.addDetailLevel(0.125f,
					"tiles/map_outram/125/125_%col%_%row%.png",
					"samples/map_outram.png");

			tileView.setScale(0.5);
			tileView.setScaleLimits(0, 4);
		}

	}

	public void addListenerOnButtons() {
		ImageButton imageViewHome = (ImageButton) findViewById(R.id.imageViewHome);
		ImageButton imageViewBack = (ImageButton) findViewById(R.id.imageViewBack);
		Button btnKentRidge = (Button) llButtons.findViewById(R.id.button_map1);
		Button btnBukitTimah = (Button) llButtons
				.findViewById(R.id.button_map2);
		Button btnOutram = (Button) llButtons.findViewById(R.id.button_map3);


		imageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AroundNUS.class);
				// CLEAR_TOP returns to an existing home activity in the task instead of stacking
				// another copy, and finish closes this screen.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.home_in, R.anim.home_out);
			}
		});

		imageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
				overridePendingTransition(R.anim.back_in, R.anim.back_out);

			}
		});

		btnKentRidge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTileMap("Kent Ridge");
			}
		});

		btnBukitTimah.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTileMap("Bukit Timah");
			}

		});

		btnOutram.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setTileMap("Outram");
			}
		});

		btnWhere.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getMyLocationPermission();
			}
		});
	}

	protected boolean requestCurrentLocation() {
		// Registers the shared listener with every enabled provider that a cost-allowing criteria
		// matches; the listener removes itself after the first fix.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setCostAllowed(true);
		List<String> allEnabledProviders = locationManager.getProviders(
				criteria, true);

		if (allEnabledProviders != null) {
			for (String provider : allEnabledProviders) {
				// Stops at the first provider if neither permission is held, and returns false so
				// the caller reports no provider.
				if (ActivityCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_FINE_LOCATION) !=
						PackageManager.PERMISSION_GRANTED
						&& ActivityCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_COARSE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED){
					return false;
				}

				// Updates come at most every 15 seconds (15 * 1000 ms) and after a move of at
				// least 1 metre.
				locationManager.requestLocationUpdates(provider, 15 * 1000,
					1, locationListener);
			}
			// Returns true whenever a provider list came back, including an empty one.
			return true;
		}

		return false;
	}

	// Define a listener that responds to location updates. One listener serves every map, so
	// the one that was registered is the one that is removed.
	private void addLocationListener() {
		if (locationListener != null)
			return;
		locationListener = new LocationListener() {

			public void onLocationChanged(Location location) {
				// Called when a new location is found by a location provider.
				makeUseOfNewLocation(location);
			}

			private void makeUseOfNewLocation(Location location) {

				if (ActivityCompat.checkSelfPermission(Maps.this,
						Manifest.permission.ACCESS_FINE_LOCATION) ==
						PackageManager.PERMISSION_GRANTED
						|| ActivityCompat.checkSelfPermission(Maps.this,
						Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) {
					// Removing updates on the first fix makes each locate request one-shot.
					locationManager.removeUpdates(locationListener);
					// The marker moves only while the locate dialog is still showing; after it is
					// dismissed or cancelled, a fix only feeds the compass.
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
						updateMarker(location);

					}

					// updateMarker above went through setTileMap, which blanks the compass and
					// unregisters the sensor, so the compass is drawn afterwards and the sensor is
					// registered again.
					if (locationPoint != null) {
						updateCompass(location, locationPoint);
						refreshSensor();
					}
				}
			}

			public void onStatusChanged(String provider, int status,
										Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
	}

	protected void updateMarker(Location location) {
		String mapType, strPosition, strX, strY;
		double x, y;

		double lat2 = location.getLatitude();
		double lon2 = location.getLongitude();

		// Null means the coordinates lie outside all three campuses, which leads to the toast.
		mapType = MapUtil.getMapTypeByLocation(lat2, lon2);

		if (mapType != null) {
			// Switches map first, which also blanks the compass; the position is then computed for
			// that map.
			setTileMap(mapType);

			strPosition = MapUtil.getPositionByCoordinates(mapType, lat2, lon2);
			// The position comes as a comma-separated pair, e.g. "1200.5,860" gives x 1200.5 and y
			// 860.
			StringTokenizer st = new StringTokenizer(strPosition, ",");
			strX = (String) st.nextElement();
			strY = (String) st.nextElement();

			x = Double.parseDouble(strX);
			y = Double.parseDouble(strY);

			if (marker != null) {
				tileView.removeMarker(marker);
			}
			marker = new ImageView(this);
			marker.setImageResource(R.drawable.marker);
			if (tileView != null) {
				// Offsets of -0.5 centre the marker image on the point; the map then zooms to
				// scale 2 and slides there.
				tileView.addMarker(marker, x, y, -0.5f, -0.5f);
				tileView.setScale(2);
				this.slideTo(x, y);
			}
		} else
			Toast.makeText(Maps.this, "You are not in any of the campus!",
					Toast.LENGTH_SHORT).show();

	}

	private void createMapButtons() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added as overlays on the content: the map buttons along
		// the bottom and the locate button top-right with 10-pixel margins.
		llButtons = (RelativeLayout) inflater.inflate(R.layout.map_buttons,
				null);
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		addContentView(llButtons, frameLayoutParams);

		btnWhere = (Button) inflater.inflate(R.layout.button_where, null);

		FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT
										| Gravity.TOP);
		frameLayoutParams2.setMargins(0, 10, 10, 0);

		addContentView(btnWhere, frameLayoutParams2);

		// Listeners are bound each time the buttons are created, since a map change inflates fresh
		// views.
		this.addListenerOnButtons();
		addLocationListener();
		addSensorEventListener();
	}

	protected void placeBubble(LocationPoint locationPoint) {

		String mapType;
		String strPosition;
		String strX;
		String strY;
		double x;
		double y;

		double lat2 = locationPoint.getLatitude();
		double lon2 = locationPoint.getLongitude();
		mapType = MapUtil.getMapTypeByLocation(lat2, lon2);
		// setTileMap also clears the compass, which refreshSensor at the end turns back on.
		setTileMap(mapType);

		strPosition = MapUtil.getPositionByCoordinates(mapType, lat2, lon2);
		StringTokenizer st = new StringTokenizer(strPosition, ",");
		strX = (String) st.nextElement();
		strY = (String) st.nextElement();
		x = Double.parseDouble(strX);
		y = Double.parseDouble(strY);
		TextView bubble = (TextView) this.getLayoutInflater().inflate(
				R.layout.bubble_text, null);
		bubble.setText(locationPoint.getTitle());

		ImageView bubbleBase = new ImageView(this);
		bubbleBase.setImageResource(R.drawable.bubble_base);

		if (tileView != null) {
			// Both views share the point and are lifted 1.5 of their height above it; the text is
			// centred horizontally, while the base starts at the point.
			tileView.addMarker(bubble, x, y, -0.5f, -1.5f);
			tileView.addMarker(bubbleBase, x, y, 0.0f, -1.5f);
			tileView.setScale(2);
			this.slideTo(x, y);
		}
		// Location fixes supply the distance and bearing, so the compass stays blank until a fix
		// arrives.
		requestCurrentLocation();
		refreshSensor();
	}

	private void updateCompass(Location location, LocationPoint locationPoint) {
		double latBubble = locationPoint.getLatitude();
		double lonBubble = locationPoint.getLongitude();
		double lat = location.getLatitude();
		double lon = location.getLongitude();

		Location locationBubble = new Location("");
		locationBubble.setLatitude(latBubble);
		locationBubble.setLongitude(lonBubble);

		// Distance in metres, shown rounded, e.g. 123.6 becomes "124m".
		float dist = location.distanceTo(locationBubble);

		TextView txtDist = (TextView) findViewById(R.id.txtDist);
		txtDist.setText(String.format("%.0f",dist) + "m");

		ImageView imgArrow = (ImageView) findViewById(R.id.imgArrow);
		imgArrow.setImageResource(R.drawable.arrow);

		// Initial bearing from the current location to the bubble
		double latR = Math.toRadians(lat);
		double latBubbleR = Math.toRadians(latBubble);
		double dLon = Math.toRadians(lonBubble - lon);

		double y = Math.sin(dLon) * Math.cos(latBubbleR);
		double x = Math.cos(latR) * Math.sin(latBubbleR) - Math.sin(latR)
				* Math.cos(latBubbleR) * Math.cos(dLon);
		// atan2 gives degrees from -180 to 180, clockwise from north; e.g. at the equator with the
		// bubble due east, x is 0 and y is positive, so the bearing is 90.
		bearingToBubble = (float) Math.toDegrees(Math.atan2(y, x));

	}

	private void addSensorEventListener() {
		// Define a listener that responds to sensor events
		sensorEventListener = new SensorEventListener() {

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}

			@Override
			public void onSensorChanged(SensorEvent event) {

				ImageView imgArrow = (ImageView) findViewById(R.id.imgArrow);

				// values[0] of the orientation sensor is the azimuth in degrees; e.g. a bearing of
				// 90 and an azimuth of 30 rotate the arrow 60 degrees, relative to the device's
				// heading.
				float azimuth_angle = event.values[0];
				float rotateDegree = bearingToBubble - azimuth_angle;
				rotateImageView(imgArrow, R.drawable.arrow, rotateDegree);
			}
		};
	}

	/**
	 * Blanks the arrow and distance and stops compass updates until refreshSensor runs again, so
	 * onResume leaves them stopped. The views may be absent, hence the null checks.
	 */
	public void clearCompass() {
		ImageView imgArrow = (ImageView) findViewById(R.id.imgArrow);
		if (imgArrow != null)
			imgArrow.setImageDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));

		TextView txtDist = (TextView) findViewById(R.id.txtDist);
		if (txtDist != null)
			txtDist.setText("");

		if (mSensorManager != null)
			mSensorManager.unregisterListener(sensorEventListener);
		mSensorManager = null;

	}

	private void rotateImageView(ImageView imageView, int drawable,
								 float rotate) {

		// Decode the drawable into a bitmap
		Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(),
				drawable);

		// Get the width/height of the drawable
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = bitmapOrg.getWidth(), height = bitmapOrg.getHeight();

		// Initialize a new Matrix
		Matrix matrix = new Matrix();

		// Decide on how much to rotate the compass image
		matrix.postRotate(rotate % 360, width, height);

		// Create a new bitmap based on the dimension and image we have
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, true);

		// Set a new drawable from the rotated bitmap
		imageView.setImageDrawable(new BitmapDrawable(getResources(),
				rotatedBitmap));

		// Center the image in the view without scaling
		imageView.setScaleType(ImageView.ScaleType.CENTER);
	}

	private void refreshSensor() {
		// Makes mSensorManager non-null, which lets onResume register again; clearCompass or
		// onPause take the registration away.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		mSensorManager.registerListener(sensorEventListener, mOrientation,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {

			case Constants.REQUEST_CODE_ASK_PERMISSIONS:

				// For this request code, both results must be granted: their sum is 0 only when
				// both are 0.
				if (grantResults.length > 0 && grantResults[0]+grantResults[1] == PackageManager.PERMISSION_GRANTED)
					getMyLocation();
				else
					Toast.makeText(this, "Location Access Denied!", Toast.LENGTH_SHORT).show();
				break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}


	}

	private void getMyLocation() {
		try {
			// The dialog can be cancelled by touching outside it or by back; that leaves the
			// location request running but skips the marker update.
			progressDialog = new ProgressDialog(this, R.style.dialogStyle);

			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("Waiting for Location ...");
			progressDialog.show();

			boolean bActivated = requestCurrentLocation();

			// False means no provider list or no permission; the dialog is closed so it does not
			// wait on nothing.
			if (!bActivated) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"No Location Provider detected!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// Any exception while starting is shown with its text in a dialog, and the progress
			// dialog is closed.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setTitle("Error");
			// set dialog message
			alertDialogBuilder
					.setMessage(e.toString())
					.setCancelable(false)
					.setNeutralButton("Close",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int id) {
									dialog.cancel();
								}
							});
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show it
			alertDialog.show();
			progressDialog.dismiss();
		}
	}

}
