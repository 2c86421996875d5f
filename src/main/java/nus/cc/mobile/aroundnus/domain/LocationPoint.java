package nus.cc.mobile.aroundnus.domain;

/**
 * A named location with the campus map and the coordinates of the building that holds it.
 */
public class LocationPoint {
	private String title;
	private String mapType;
	/**
	 * Latitude and longitude are 0 until they are set, so an unset point still reads as a real
	 * coordinate pair.
	 */
	private double latitude;
	private double longitude;
	private String buildingTitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setBuildingTitle(String buildingTitle) {
		this.buildingTitle = buildingTitle;
	}
}
