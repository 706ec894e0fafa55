/*
 * Builds update-service requests: buildUrl appends a map as a query string, and getHeaders returns
 * a new header map that asks for JSON.
 */
package com.telnenor.mobile.csdk.umupdate.util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestUtils {

    /**
     * The address with the parameters as its query, each value URL-encoded.
     */
    public static String buildUrl(String baseUrl, Map<String, Object> params) {
        StringBuilder url = new StringBuilder(baseUrl);
        // Begins with & when the base already has a query; for example, base a?x=1 with k mapped
        // to "v w" gives a?x=1&k=v+w. Only values are encoded, and keys go in as given.
        String separator = baseUrl.contains("?") ? "&" : "?";
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                url.append(separator).append(param.getKey()).append("=")
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = "&";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        return headers;
    }
}
