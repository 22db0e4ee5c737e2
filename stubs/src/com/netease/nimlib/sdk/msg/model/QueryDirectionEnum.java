// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.msg.model;

/** Older or newer than the anchor message. */
public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
