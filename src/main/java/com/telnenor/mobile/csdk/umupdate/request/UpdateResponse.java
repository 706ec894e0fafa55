package com.telnenor.mobile.csdk.umupdate.request;

import org.json.JSONObject;

/**
 * The update service's reply. data is null when the reply carries none.
 */
public class UpdateResponse {
    public JSONObject data;

    public UpdateResponse(JSONObject json) {
        data = json.optJSONObject("data");
    }
}
