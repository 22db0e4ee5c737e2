// Stand-in for the JPush SDK (cn.jpush, not served here): a push service that can't be had; these hold what it delivers.
package cn.jpush.android.api;

/** A pass-through (custom) message: shown by nobody, handed to the app. */
public class CustomMessage {
}
