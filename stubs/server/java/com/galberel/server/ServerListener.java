/*
 * The stand-in of the app's SOAP server (stubs/server), run on the host for the app to talk to.
 */
package com.galberel.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Registered with surefire: before the first test it starts the server on a free port and points
 * the app at it (the zsclient.url property that Constant reads). It runs in the plain class loader,
 * outside Robolectric's sandbox, where JAX-WS loads.
 */
public class ServerListener extends RunListener {

	private static boolean started;

	@Override
	public synchronized void testRunStarted(Description description) throws Exception {
		if (!started) {
			System.setProperty("zsclient.url", StandInServer.start(0));
			started = true;
		}
	}
}
