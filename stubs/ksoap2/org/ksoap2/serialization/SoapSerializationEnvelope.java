/*
 * A small stand-in for the ksoap2 library (which no registry serves), written for this project:
 * only the members the app calls.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * Holds the request (bodyOut) and, after HttpTransportSE.call, the reply (bodyIn): the Body's
 * element, whose children are kept as their text.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	public Object bodyOut;
	public Object bodyIn;
	/** The app sets it false; the argument elements are always written unqualified. */
	public boolean dotNet;

	/** Only SOAP 1.1 (VER11) is spoken, whatever the version given. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/** The text of the reply's first child (the return element), or null when it has none. */
	public Object getResponse() {
		// ksoap2 itself gives a SoapPrimitive for a text return, not a String; both print as the
		// text.
		SoapObject reply = (SoapObject) bodyIn;
		if (reply == null || reply.getPropertyCount() == 0) {
			return null;
		}
		return reply.getProperty(0);
	}
}
