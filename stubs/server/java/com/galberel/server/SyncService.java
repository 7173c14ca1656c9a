/*
 * The stand-in of the app's SOAP server (stubs/server), run on the host for the app to talk to.
 */
package com.galberel.server;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operations the app's webservice/*Service classes call. Every public method is an operation
 * named after it; its String parameters arrive as arg0, arg1, ... (null when the app left one
 * out) and it returns the JSON text {"message": {...}} that the matching JsonParser method reads.
 * An exception thrown (JSONException included) goes back as a SOAP Fault: the app's call fails.
 * The methods are synchronized: one call at a time reads or changes the Store.
 */
@WebService(targetNamespace = "http://client.webservice.wjs.com/", serviceName = "SyncService")
public class SyncService {

	/**
	 * The newest version first, for the update check (arguments: SIM operator, phone number,
	 * model, brand).
	 */
	public synchronized String getVerInfo(String simOperator, String phoneNumber, String phoneModel,
			String brand) throws JSONException {
		return versions();
	}

	/** The newest version first. */
	public synchronized String getVersionInfo() throws JSONException {
		return versions();
	}

	private static String versions() throws JSONException {
		JSONArray seed = Store.load("versions.json").getJSONArray("version");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < seed.length(); i++) {
			JSONObject record = seed.getJSONObject(i);
			JSONObject version = new JSONObject();
			version.put("name", record.getString("name"));
			version.put("url", StandInServer.baseUrl() + record.getString("url"));
			version.put("description", record.getString("description"));
			list.add(version);
		}
		list.sort((x, y) -> compareVersions(y.optString("name"), x.optString("name")));
		return message(new JSONObject().put("version", new JSONArray(list)));
	}

	/** Dotted version numbers compared part by part as numbers: 1.10 is newer than 1.9. */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	// ---- job fairs and articles

	// ---- positions and companies

	// ---- resume

	// ---- accounts and the user centre

	/** The account with that name and password, or null. */
	private static JSONObject account(String name, String password) throws JSONException {
		JSONArray users = Store.load("accounts.json").getJSONArray("user");
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			if (user.getString("username").equals(name) && user.getString("password").equals(password)) {
				return user;
			}
		}
		return null;
	}

	/** The account with that number, or null. */
	private static JSONObject accountByNo(String userNo) throws JSONException {
		JSONArray users = Store.load("accounts.json").getJSONArray("user");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("user_no").equals(userNo)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	// ---- service portals

	/** The reply text: {"message": body}. */
	private static String message(JSONObject body) throws JSONException {
		return new JSONObject().put("message", body).toString();
	}
}
