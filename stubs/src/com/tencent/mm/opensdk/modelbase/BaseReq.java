// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk, not served here): a billing service that can't be had.
// Only the members the app calls.
package com.tencent.mm.opensdk.modelbase;

/** A request to the WeChat app. */
public abstract class BaseReq {
}
