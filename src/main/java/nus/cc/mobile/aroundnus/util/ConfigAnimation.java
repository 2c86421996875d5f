package nus.cc.mobile.aroundnus.util;

public class ConfigAnimation {
	/**
	 * Translate duration for each animation
	 */
	public static final int TRANSLATE_DURATION = 100;
	/**
	 * Both values are in the same units the animations use; 100 each.
	 */
	public static final int TRANSLATE_OFFSET = 100;

	
}
