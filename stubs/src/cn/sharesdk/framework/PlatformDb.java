// Stand-in for ShareSDK (cn.sharesdk, not served here): a sign-in service that can't be had. Only the members the app calls.
package cn.sharesdk.framework;

/** The signed-in account of a platform, kept as JSON. */
public class PlatformDb {
    private String data;

    public String exportData() {
        return data;
    }

    public void importData(String json) {
        data = json;
    }
}
