/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a device location service that no
 * registry serves. Written for this project from its one caller, ShakeActivity: a plain stand-in
 * that hands on the position Android's LocationManager knows (under Robolectric a run sets it
 * with ShadowLocationManager).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The location service. start() and, once started, requestLocation() each hand the last position
 * LocationManager knows (GPS when the option opens it, else the network) to the listeners, on the
 * main thread as the SDK does; null when it knows none. The key (setAK) is not checked.
 */
public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setAK(String key) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		if (!started) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location known = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		if (known == null) {
			known = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		final BDLocation location = known == null ? null
				: new BDLocation(known.getLatitude(), known.getLongitude());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
