/*
 * Sends a GET whose URL is the base URL with the params map joined by RequestUtils.buildUrl. The
 * parent constructor gets an empty string, and toGetUrl reads baseUrl, which UpdateFetcher assigns
 * through setBaseUrl before each execute. toJson returns null, as there is no JSON body.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import a.a.h;

import com.telnenor.mobile.csdk.umupdate.util.RequestUtils;

import java.util.Map;

import org.json.JSONObject;

public class ParamsGetRequest extends h{

    private Map<String, Object> params;

    public ParamsGetRequest(Map<String, Object> params) {
        super("");
        this.params = params;
    }

    @Override
    public String getHttpMethod() {
        return h.GET;
    }

    @Override
    public String toGetUrl() {
        return RequestUtils.buildUrl(baseUrl, params).toString();
    }

    @Override
    public void setBaseUrl(String newUrl) {
        this.baseUrl = newUrl;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }
}
