package nus.cc.mobile.aroundnus.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import nus.cc.mobile.aroundnus.R;
import nus.cc.mobile.aroundnus.domain.Directory;

/**
 * List rows of the directory's categories: the title, and the subtitle below it when there is one.
 */
public class DirectoryListAdapter extends ArrayAdapter<Directory> {
	private final int layoutId;

	public DirectoryListAdapter(Context context, int layoutId, Directory[] directories) {
		super(context, layoutId, directories);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		Directory directory = getItem(position);
		((TextView) row.findViewById(R.id.txtTitle)).setText(directory.title);
		TextView txtSubTitle = (TextView) row.findViewById(R.id.txtSubTitle);
		txtSubTitle.setText(directory.subTitle);
		txtSubTitle.setVisibility(directory.subTitle != null ? View.VISIBLE : View.GONE);
		return row;
	}
}
