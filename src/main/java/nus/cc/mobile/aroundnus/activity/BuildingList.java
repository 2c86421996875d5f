/*
 * Lists the locations under one category of the location hierarchy plist, chosen by the "position"
 * extra and, when given, a subcategory chosen by "position2". onCreate parses the hierarchy asset
 * and turns each location entry into a Building, splitting a trailing parenthesised part into a
 * subtitle, then shows them through BuildingListAdapter. Typing in the search box lazily loads a
 * separate location list and a telephone map into static fields. It then swaps in an adapter over
 * the search results and sets searchFlag. Tapping a row rebuilds the full location name and opens
 * Maps with it, and the clear button restores the category list.
 */
package nus.cc.mobile.aroundnus.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import nus.cc.mobile.aroundnus.R;
import nus.cc.mobile.aroundnus.domain.Building;
import nus.cc.mobile.aroundnus.util.Constants;
import nus.cc.mobile.aroundnus.util.SearchUtil;
import nus.cc.mobile.aroundnus.util.XMLPropertyListConfiguration;

public class BuildingList extends ListActivity implements View.OnClickListener {
	ImageButton imageViewHome;
	ImageButton imageViewBack;
	EditText edSearch;
	ImageButton btnClear;
	RelativeLayout rLayout;

	final String TAG = "DirL";

	/**
	 * position indexes the top-level array of the hierarchy and must be supplied. position2, when
	 * zero or more, picks a subcategory inside that entry. If position stays -1, rootList.get
	 * below throws and the catch leaves the screen without an adapter.
	 */
	int position = -1, position2 = -1;
	Boolean searchFlag = false;

	/**
	 * These fields are static, so they are shared by every BuildingList instance. config is
	 * replaced on each onCreate, while locationList and telephoneMap are loaded once, on the first
	 * search, and then kept.
	 */
	private static ArrayList<Object> rootList = null;
	private static ArrayList<Object> locationList = null;
	private static HashMap<String, String> telephoneMap = null;
	private static XMLPropertyListConfiguration config = null;

