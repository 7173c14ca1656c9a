/*
 * Network helpers for the SOAP client. They detect whether the system has a default proxy and
 * build a ksoap2 transport to Constant.URL that goes through that proxy when one exists. They also
 * check whether any network is connected and tell the user which one with a toast.
 */
package com.galberel.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.net.InetSocketAddress;

import org.ksoap2.transport.HttpTransportSE;

/**
 * 网络自动切换
 * 
 */
public class HttpUtil {

	/**
	 * 是否开启GPRS网络
	 * 
	 * @return
	 */
	public static boolean isGprsNet() {
		// 连接器代理
		String proxyHost = android.net.Proxy.getDefaultHost();
		// A null default proxy host is reported as the GPRS case, so true means connect directly
		// and false means route through the proxy.
		if (proxyHost == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取HttpTransportSE对象，用与绑定服务地址
	 * 
	 * @return
	 */
	public static HttpTransportSE getHttpTransportSE() {
		HttpTransportSE ht = null;
		// When a proxy host is set, its host and port are wrapped in an HTTP proxy so SOAP calls
		// pass through it; both branches use a 60000 ms (60 s) timeout.
		if (!isGprsNet()) {
			java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
					new InetSocketAddress(android.net.Proxy.getDefaultHost(),
							android.net.Proxy.getDefaultPort()));
			ht = new HttpTransportSE(proxy, Constant.URL, 60000);
		} else {
			ht = new HttpTransportSE(Constant.URL, 60000);
		}
		return ht;
	}
	/**
	 * 判断当前的网络状态
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) 
    { 
        boolean netstate = false; 
        // If no ConnectivityManager is returned, or it lists no networks, the result stays false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
        if (connectivity != null) 
        { 
            // 获取网络连接管理的对象 
            NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
            if (info != null) 
            { 
                
                // The first connected network ends the loop. The Wi-Fi test only chooses the toast
                // text, because a connected Wi-Fi entry would also pass the general check below.
                for (int i = 0; i < info.length; i++) 
                { 
                    // 判断当前网络的连接状态 
                    if (info[i].getType() ==ConnectivityManager.TYPE_WIFI
                            && info[i].getState() == NetworkInfo.State.CONNECTED)
                    { 
                        // Toasts are shown here, so the method must run on a thread with a Looper,
                        // normally the UI thread.
                        Toast.makeText(context, "当前网络:wifi网络", Toast.LENGTH_SHORT).show(); 
                        netstate = true; 
                        break; 
                    }
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) 
                    {                    	
                        // getExtraInfo may be null; string concatenation then makes the toast read
                        // 当前网络:null.
                        Toast.makeText(context, "当前网络:"+info[i].getExtraInfo(), Toast.LENGTH_SHORT).show(); 
                        netstate = true; 
                        break; 
                    } 
                } 
                
            } 
        } 
         
        return netstate; 
    } 
}
