// Stand-in for the app's backend server (not available here): the in-memory data it holds,
// seeded from stubs/backend/data.json at start. Tests may read it through BackendServer.store().
package com.zennedor.backend;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {
    static final long CODE_TTL_MS = 5 * 60 * 1000;

    /** The shape of data.json. */
    static class Seed {
        Map<String, String> sysCodes = new LinkedHashMap<>();
        User newUser = new User();
        List<User> users = new java.util.ArrayList<>();
        Map<String, String> wxBindings = new LinkedHashMap<>();
        Map<String, String> oss = new LinkedHashMap<>();
    }

    public final Map<String, String> sysCodes;            // key -> text (system dictionary)
    public final Map<String, User> users = new LinkedHashMap<>();        // id -> user
    public final Map<String, String> tokens = new LinkedHashMap<>();     // token -> user id
    public final Map<String, String> wxBindings;          // WeChat openId -> user id
    public final Map<String, String> oss;                 // OSS bucket and its keys (OssServer, getOSSInfo)
    public final Map<String, String> msgCodes = new LinkedHashMap<>();   // account -> code last sent
    final Map<String, Long> msgCodeTimes = new LinkedHashMap<>();
    final User newUser;
    private int lastUserId = 10000;                              // user ids handed out so far: a deleted user's is never reused
    final Random random = new Random();

    Store(Seed s) {
        sysCodes = s.sysCodes;
        newUser = s.newUser;
        wxBindings = s.wxBindings;
        oss = s.oss;
        for (User u : s.users) {
            users.put(u.id, u);
            lastUserId = Math.max(lastUserId, Integer.parseInt(u.id));
            if (u.token != null) tokens.put(u.token, u.id);
        }
    }

    public static Store fromJson(Reader json) {
        return new Store(new Gson().fromJson(json, Seed.class));
    }

    /** Loads -Dbackend.data, else stubs/backend/data.json or data.json under the working directory, else data.json on the class path. */
    public static Store load() {
        try {
            String prop = System.getProperty("backend.data");
            for (String p : prop != null ? new String[]{prop} : new String[]{"stubs/backend/data.json", "data.json"}) {
                Path path = Paths.get(p);
                if (Files.isRegularFile(path)) {
                    try (Reader r = Files.newBufferedReader(path, StandardCharsets.UTF_8)) { return fromJson(r); }
                }
            }
            InputStream in = Store.class.getResourceAsStream("/data.json");
            if (in == null) throw new IllegalStateException("backend data.json not found (set -Dbackend.data=PATH)");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return fromJson(r); }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final Map<String, Object> areas = new LinkedHashMap<>();

    /**
     * An area's data (home, contracts, agents...), seeded once from stubs/backend/data/NAME.json (beside the
     * data.json that -Dbackend.data names, if set) and then kept and changed in memory.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String name, Class<T> type) {
        return (T) areas.computeIfAbsent(name, n -> {
            try (Reader r = Files.newBufferedReader(seedDir().resolve("data").resolve(n + ".json"), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, type);
            } catch (IOException e) {
                throw new IllegalStateException("backend seed data/" + n + ".json", e);
            }
        });
    }

    /** The folder of the seed: stubs/backend, or the one holding the data.json that -Dbackend.data names. */
    static Path seedDir() {
        String prop = System.getProperty("backend.data");
        return prop != null ? Paths.get(prop).toAbsolutePath().getParent() : Paths.get("stubs/backend");
    }

    public User userById(String id) { return id == null ? null : users.get(id); }

    public User userByToken(String token) { return token == null ? null : userById(tokens.get(token)); }

    public User userByAccount(String account) {
        for (User u : users.values()) if (account != null && account.equals(u.account)) return u;
        return null;
    }

    public User userByOpenId(String openId) { return openId == null ? null : userById(wxBindings.get(openId)); }

    /** Sends (here: remembers and returns) a fresh 6-digit code for the account. */
    public String issueCode(String account) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        msgCodes.put(account, code);
        msgCodeTimes.put(account, System.currentTimeMillis());
        return code;
    }

    /** True if the code is the last one sent to the account and is still fresh; a matching code is used up. */
    public boolean useCode(String account, String code) {
        String sent = msgCodes.get(account);
        Long at = msgCodeTimes.get(account);
        if (sent == null || !sent.equals(code) || at == null || System.currentTimeMillis() - at > CODE_TTL_MS) return false;
        msgCodes.remove(account);
        msgCodeTimes.remove(account);
        return true;
    }

    /** A new account for the phone, from the data.json "newUser" template. */
    public User createUser(String account) {
        User u = newUser.copy();
        u.id = String.valueOf(++lastUserId);
        u.account = account;
        if (u.nickname == null || u.nickname.isEmpty()) u.nickname = "用户" + account.substring(account.length() - 4);
        u.password = randomText(16, "abcdefghijklmnopqrstuvwxyz0123456789");
        u.inviteCode = randomText(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        u.bindPhoneNumState = "1";
        u.bindWXState = "0";
        users.put(u.id, u);
        return u;
    }

    /** Issues a new token to the user; earlier tokens stay valid until logout. */
    public String issueToken(User u) {
        String t = randomText(32, "0123456789abcdef");
        tokens.put(t, u.id);
        u.token = t;
        return t;
    }

    String randomText(int len, String chars) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }
}
