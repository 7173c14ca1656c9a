/*
 * Makes one SOAP 1.1 call per request and keeps the outcome in two fields that callers read
 * afterwards: flag tells whether a reply arrived, and result holds that reply as text. Each
 * request resets both first, so an instance only reports its latest call.
 */
package com.galberel.util;

import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 调用服务端的webservice方法
 * 
 */
public class RequestWebServiceTool {

	// 是否收到返回
	private boolean flag;
	// 返回的JSON文本
	private String result;

	/**
	 * Calls the operation at Constant.URL with the arguments in the map's order (the keys are the
	 * element names, arg0..). A null map sends no arguments, a null value leaves that argument
	 * out. Any failure leaves flag false and result null.
	 */
	public void request(String operation, Map<String, String> args) {
		flag = false;
		result = null;
		try {
			SoapObject request = new SoapObject(Constant.NAMESPACE, operation);
			if (args != null) {
				for (Map.Entry<String, String> entry : args.entrySet()) {
					request.addProperty(entry.getKey(), entry.getValue());
				}
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = false;
			envelope.setOutputSoapObject(request);
			HttpTransportSE transport = HttpUtil.getHttpTransportSE();
			// The SOAP action is the namespace with the operation name appended.
			transport.call(Constant.NAMESPACE + operation, envelope);
			Object response = envelope.getResponse();
			// A reply with no body still counts as received: flag becomes true while result stays
			// null.
			result = response == null ? null : response.toString();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
	}

	public boolean isFlag() {
		return flag;
	}

	public String getResult() {
		return result;
	}
}
