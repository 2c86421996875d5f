/*
 * Top-level directory screen that lists every category in the location hierarchy plist and has a
 * search box that switches the list to matching buildings. onCreate parses the hierarchy into
 * static fields and builds one Directory per top-level entry, splitting a trailing parenthesised
 * part into a subtitle. searchFlag records which adapter is showing. onListItemClick uses it to
 * either open Maps for a found building or open BuildingList or SubcategoryList for the tapped
 * category, passing its index as "position". The clear button restores the category list.
 */
package nus.cc.mobile.aroundnus.activity;

import android.app.ListActivity;
import android.content.Intent;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import nus.cc.mobile.aroundnus.R;
import nus.cc.mobile.aroundnus.domain.Building;
import nus.cc.mobile.aroundnus.domain.Directory;
import nus.cc.mobile.aroundnus.util.SearchUtil;
import nus.cc.mobile.aroundnus.util.XMLPropertyListConfiguration;

public class DirectoryList extends ListActivity implements View.OnClickListener {

	// Declare variables
	ImageButton imageViewHome;
	ImageButton imageViewBack;
	EditText edSearch;
	ImageButton btnClear;
	RelativeLayout rLayout;

	final String TAG = "DirL";

	/**
	 * This must track the adapter on screen, because onListItemClick uses it to decide what the
	 * tapped position indexes.
	 */
	Boolean searchFlag = false;

	/**
	 * Both arrays are static and shared across instances. directories is built one entry per
	 * rootList element in the same order, so a position in the category list is also a valid index
	 * into rootList.
	 */
	private static Directory[] directories;
	private static Building[] buildings;

	/**
	 * config is replaced on each onCreate, while locationList and telephoneMap are loaded once, on
	 * the first search, and kept. They are separate from BuildingList's static fields of the same
	 * names.
	 */
	private static ArrayList<Object> rootList = null;
	private static ArrayList<Object> locationList = null;
	private static HashMap<String, String> telephoneMap = null;
	private static XMLPropertyListConfiguration config = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, and setFeatureInt after it.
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
			// Parsing the plist file
			config = new XMLPropertyListConfiguration();
			InputStream is = getAssets().open("LocationHierarchy.plist");
			config.parse(is);
			ArrayList<Directory> list = new ArrayList<Directory>();

			rootList = (ArrayList<Object>) config.getConfigurationObject("root");
			for (int i = 0; i < rootList.size(); i++) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) rootList.get(i);
				String subTitle = null;
				// Every top-level entry needs a "Title". A missing one makes indexOf throw, and
				// the catch below then leaves the screen without an adapter.
				String title = (String) map.get("Title");

				// For example, "Hall (East)" finds "(" at 5, giving the subtitle "East" and the
				// title "Hall " with its trailing space kept.
				int idx = title.indexOf("(");
				if (idx != -1 && title.endsWith(")")) {

					subTitle = title.substring(idx + 1, title.length() - 1);

					title = title.substring(0, idx);

				}

				Directory directory = new Directory(title);

				if (subTitle != null) {
					directory.setSubTitle(subTitle);
				}
				list.add(directory);
			}

			directories = list.toArray(new Directory[list.size()]);
			DirectoryListAdapter adapter = new DirectoryListAdapter(this, R.layout.directory_item, directories);
			setListAdapter(adapter);
			// Removing the divider leaves any row separation to the item layout.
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
					// The telephone map comes from the hierarchy config parsed in onCreate, so
					// onCreate must have set config first.
					telephoneMap = SearchUtil.getAllTelephoneNums(config);

				}

				String searchText = edSearch.getText().toString();

				Building[] found = SearchUtil.searchTextForBuilding(searchText, locationList, telephoneMap);

				// A blank search keeps the results on screen, and the buildings behind them.
				if (found != null) {
					buildings = found;
					BuildingListAdapter adapter = new BuildingListAdapter(DirectoryList.this, R.layout.building_item,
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
			// setText("") fires onTextChanged, which sets weight 1 and may run a search. The
			// restore steps below must follow it so the collapsed layout and category list are
			// what remain.
			edSearch.setText("");
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.weight = 0.0f;
			params.setMargins(5, 15, 5, 15);
			rLayout.setLayoutParams(params);
			
			DirectoryListAdapter adapter = new DirectoryListAdapter(this,
					R.layout.directory_item, directories);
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
		if (searchFlag) {
			// In search mode, position indexes the latest search result rather than rootList.
			Building b = buildings[position];

			String locationName = b.title;

			if (b.subTitle != null) {
				// The rebuilt name puts the parenthesised subtitle back onto the title before it
				// is passed to Maps.
				locationName = locationName + "(" + b.subTitle + ")";

			}

			i = new Intent(this, Maps.class);
			i.putExtra("locationName", locationName);

		} else {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) rootList.get(position);
			// An entry with a "Subcategory" list goes to SubcategoryList for another level.
			// Otherwise BuildingList reads that entry's "Locations" directly, since no "position2"
			// is sent and it stays -1.
			if (map.get("Subcategory") == null) {
				i = new Intent(this, BuildingList.class);
				i.putExtra("position", position);

			} else {

				i = new Intent(this, SubcategoryList.class);
				i.putExtra("position", position);

			}
		}
		startActivity(i);
		// Forward navigation uses the slide-right pair, while back and home use their own
		// transitions.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

	}

	@Override
	public void onBackPressed() {
		// After the default back handling finishes this screen, the back transition replaces the
		// default one.
		super.onBackPressed();
		overridePendingTransition(R.anim.back_in, R.anim.back_out);

	}
}
