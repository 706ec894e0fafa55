/*
 * Builds the server endpoint URLs once, at class load, from the serverip and serverName properties
 * read through AppConfig. Each endpoint is SERVER_IP/SERVER_NAME/ plus a short path; only the
 * update and track URLs have getters, and LOG_URL is public.
 */
package com.iflytek.lockscreen.ivp;

import com.milelia.config.AppConfig;

public class ServerUrls
{
	public static final String SERVER_IP 			= AppConfig.getProperty("serverip");
	public static final String SERVER_NAME 			= AppConfig.getProperty("serverName");
	public static final String LOG_URL 				= SERVER_IP  + "/" + SERVER_NAME + "/l.do";
	private static final String FEEDBACK_URL		= SERVER_IP  + "/" + SERVER_NAME + "/f.do";
    private static final String UPDATE_URL          = SERVER_IP  + "/" + SERVER_NAME + "/u.do";
    private static final String TRACK_URL       	= SERVER_IP  + "/" + SERVER_NAME + "/t.do";
	
    public static String getUpdateUrl()
    {
		return UPDATE_URL;
    }

    public static String getTrackUrl()
    {
		return TRACK_URL;
    }

}
