package nus.cc.mobile.aroundnus.util;

import android.view.View;
import android.widget.ScrollView;

public class CommonUtil {
	/**
	 * Method to scroll a scrollview to a view
	 * @param scroll
	 * @param vAnchor
	 */
	public static void scrollToView(final ScrollView scroll, View vAnchor){
		// getLeft and getTop are relative to the anchor's direct parent, so this only lands
		// correctly when the anchor is a direct child of the scroll view's content.
		final int x = vAnchor.getLeft();
		final int y = vAnchor.getTop();
		scroll.smoothScrollTo(x, y);
	}
	/**
	 * Method to scroll a scrollview to a certain view inside another view.
	 * @param scroll
	 * @param vParent
	 * @param vAnchor
	 */
	public static void scrollToView(final ScrollView scroll, View vParent, View vAnchor){
		final int x = vParent.getLeft();
		// Adds the anchor's offset inside the parent to the parent's top, for an anchor nested one
		// level deeper.
		final int y = vParent.getTop() + vAnchor.getTop();
		scroll.smoothScrollTo(x, y);
	}
	
	
	
}
