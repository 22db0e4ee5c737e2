// Stand-in for the app's backend server (not available here): the AI legal Q&A (categories, answers found for a
// category or for the words asked, each user's history of questions and answers, one answer's page), on the seed
// data of stubs/backend/data/ai.json.
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AiRoutes {

    /** The shape of data/ai.json; tests reach it through store().area("ai", AiData.class). */
    public static class AiData {
        public List<Map<String, String>> classifies = new ArrayList<>();   // AIClassifyEntity: id, name, imgs
        public List<Answer> answers = new ArrayList<>();
        public List<Record> records = new ArrayList<>();
    }

    /** An answer: type "0" a Q&A page (content), else a contract template whose id it bears; found by its keywords. */
    public static class Answer {
        public String id, classifyId, type, title, keywords, content, createTime;
    }

    /** AiRecordEntity, one row of a user's history: a question (bodyJson "") or the answers given to it. */
    public static class Record {
        public String userId, title, classifyId, bodyJson, createTimeUtc;
    }

    static void register(BackendServer s) {
        AiData d = s.store().area("ai", AiData.class);

        s.route("/user/app/homepage/findAIClassifyList", (p, me) -> Routes.page(d.classifies, p));

        // The words asked (title) find the answers whose title holds them or whose keywords they hold; else the
        // category (classifyId). A random pageSize of them, so asking again gives another batch.
        s.route("/user/app/homepage/findAIAnswersList", (p, me) -> {
            String words = Routes.trim(p.get("title")), classifyId = Routes.trim(p.get("classifyId"));
            String question = words;
            if (words.isEmpty()) {
                for (Map<String, String> c : d.classifies) if (c.get("id").equals(classifyId)) question = c.get("name");
                if (question.isEmpty()) throw new ApiError("请输入关键词");
            }
            List<Map<String, String>> found = new ArrayList<>();
            for (Answer a : d.answers) {
                if (words.isEmpty() ? a.classifyId.equals(classifyId) : matches(a, words)) found.add(brief(a));
            }
            Collections.shuffle(found, s.store().random);
            List<Map<String, String>> out = found.subList(0, Math.min(found.size(), Integer.parseInt(p.getOrDefault("pageSize", "3"))));
            String now = String.valueOf(System.currentTimeMillis());
            d.records.add(record(me, question, null, "", now));
            d.records.add(record(me, words, words.isEmpty() ? classifyId : null, BackendServer.GSON.toJson(out), now));
            return out;
        });

        // Newest page first (pageNum 1), each page oldest to newest, as the chat shows it.
        s.route("/user/app/homepage/findAIRecordList", (p, me) -> {
            List<Record> mine = new ArrayList<>();
            for (Record r : d.records) if (r.userId.equals(me.id)) mine.add(r);
            Collections.reverse(mine);
            Map<String, Object> page = Routes.page(mine, p);
            Collections.reverse((List<?>) page.get("list"));
            return page;
        });

        s.route("/user/app/homepage/findAIAnswersById", (p, me) -> {
            for (Answer a : d.answers) if ("0".equals(a.type) && a.id.equals(p.get("id"))) return a;
            throw new ApiError("该问答不存在");
        });
    }

    static boolean matches(Answer a, String words) {
        if (a.title.contains(words)) return true;
        for (String k : a.keywords.split(",")) if (!k.isEmpty() && words.contains(k)) return true;
        return false;
    }

    /** What an answer row shows: id, title, type. */
    static Map<String, String> brief(Answer a) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("title", a.title);
        m.put("type", a.type);
        return m;
    }

    static Record record(User me, String title, String classifyId, String bodyJson, String time) {
        Record r = new Record();
        r.userId = me.id;
        r.title = title;
        r.classifyId = classifyId;
        r.bodyJson = bodyJson;
        r.createTimeUtc = time;
        return r;
    }
}
