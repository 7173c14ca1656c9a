/*
 * Stand-in for Decoder.BASE64Encoder, the Base64 encoder of the "sun.misc.BASE64Decoder.jar"
 * library the app was built with (no registry serves it): hands on to java.util.Base64.
 */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

	/** The bytes as Base64 text in lines of 76 characters (MIME style). */
	public String encode(byte[] data) {
		return Base64.getMimeEncoder().encodeToString(data);
	}
}
