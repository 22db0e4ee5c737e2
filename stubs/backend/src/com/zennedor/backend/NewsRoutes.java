// Stand-in for the app's backend server (not available here): the messages area. System notices of each user,
// the customer service assigned to a user, the group chats (the IM stand-in's teams read the same groups), their
// chat history as the IM server copies it to the backend, and who read a team message (both told by the IM
// stand-in through /im/message and /im/read, which also asks for a group at /im/team); seeded from
// stubs/backend/data/news.json.
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class NewsRoutes {

    /** The shape of data/news.json; tests reach it through store().area("news", NewsData.class). */
    public static class NewsData {
        public int lastId;
        public List<Person> people = new ArrayList<>();                          // IM accounts that are no app users here
        public Map<String, String> customerService = new LinkedHashMap<>();      // user id -> customer service id
        public List<Notice> notices = new ArrayList<>();
        public List<Group> groups = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
        public Map<String, List<String>> reads = new LinkedHashMap<>();          // team message id -> who read it
    }

    /** A customer service or lawyer account (LoginBeanEntity.UserBean's id, nickname, headImg). */
    public static class Person {
        public String id, nickname, headImg;
    }

    /** NoticeEntity. type 0 plan opened ... 9 plan expiring (see SystemNoticeActivity); isRead "0" unread. */
    public static class Notice {
        public String id, userId, title, content, createTime, type, isRead, jumpObjId;
    }

    /** A group chat (team): its members and its legal team, by account id. */
    public static class Group {
        public String tid, name, headImg, extServer;
        public List<String> members = new ArrayList<>(), legal = new ArrayList<>();
    }

    /** ChatRecordEntity without the names and heads, which come from the accounts. sendTime in ms. */
    public static class Record {
        public String id, msgId, sceneType, sendId, receiveId, type, bodyJson, attach, sendTime, createTime;
    }

    static void register(BackendServer s) {
        Store st = s.store();
        NewsData d = st.area("news", NewsData.class);

        // --- system notices, newest first ---
        s.route("/user/app/message/findList", (p, me) -> Routes.page(notices(d, me), p));

        s.route("/user/app/message/findById", (p, me) -> {
            Notice n = notices(d, me).stream().filter(x -> x.id.equals(p.get("id"))).findFirst()
                    .orElseThrow(() -> new ApiError("未找到该消息"));
            n.isRead = "1";
            return n;
        });

        s.route("/user/app/message/findUnreadNum", (p, me) ->
                String.valueOf(notices(d, me).stream().filter(n -> "0".equals(n.isRead)).count()));

        // --- customer service: the one assigned to the user, none if unassigned ---
        s.route("/user/common/groupChat/findCustomerService", (p, me) ->
                account(st, d, d.customerService.get(AgentRoutes.user(me).id)));

        // --- group chats of the user ---
        s.route("/user/common/groupChat/findList", (p, me) ->
                Routes.page(groups(d, me).stream().map(g -> group(g, null)).collect(Collectors.toList()), p));

        s.route("/user/common/groupChat/findByTid", (p, me) -> {
            Group g = group(d, me, p.get("tid"));
            Map<String, Object> m = group(g, null);
            m.put("groupMemberList", members(st, d, g.members));
            m.put("legalMemberList", members(st, d, g.legal));
            return m;
        });

        // A group matches by its name or by a text in its chat; content is the latest such text.
        s.route("/user/common/groupChat/findGroupChatSearchList", (p, me) -> {
            String q = Routes.trim(p.get("search"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Group g : groups(d, me)) {
                List<Record> hits = history(d, "team", g.tid, null, q);
                if (q.isEmpty() || g.name.contains(q) || !hits.isEmpty()) {
                    rows.add(group(g, q.isEmpty() || hits.isEmpty() ? "" : hits.get(0).bodyJson));
                }
            }
            return Routes.page(rows, p);
        });

        // --- chat history: newest page first, each page oldest first (the screen puts older pages above) ---
        s.route("/user/common/groupChat/findGroupChatRecordList", (p, me) -> {
            Group g = group(d, me, p.get("receiveId"));
            return records(st, d, history(d, "team", g.tid, null, Routes.trim(p.get("search"))), p);
        });

        s.route("/user/common/groupChat/findSingleChatRecordList", (p, me) -> records(st, d,
                history(d, "p2p", Routes.need(p, "receiveId", "未找到该会话"), AgentRoutes.user(me).id,
                        Routes.trim(p.get("search"))), p));

        // --- who has and hasn't read a team message (the sender aside) ---
        s.route("/user/common/groupChat/findUnreadMemberList", (p, me) -> {
            Group g = group(d, me, p.get("tid"));
            List<String> read = d.reads.getOrDefault(Routes.trim(p.get("msgId")), Collections.emptyList());
            List<Map<String, Object>> readList = new ArrayList<>(), unreadList = new ArrayList<>();
            List<String> all = new ArrayList<>(g.legal);
            all.addAll(g.members);
            for (String id : all) {
                if (!id.equals(me.id)) (read.contains(id) ? readList : unreadList).add(account(st, d, id));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("readList", readList);
            m.put("unreadList", unreadList);
            return m;
        });

        // --- the IM server's calls (no user): a message sent copied, a team message read, the group of a tid ---
        s.route("POST /im/message", (p, me) -> {
            Record r = new Record();
            r.id = String.valueOf(++d.lastId);
            r.msgId = Routes.need(p, "msgId", "参数错误：缺少msgId");
            r.sceneType = p.get("sceneType");
            r.sendId = p.get("sendId");
            r.receiveId = p.get("receiveId");
            r.type = p.get("type");
            r.bodyJson = p.get("bodyJson");
            r.attach = p.get("attach");
            r.sendTime = p.get("sendTime");
            r.createTime = OrderRoutes.now();
            d.records.add(r);
            return null;
        });

        s.route("POST /im/read", (p, me) -> {
            List<String> read = d.reads.computeIfAbsent(Routes.need(p, "msgId", "参数错误：缺少msgId"), k -> new ArrayList<>());
            String account = Routes.need(p, "account", "参数错误：缺少account");
            if (!read.contains(account)) read.add(account);
            return null;
        });

        s.route("/im/team", (p, me) -> d.groups.stream().filter(g -> g.tid.equals(p.get("tid"))).findFirst().orElse(null));
    }

    /** A notice to the user, made by another area's action (an entrustment sent, a plan paid...). */
    static void notice(BackendServer s, String userId, String type, String title, String content, String jumpObjId) {
        NewsData d = s.store().area("news", NewsData.class);
        Notice n = new Notice();
        n.id = String.valueOf(++d.lastId);
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.content = content;
        n.jumpObjId = jumpObjId;
        n.isRead = "0";
        n.createTime = OrderRoutes.now();
        d.notices.add(n);
    }

    static List<Notice> notices(NewsData d, User me) {
        return d.notices.stream().filter(n -> n.userId.equals(me.id))
                .sorted(Comparator.comparing((Notice n) -> n.createTime).reversed()).collect(Collectors.toList());
    }

    static List<Group> groups(NewsData d, User me) {
        String id = AgentRoutes.user(me).id;
        return d.groups.stream().filter(g -> g.members.contains(id) || g.legal.contains(id)).collect(Collectors.toList());
    }

    static Group group(NewsData d, User me, String tid) {
        return groups(d, me).stream().filter(g -> g.tid.equals(tid)).findFirst()
                .orElseThrow(() -> new ApiError("未找到该群聊"));
    }

    /** GroupEntity's tid, name, headImg and (in a search) content. */
    static Map<String, Object> group(Group g, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tid", g.tid);
        m.put("name", g.name);
        m.put("headImg", g.headImg);
        if (content != null) m.put("content", content);
        return m;
    }

    /** An account's id, nickname and headImg: an app user's own, else a person's; null if unknown. */
    static Map<String, Object> account(Store st, NewsData d, String id) {
        User u = st.userById(id);
        Person p = u != null ? null : d.people.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (u == null && p == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("userId", id);
        m.put("nickname", u != null ? u.nickname : p.nickname);
        m.put("headImg", u != null ? u.headImg : p.headImg);
        return m;
    }

    static List<Map<String, Object>> members(Store st, NewsData d, List<String> ids) {
        return ids.stream().map(id -> account(st, d, id)).filter(m -> m != null).collect(Collectors.toList());
    }

    /**
     * A session's records, newest first: a team's (to), or the one-to-one chat of to and me; a search keeps the texts
     * that contain it.
     */
    static List<Record> history(NewsData d, String scene, String to, String me, String search) {
        return d.records.stream()
                .filter(r -> r.sceneType.equals(scene) && (me == null ? r.receiveId.equals(to)
                        : r.sendId.equals(me) && r.receiveId.equals(to) || r.sendId.equals(to) && r.receiveId.equals(me)))
                .filter(r -> search.isEmpty() || "TEXT".equals(r.type) && r.bodyJson.contains(search))
                .sorted(Comparator.comparing((Record r) -> Long.parseLong(r.sendTime)).reversed())
                .collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> records(Store st, NewsData d, List<Record> newestFirst, Map<String, String> p) {
        Map<String, Object> page = Routes.page(newestFirst, p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record r : (List<Record>) page.get("list")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (java.lang.reflect.Field f : Record.class.getFields()) {
                try { m.put(f.getName(), f.get(r)); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            }
            Map<String, Object> from = account(st, d, r.sendId), to = account(st, d, r.receiveId);
            m.put("sendName", from == null ? null : from.get("nickname"));
            m.put("sendHead", from == null ? null : from.get("headImg"));
            m.put("receiveName", to == null ? null : to.get("nickname"));
            m.put("receiveHead", to == null ? null : to.get("headImg"));
            rows.add(0, m);
        }
        page.put("list", rows);
        return page;
    }
}
