/*
 * Binds each Building to a list row and dials its number on tap. DirectoryListAdapter.bindRow
 * reuses or inflates the row and fills title and subtitle, and this adapter then fills the
 * telephone view, hides it when the number is null and gives it a click listener. The listener
 * checks CALL_PHONE at click time. When the permission is missing it asks through the hosting
 * activity and dials nothing. When it is held it starts ACTION_CALL.
 */
package nus.cc.mobile.aroundnus.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;
import nus.cc.mobile.aroundnus.domain.Building;
import nus.cc.mobile.aroundnus.util.Constants;

/**
 * List rows of locations: title, subtitle and telephone. Tapping the telephone calls it, after
 * asking for CALL_PHONE when the app does not hold it yet.
 */
public class BuildingListAdapter extends ArrayAdapter<Building> {
	/**
	 * Kept so that bindRow can inflate rows of the same layout that was passed to ArrayAdapter.
	 */
	private final int layoutId;

	public BuildingListAdapter(Context context, int layoutId, Building[] buildings) {
		super(context, layoutId, buildings);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener below can capture it; each bind captures the building at
		// this position.
		final Building building = getItem(position);
		View row = DirectoryListAdapter.bindRow(convertView, parent, layoutId, building.title, building.subTitle);
		TextView txtTelephone = (TextView) row.findViewById(R.id.txtTelephone);
		txtTelephone.setText(building.telephone);
		// Only null hides the number; an empty string still leaves the view visible.
		txtTelephone.setVisibility(building.telephone != null ? View.VISIBLE : View.GONE);
		// A new listener on every bind, so a recycled row dials the building it now shows, not the
		// one it showed before.
		txtTelephone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getContext();
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
						!= PackageManager.PERMISSION_GRANTED) {
					// the answer arrives in the activity's onRequestPermissionsResult
					ActivityCompat.requestPermissions((Activity) context,
							new String[]{Manifest.permission.CALL_PHONE},
							Constants.REQUEST_CODE_ASK_PERMISSIONS);
				} else {
					// The number goes into the URI unchanged, spaces included, e.g. "tel:6516
					// 2028".
					context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + building.telephone)));
				}
			}
		});
		return row;
	}
}
