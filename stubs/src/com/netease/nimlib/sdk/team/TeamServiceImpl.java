// Stand-in for the NetEase NIM SDK (com.netease.nimlib, not served here): a small working replacement with only the members the app calls.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The teams the IM server holds. Its teams are the app backend's group chats (the backend makes them),
 * so here they are read from the backend stand-in's data: the "groups" of data/news.json beside the file
 * the system property backend.data names, else of stubs/backend/data/news.json; each group's tid, name
 * and extServer.
 */
public class TeamServiceImpl implements TeamService {

    @Override
    public Team queryTeamBlock(String tid) {
        JSONArray groups = groups();
        for (int i = 0; tid != null && i < groups.length(); i++) {
            JSONObject g = groups.optJSONObject(i);
            if (g != null && tid.equals(g.optString("tid"))) {
                return new Team(tid, g.optString("name", null), g.optString("extServer", null));
            }
        }
        return null;
    }

    private static JSONArray groups() {
        String data = System.getProperty("backend.data");
        Path path = (data != null ? Paths.get(data).toAbsolutePath().getParent() : Paths.get("stubs/backend"))
                .resolve("data").resolve("news.json");
        try {
            if (Files.isRegularFile(path)) {
                JSONArray groups = new JSONObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).optJSONArray("groups");
                if (groups != null) {
                    return groups;
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }
}
