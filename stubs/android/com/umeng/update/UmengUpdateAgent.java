/*
 * Stand-in for the update SDK's entry point, which can't be had here. It checks for a newer
 * version through the project's own update classes (ParamsGetRequest, UpdateAsyncSender,
 * UpdateFetcher) and tells the user the outcome in a toast.
 */
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.telnenor.mobile.csdk.umupdate.request.ParamsGetRequest;
import com.telnenor.mobile.csdk.umupdate.request.UpdateAsyncSender;
import com.telnenor.mobile.csdk.umupdate.request.UpdateFetcher;
import com.telnenor.mobile.csdk.umupdate.request.UpdateResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import a.a.d;
import a.a.e;

/**
 * Gathers the package name and versionCode, gives up silently if the package info can't be read,
 * runs UpdateFetcher off the main thread and toasts a failure, new-version or up-to-date message.
 */
public class UmengUpdateAgent {
    public static void update(final Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("package", context.getPackageName());
            params.put("versionCode", info.versionCode);
        } catch (Exception ex) {
            return;
        }
        new UpdateAsyncSender().sendAsync(new ParamsGetRequest(params), new d.a_2() {
            @Override
            public Object a(e request) {
                return new UpdateFetcher().fetchUpdate((ParamsGetRequest) request);
            }

            @Override
            public void b(Object result) {
                UpdateResponse response = (UpdateResponse) result;
                String text;
                if (response == null || response.data == null) {
                    text = "网络连接失败，无法检查更新";
                } else if (response.data.optBoolean("hasUpdate")) {
                    JSONObject data = response.data;
                    text = "发现新版本 " + data.optString("versionName") + "：" + data.optString("notes");
                } else {
                    text = "已是最新版本";
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
