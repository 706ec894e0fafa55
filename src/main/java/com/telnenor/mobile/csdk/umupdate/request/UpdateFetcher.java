/*
 * Tries each URL in UpdateServers.urls in order with the same request and RequestUtils headers,
 * and returns the first response whose data is non-null. If every server fails, the last response,
 * possibly null, is returned; an empty URL list yields null.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import a.a.g;

import com.telnenor.mobile.csdk.umupdate.util.RequestUtils;

public class UpdateFetcher extends g{
    public UpdateResponse fetchUpdate(ParamsGetRequest request) {
        UpdateResponse response = null;
        for(int i = 0; i < UpdateServers.urls.length; i++) {
            request.setBaseUrl(UpdateServers.urls[i]);
            response = setHeader(RequestUtils.getHeaders()).execute(request, UpdateResponse.class);
            if(response == null || response.data == null) {
                continue;
            }
            else break;
        }
        return response;
    }
}
