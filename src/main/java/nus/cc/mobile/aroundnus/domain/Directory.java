package nus.cc.mobile.aroundnus.domain;

/**
 * A category row of the directory, with the part of its name in brackets as subtitle.
 */
public class Directory {
	public String title;
	/**
	 * Stays null when the name has no part in brackets; the row then hides the subtitle.
	 */
	public String subTitle;

	public Directory(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}
