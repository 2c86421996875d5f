package nus.cc.mobile.aroundnus.domain;

/**
 * A location row of the directory: its title, the part in brackets as subtitle, and the telephone
 * number when it has one.
 */
public class Building {
	/**
	 * The subtitle and telephone stay null when they are not set, and the row then hides them.
	 */
	public String title;
	public String subTitle;
	public String telephone;

	public Building(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
