package com.telnenor.mobile.csdk.umupdate.request;

import com.milelia.config.AppConfig;

/**
 * The update service's addresses, from the updateServers setting (comma separated).
 */
public class UpdateServers {
    public static String[] urls = AppConfig.getProperty("updateServers").split(",");
}
