package nus.cc.mobile.aroundnus.util;

/**
 * Any constants used by "View" models are placed here
 * 
 */
public interface Constants {
	/**
	 * Base Type for field components
	 */
	public static final String TYPE_PAGE_TITLE = "PAGE_TITLE";

	public static final String TYPE_TITLE = "TYPE_TITLE";

	public static final String TYPE_SUBTITLE = "TYPE_SUBTITLE";

	public static final String TYPE_UNDERLINE = "TYPE_UNDERLINE";

	public static final String TYPE_TEXT = "TYPE_TEXT";

	public static final String TYPE_LINK = "TYPE_LINK";
	
	/**
	 * Delay in milliseconds, assuming it is passed to a Handler or similar timer.
	 */
	public static final int AUTO_SCROLL_DELAY = 1000;

	/**
	 * Request code echoed back in the permission result callback; it must not collide with other
	 * request codes in the same activity.
	 */
	public static final int REQUEST_CODE_ASK_PERMISSIONS = 2000;
	
}
