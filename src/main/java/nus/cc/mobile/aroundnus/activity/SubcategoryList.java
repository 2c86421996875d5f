/*
 * Lists the subcategories of one category from the LocationHierarchy.plist asset, the category
 * chosen by the "position" intent extra. Typing in the search box swaps in buildings matched by
 * SearchUtil against LocationList.plist and the telephone map; the clear button restores the
 * subcategory list. searchFlag records which list is showing, and onListItemClick uses it to open
 * either Maps for a building or BuildingList for a subcategory. The parsed data lives in static
 * fields shared by all instances.
 */
package nus.cc.mobile.aroundnus.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

public class SubcategoryList extends ListActivity implements View.OnClickListener {

	final String TAG = "DirL";
	EditText edSearch;
	ImageButton btnClear, imageViewBack, imageViewHome;
	RelativeLayout rLayout;
	/**
	 * Stays -1 when the intent has no extras; rootList.get(-1) then throws, the catch in onCreate
	 * absorbs it, and no adapter is set.
	 */
	int position = -1;
	Boolean searchFlag = false;
	/**
	 * Static fields outlive the activity: locationList and telephoneMap, once loaded, serve every
	 * later instance, while config and directories are replaced on each onCreate.
	 */
	private static Building[] buildings;
	private static Directory[] directories;
	private static ArrayList<Object> rootList = null;
	private static ArrayList<Object> locationList = null;
	private static HashMap<String, String> telephoneMap = null;
	private static XMLPropertyListConfiguration config = null;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which in turn must come before setFeatureInt installs
		// the mytitle bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.directory_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.mytitle);

		TextView tvMyTitle = (TextView) findViewById(R.id.myTitle);
		tvMyTitle.setText(getResources().getString(
				R.string.title_directory_caps));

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
				position = (Integer) extras.get("position");
			}
			config = new XMLPropertyListConfiguration();

			InputStream is = getAssets().open("LocationHierarchy.plist");
			config.parse(is);

			ArrayList<Directory> list = new ArrayList<Directory>();

			// The plist root must be a list of maps, each with a "Subcategory" list of maps
			// holding a "Title" string; any other shape throws here or in the loop, and the catch
			// at the end of onCreate absorbs it.
			rootList = (ArrayList<Object>) config
					.getConfigurationObject("root");
			HashMap<String, Object> map = (HashMap<String, Object>) rootList
					.get(position);
			ArrayList<Object> subcatList = (ArrayList<Object>) map
					.get("Subcategory");

			for (int i = 0; i < subcatList.size(); i++) {
				HashMap<String, Object> scMap = (HashMap<String, Object>) subcatList
						.get(i);

				// a title of the form "Name(Sub)" is split into title and subtitle
				String title = (String) scMap.get("Title");
				String subTitle = null;
				int idx = title.indexOf("(");
				// Example: "Engineering(Block E1)" has idx 11 and ends with ")", giving title
				// "Engineering" and subTitle "Block E1"; a title lacking either marker is kept
				// whole.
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

			// Kept in a field so the clear button can rebuild the subcategory list after a search.
			directories = list.toArray(new Directory[list.size()]);
			DirectoryListAdapter adapter = new DirectoryListAdapter(this,
					R.layout.directory_item, directories);
			setListAdapter(adapter);
			getListView().setDivider(null);
			// Reached only if loading succeeded; after an exception above, the search box gets no
			// listener.
			addListenerOnEditText();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void addListenerOnEditText() {
		edSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(final Editable s) {
			}

			@Override
			public void beforeTextChanged(final CharSequence s,
					final int start, final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start,
					final int before, final int count) {

				// While typing, rLayout gets weight 1; the clear button resets it to weight 0 with
				// the same pixel margins.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 1.0f;
				params.setMargins(5, 15, 5, 15);
				rLayout.setLayoutParams(params);

				// Parsed once for all instances; after an IOException it stays null and loading is
				// retried on the next keystroke.
				if (locationList == null) {
					try {
						XMLPropertyListConfiguration configLocation = new XMLPropertyListConfiguration();

						InputStream is = getAssets().open("LocationList.plist");
						configLocation.parse(is);

						locationList = (ArrayList<Object>) configLocation
								.getConfigurationObject("root");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (telephoneMap == null) {
					// Built from whichever config was parsed when the first search ran, then
					// reused.
					telephoneMap = SearchUtil.getAllTelephoneNums(config);
				}

				String searchText = edSearch.getText().toString();
				Building[] found = SearchUtil.searchTextForBuilding(searchText,
						locationList, telephoneMap);

				// A null result keeps the current list, its buildings and searchFlag unchanged.
				if (found != null) {
					buildings = found;
					BuildingListAdapter adapter = new BuildingListAdapter(
							SubcategoryList.this, R.layout.building_item,
							buildings);
					setListAdapter(adapter);
					searchFlag = true;
				}
			}
		});
	}

	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.btnClear:
			// Clearing the text fires onTextChanged, which may install a search adapter and set
			// searchFlag, so the directory adapter and false flag below must come after it.
			edSearch.setText("");

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 0.0f;
			params.setMargins(5, 15, 5, 15);
			rLayout.setLayoutParams(params);

			DirectoryListAdapter adapter = new DirectoryListAdapter(this,
					R.layout.directory_item, directories);
			setListAdapter(adapter);
			searchFlag = false;
			break;
		case R.id.imageViewHome:
			Intent i = new Intent(this, AroundNUS.class);
			// CLEAR_TOP finishes the activities stacked above an existing AroundNUS instead of
			// piling a new one on top.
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
	protected void onListItemClick(final ListView l, final View v,
			final int itemPosition, final long id) {
		super.onListItemClick(l, v, itemPosition, id);
		Intent i;
		// searchFlag tells which array the tapped row index belongs to: buildings after a search,
		// directories otherwise.
		if (searchFlag) {
			Building building = buildings[itemPosition];
			String locationName = building.title;
			// Joins the parts as "title(subTitle)", so "Engineering" and "Block E1" become
			// "Engineering(Block E1)".
			if (building.subTitle != null) {
				locationName += "(" + building.subTitle + ")";
			}
			i = new Intent(SubcategoryList.this, Maps.class);
			i.putExtra("locationName", locationName);
		} else {
			i = new Intent(SubcategoryList.this, BuildingList.class);
			i.putExtra("position", position);
			i.putExtra("position2", itemPosition);
		}
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The back_in and back_out transition is applied after finishing, matching the Back button
		// in onClick.
		overridePendingTransition(R.anim.back_in, R.anim.back_out);
	}

}
