// Stand-in for the app's backend server (not available here): the constants by type (findConstantSelectList), on the
// seed data of stubs/backend/data/constants.json (types 1 contract types and 2 sectors).
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConstantRoutes {

    /** The shape of data/constants.json; tests reach it through store().area("constants", ConstantData.class). */
    public static class ConstantData {
        public List<Constant> constants = new ArrayList<>();
    }

    /** ConstantEntity: a type and its options. */
    public static class Constant {
        public String type;
        public List<Map<String, String>> selectList = new ArrayList<>();     // id, name
    }

    static void register(BackendServer s) {
        ConstantData d = s.store().area("constants", ConstantData.class);
        // types: comma-separated; the answer keeps the order of the data.
        s.route("/user/common/findConstantSelectList", (p, me) -> {
            List<String> types = List.of(Routes.need(p, "types", "参数错误：缺少types").split(","));
            List<Constant> out = new ArrayList<>();
            for (Constant c : d.constants) if (types.contains(c.type)) out.add(c);
            return out;
        });
    }

    /** The names of the given ids (comma-separated) among the options of a type, comma-separated. */
    static String names(BackendServer s, String type, String ids) {
        List<String> wanted = List.of(ids == null ? new String[0] : ids.split(","));
        List<String> names = new ArrayList<>();
        for (Constant c : s.store().area("constants", ConstantData.class).constants) {
            if (!c.type.equals(type)) continue;
            for (Map<String, String> o : c.selectList) if (wanted.contains(o.get("id"))) names.add(o.get("name"));
        }
        return String.join(",", names);
    }
}
