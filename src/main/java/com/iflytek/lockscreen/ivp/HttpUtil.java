/*
 * Sends a form-encoded POST body over HttpURLConnection and reads the whole reply back as one
 * UTF-8 string. The caller passes the parameters already joined and encoded. Any failure along the
 * way is printed and returned as null. The finally block disconnects the connection whenever one
 * was opened.
 */
package com.iflytek.lockscreen.ivp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求工具
 */
public class HttpUtil {
	/**
	 * Milliseconds, applied separately to connecting and to reading, so a silent server makes the
	 * call fail after about ten seconds in either phase.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * 以POST方式发送表单参数，返回服务器应答；连接失败时返回null
	 *
	 * @param url 地址
	 * @param params 已拼好的参数，如 a=1&b=2
	 */
	public static String post(String url, String params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// params is written as it stands, so each value must already be URL-encoded; a raw &
			// or = inside a value would split it into extra fields.
			out.write(params.getBytes("UTF-8"));
			out.close();
			// getInputStream throws on an HTTP error status, so such replies also end in the catch
			// and return null instead of their body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				body.write(buffer, 0, count);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
