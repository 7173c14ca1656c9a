/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. Written for this project from its one caller, ShakeActivity: a plain stand-in
 * that hands on the position Android's LocationManager knows (under Robolectric a run sets it
 * with ShadowLocationManager).
 */
package com.baidu.location;

/** A position: latitude and longitude in degrees. */
public class BDLocation {

	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
