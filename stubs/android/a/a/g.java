/*
 * Stand-in for the update SDK's HTTP client (obfuscated as a.a.g), which can't be had here:
 * a GET of the request's address with the set headers, the JSON reply made into the given class
 * through its JSONObject constructor. Any failure gives null.
 */
package a.a;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class g {
    private Map<String, String> headers = new HashMap<String, String>();

    public g setHeader(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public <T> T execute(e request, Class<T> type) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.toGetUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getHttpMethod());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            in.close();
            return type.getConstructor(JSONObject.class).newInstance(json);
        } catch (Exception ex) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
