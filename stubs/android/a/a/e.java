/*
 * Stand-in for the update SDK's request base (obfuscated as a.a.e), which can't be had here.
 * Only what the project's update classes use.
 */
package a.a;

import org.json.JSONObject;

public abstract class e {
    public abstract String getHttpMethod();

    public abstract String toGetUrl();

    public abstract void setBaseUrl(String newUrl);

    public abstract JSONObject toJson();
}
