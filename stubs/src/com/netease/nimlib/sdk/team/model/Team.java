// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/** A team (group chat): its id (tid), name and the extension its server set. */
public class Team implements Serializable {
    private final String id;
    private final String name;
    private final String extServer;

    public Team(String id, String name, String extServer) {
        this.id = id;
        this.name = name;
        this.extServer = extServer;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExtServer() {
        return extServer;
    }
}
