/*
 * Stand-in for the update SDK's request with a base address (obfuscated as a.a.h), which can't
 * be had here. Only what ParamsGetRequest uses.
 */
package a.a;

public abstract class h extends e {
    public static final String GET = "GET";

    protected String baseUrl;

    public h(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
