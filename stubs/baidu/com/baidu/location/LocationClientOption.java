/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. Written for this project from its one caller, ShakeActivity: a plain stand-in
 * that hands on the position Android's LocationManager knows (under Robolectric a run sets it
 * with ShadowLocationManager).
 */
package com.baidu.location;

/**
 * How to locate. The stand-in heeds setOpenGps (GPS first, then the network); coordinate type,
 * priority, the number of places near and the cache do not change what it hands on.
 */
public class LocationClientOption {

	boolean openGps;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
	}

	public void setPriority(int priority) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void disableCache(boolean disable) {
	}
}
