/*
 * Application subclass that turns on automatic event tracing in the statistics library when the
 * process starts.
 */
package com.torrilix.digital_recorder.hanyu16k;

import android.app.Application;

import com.baidu.mobstat.StatService;

public class AppApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// 开启百度统计自动埋点
	        StatService.autoTrace(this, true, false);
	}
}
