/*
 * A small stand-in for the ksoap2 library (which no registry serves), written for this project:
 * only the members the app calls.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * SOAP 1.1 over HTTP: POSTs the envelope's bodyOut to the url and puts the reply's Body element
 * in bodyIn. A SOAP Fault or an HTTP error status throws an IOException.
 */
public class HttpTransportSE {

	private final Proxy proxy;
	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this(null, url, timeout);
	}

	public HttpTransportSE(Proxy proxy, String url, int timeout) {
		this.proxy = proxy;
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		byte[] body = write(envelope).getBytes(StandardCharsets.UTF_8);
		URL target = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) (proxy == null
				? target.openConnection() : target.openConnection(proxy));
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction",
					"\"" + (soapAction == null ? "" : soapAction) + "\"");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			int code = connection.getResponseCode();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + code);
			}
			try {
				SoapObject reply;
				try {
					reply = read(in);
				} catch (XmlPullParserException e) {
					if (code >= 400) {
						throw new IOException("HTTP " + code);
					}
					throw e;
				}
				if (code >= 400) {
					throw new IOException("HTTP " + code);
				}
				envelope.bodyIn = reply;
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	/** The request document; arguments whose value is null are left out. */
	private static String write(SoapSerializationEnvelope envelope) {
		SoapObject request = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(SoapEnvelope.ENV).append("\"><v:Body>");
		xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"")
				.append(escape(request.getNamespace())).append("\">");
		for (int i = 0; i < request.getPropertyCount(); i++) {
			Object value = request.getProperty(i);
			if (value == null) {
				continue;
			}
			String name = request.getPropertyName(i);
			xml.append('<').append(name).append('>').append(escape(value.toString()))
					.append("</").append(name).append('>');
		}
		xml.append("</n0:").append(request.getName()).append('>');
		xml.append("</v:Body></v:Envelope>");
		return xml.toString();
	}

	private static String escape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				out.append("&amp;");
				break;
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\r':
				out.append("&#13;");
				break;
			default:
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * The Body's element, each child kept as its text (the response element and its return);
	 * a Fault throws.
	 */
	private static SoapObject read(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		int event = parser.next();
		while (!(event == XmlPullParser.START_TAG && "Body".equals(parser.getName())
				&& SoapEnvelope.ENV.equals(parser.getNamespace()))) {
			if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body in the reply");
			}
			event = parser.next();
		}
		if (parser.nextTag() != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("empty SOAP Body in the reply");
		}
		if ("Fault".equals(parser.getName()) && SoapEnvelope.ENV.equals(parser.getNamespace())) {
			String faultString = null;
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("faultstring".equals(name)) {
					faultString = parser.nextText();
				} else {
					skip(parser);
				}
			}
			// ksoap2 itself does not throw from call on a Fault: it keeps a SoapFault, which is an
			// IOException, in bodyIn, and getResponse throws it; here call throws and bodyIn keeps
			// whatever it held before.
			throw new IOException("SOAP fault: " + faultString);
		}
		SoapObject reply = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			// nextText throws on a child that holds elements, where ksoap2 itself reads such a
			// child as a nested SoapObject; this stub keeps text children only.
			reply.addProperty(name, parser.nextText());
		}
		return reply;
	}

	private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}
}
