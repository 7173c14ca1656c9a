/*
 * The stand-in of the app's SOAP server (stubs/server), run on the host for the app to talk to.
 */
package com.galberel.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's data: one JSON seed file per area (versions.json, ...), read from the class path
 * (stubs/server/data) the first time it is asked for and then kept in memory. The object handed
 * out is the live data: a write operation changes it in place and later reads see the change.
 * SyncService's operations are synchronized, so one call at a time touches the data.
 */
public class Store {

	private static final Map<String, JSONObject> files = new HashMap<String, JSONObject>();

	public static synchronized JSONObject load(String name) {
		JSONObject data = files.get(name);
		if (data == null) {
			try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
				if (in == null) {
					throw new IllegalStateException("no seed file " + name + " on the class path");
				}
				// org.json's reader skips the comment at the top of each seed file.
				data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("cannot read seed file " + name, e);
			}
			files.put(name, data);
		}
		return data;
	}
}
