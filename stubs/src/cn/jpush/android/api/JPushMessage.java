// Stand-in for the JPush SDK (cn.jpush, not served here): a push service that can't be had; these hold what it delivers.
package cn.jpush.android.api;

/** The result of an alias or tag operation. */
public class JPushMessage {
}
