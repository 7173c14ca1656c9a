/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. Written for this project from its one caller, ShakeActivity: a plain stand-in
 * that hands on the position Android's LocationManager knows (under Robolectric a run sets it
 * with ShadowLocationManager).
 */
package com.baidu.location;

import android.content.Context;

/** Geofences; the caller only makes one. */
public class GeofenceClient {

	public GeofenceClient(Context context) {
	}
}
