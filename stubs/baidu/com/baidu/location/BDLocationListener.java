/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. Written for this project from its one caller, ShakeActivity: a plain stand-in
 * that hands on the position Android's LocationManager knows (under Robolectric a run sets it
 * with ShadowLocationManager).
 */
package com.baidu.location;

/** Gets the positions a LocationClient finds. */
public interface BDLocationListener {

	/** A position found, or null when none is known. */
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
