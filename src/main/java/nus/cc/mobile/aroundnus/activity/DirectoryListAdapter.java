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
	/**
	 * The layout must hold txtTitle and txtSubTitle, which bindRow looks up on every row.
	 */
	private final int layoutId;

	public DirectoryListAdapter(Context context, int layoutId, Directory[] directories) {
		super(context, layoutId, directories);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Directory directory = getItem(position);
		return bindRow(convertView, parent, layoutId, directory.title, directory.subTitle);
	}

	/**
	 * Inflates a row of layoutId unless one is given to reuse, and shows the title and, when there
	 * is one, the subtitle. The building rows share it.
	 */
	static View bindRow(View convertView, ViewGroup parent, int layoutId, String title, String subTitle) {
		// A reused row is taken as it is, so it must come from the same layoutId.
		View row = convertView;
		if (row == null) {
			// False because the list adds the row itself; the parent only supplies the layout
			// parameters.
			row = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		}
		((TextView) row.findViewById(R.id.txtTitle)).setText(title);
		TextView txtSubTitle = (TextView) row.findViewById(R.id.txtSubTitle);
		txtSubTitle.setText(subTitle);
		// Reset on every bind, since a reused row keeps the visibility of its previous item.
		txtSubTitle.setVisibility(subTitle != null ? View.VISIBLE : View.GONE);
		return row;
	}
}
