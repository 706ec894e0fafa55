/*
 * Asks the system ConnectivityManager about the active network through a single process-wide
 * instance. getInstance creates the instance on its first call and keeps that call's Context;
 * contexts passed later are ignored. Both checks read the active network afresh on each call.
 */
package com.iflytek.lockscreen.ivp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查，全局只有一个实例，保留第一次传入的context
 */
public class NetworkUtil {
	private static NetworkUtil instance;
	private Context context;

	private NetworkUtil(Context context) {
		this.context = context;
	}

	/**
	 * synchronized so two first calls from different threads cannot create two instances.
	 */
	public static synchronized NetworkUtil getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkUtil(context);
		}
		return instance;
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	//当前是否有已连接的网络
	public boolean isConnected() {
		NetworkInfo info = activeNetwork();
		// No active network yields null, so both checks answer false instead of throwing.
		return info != null && info.isConnected();
	}

	//网络是否可用
	public boolean isNetworkAvailable() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isAvailable();
	}
}
