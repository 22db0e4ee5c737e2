// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.session.AppServer;

import org.json.JSONObject;

import java.util.Map;

/**
 * The teams the IM server holds. Its teams are the app's server's group chats (the server makes them), so here
 * each is asked of the app's server (AppServer): its tid, name and extServer. Who read a team message is told
 * to the app's server too.
 */
public class TeamServiceImpl implements TeamService {

    @Override
    public Team queryTeamBlock(String tid) {
        // Each call makes a blocking HTTP request on the calling thread; the real queryTeamBlock
        // reads the team from the SDK's local database.
        JSONObject g = tid == null ? null : AppServer.call("/im/team", Map.of("tid", tid));
        return g == null ? null : new Team(tid, g.optString("name", null), g.optString("extServer", null));
    }

    @Override
    public void sendTeamMessageReceipt(IMMessage message) {
        String account = AuthServiceImpl.currentAccount();
        if (account != null) AppServer.call("/im/read", Map.of("msgId", message.getUuid(), "account", account));
    }
}
