/*
 * A small stand-in for the ksoap2 library (which no registry serves), written for this project:
 * only the members the app calls.
 */
package org.ksoap2;

public class SoapEnvelope {

	/** SOAP 1.1, the only version this stand-in speaks. */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