	/**
	 * buildingsOrig holds the category list and buildings the latest search result.
	 * onListItemClick picks one by searchFlag, so the flag must always match the adapter on
	 * screen.
	 */
	private static Building[] buildings;
	private static Building[] buildingsOrig;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.directory_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mytitle);

		// setting my title
		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(R.string.title_directory_caps));
		

		imageViewHome = (ImageButton) findViewById(R.id.imageViewHome);

		imageViewBack = (ImageButton) findViewById(R.id.imageViewBack);

		edSearch = (EditText) findViewById(R.id.edSearch);

		btnClear = (ImageButton) findViewById(R.id.btnClear);
		
		rLayout = (RelativeLayout) findViewById(R.id.rlayout);

		imageViewHome.setOnClickListener(this);

		imageViewBack.setOnClickListener(this);

		btnClear.setOnClickListener(this);

		try {

			Bundle extras = getIntent().getExtras();

			if (extras != null) {

				// Unboxing a missing "position" value throws a NullPointerException, which the
				// catch below absorbs.
				position = (Integer) extras.get("position");

				if (extras.get("position2") != null) {
					position2 = (Integer) extras.get("position2");

				}
			}

			// Parsing the plist file

			config = new XMLPropertyListConfiguration();
			InputStream is = getAssets().open("LocationHierarchy.plist");
			config.parse(is);

			rootList = (ArrayList<Object>) config.getConfigurationObject("root");
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) rootList.get(position);
			// This local shadows the static locationList, so the static field stays null here
			// until the first search loads the full location list.
			ArrayList<Object> locationList;
			if (position2 >= 0) {
				@SuppressWarnings("unchecked")
				ArrayList<Object> subcatList = (ArrayList<Object>) map.get("Subcategory");
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map2 = (HashMap<String, Object>) subcatList.get(position2);
				locationList = (ArrayList<Object>) map2.get("Locations");

			} else {
				locationList = (ArrayList<Object>) map.get("Locations");
			}

			ArrayList<Building> list = new ArrayList<Building>();

			for (int i = 0; i < locationList.size(); i++) {
				String title;
				String telephone = null;
				String subTitle = null;
				// A location entry is either a bare title string or a dictionary with a "Title"
				// and an optional "Telephone".
				if (locationList.get(i) instanceof String) {
					title = (String) locationList.get(i);

				} else {
					@SuppressWarnings("unchecked")
					HashMap<String, Object> locationMap = (HashMap<String, Object>) locationList.get(i);
					title = (String) locationMap.get("Title");
					telephone = (String) locationMap.get("Telephone");
				}

				// For example, "Block A (Annex)" finds "(" at 8, giving the subtitle "Annex" and
				// the title "Block A " with its trailing space kept. A title that does not end in
				// ")" is left whole.
				int idx = title.indexOf("(");
				if (idx != -1 && title.endsWith(")")) {

					subTitle = title.substring(idx + 1, title.length() - 1);

					title = title.substring(0, idx);

				}

				Building building = new Building(title);
				if (telephone != null) {
					building.setTelephone(telephone);

				}

				if (subTitle != null) {
					building.setSubTitle(subTitle);
				}
				list.add(building);
			}

			// The array is kept so the clear button and non-search clicks can return to this list
			// without parsing the plist again.
			buildingsOrig = list.toArray(new Building[list.size()]);
			BuildingListAdapter adapter = new BuildingListAdapter(this, R.layout.building_item, buildingsOrig);
			setListAdapter(adapter);
			getListView().setDivider(null);
			
			addListenerOnEditText();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void addListenerOnEditText() {
		edSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// While searching, the results layout gets weight 1 so it expands. The clear
				// button sets it back to 0.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params.weight = 1.0f;
				params.setMargins(5, 15, 5, 15);
				rLayout.setLayoutParams(params);
				
				
				
				// If opening or parsing the asset fails, locationList stays null and the load is
				// retried on the next keystroke.
				if (locationList == null) {

					// Parsing the plist file
					try {
						XMLPropertyListConfiguration configLocation = new XMLPropertyListConfiguration();
						InputStream is = getAssets().open("LocationList.plist");
						configLocation.parse(is);

						locationList = (ArrayList<Object>) configLocation.getConfigurationObject("root");

					} catch (IOException e) {
						e.printStackTrace();
					}

				}
				if (telephoneMap == null) {
					// The map is built from the hierarchy config parsed in onCreate, so it exists
					// only after onCreate has set config.
					telephoneMap = SearchUtil.getAllTelephoneNums(config);

				}

				String searchText = edSearch.getText().toString();

				Building[] found = SearchUtil.searchTextForBuilding(searchText, locationList, telephoneMap);

				// A null result keeps the previous adapter, its buildings and the current value of
				// searchFlag.
				if (found != null) {
					buildings = found;
					BuildingListAdapter adapter = new BuildingListAdapter(BuildingList.this, R.layout.building_item,
							buildings);
					setListAdapter(adapter);
					searchFlag = true;

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void onClick(View v) {

		Intent i;

		switch (v.getId()) {

		case R.id.btnClear:
			// setText("") fires onTextChanged, which sets weight 1 and may run a search. The lines
			// after it must follow it so the collapsed layout, original adapter and false
			// searchFlag are what remain.
			edSearch.setText("");
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.weight = 0.0f;
			params.setMargins(5, 15, 5, 15);
			rLayout.setLayoutParams(params);
			
			BuildingListAdapter adapter = new BuildingListAdapter(this, R.layout.building_item, buildingsOrig);
			setListAdapter(adapter);
			searchFlag = false;

			break;

		case R.id.imageViewHome:
			i = new Intent(this, AroundNUS.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			overridePendingTransition(R.anim.home_in, R.anim.home_out);
			break;

		case R.id.imageViewBack:
			super.onBackPressed();
			overridePendingTransition(R.anim.back_in, R.anim.back_out);
			break;
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i;
		// position indexes whichever adapter is showing, so searchFlag decides which array it is
		// applied to.
		if (searchFlag) {
			Building b = buildings[position];

			String locationName = b.title;

			if (b.subTitle != null) {
				// For a building split in onCreate, this restores the plist title: "Block A " +
				// "(Annex)" gives "Block A (Annex)", the name Maps receives.
				locationName = locationName + "(" + b.subTitle + ")";
			}

			i = new Intent(this, Maps.class);
			i.putExtra("locationName", locationName);

		} else {

			Building b = buildingsOrig[position];

			String locationName = b.title;

			if (b.subTitle != null) {
				locationName = locationName + "(" + b.subTitle + ")";
			}

			i = new Intent(this, Maps.class);
			i.putExtra("locationName", locationName);
		}
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// The request code this screen answers for the phone call permission.
			case Constants.REQUEST_CODE_ASK_PERMISSIONS: {
				// an interrupted request delivers no results
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "Phone Call Permission Granted!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "Phone Call Permission Denied!", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
