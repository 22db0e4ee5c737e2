// Stand-in for the app's backend server (not available here): the endpoints, one route(path, handler) each,
// with the paths of http/HttpService.kt. Add new endpoints here (or in a sibling class called from register).
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Routes {
    static final String PHONE = "^1[3-9]\\d{9}$";

    static void register(BackendServer s) {
        Store st = s.store();

        // --- system dictionary (SysCodeEntity: id, codeValue) ---
        s.route("/user/common/findCode", (p, me) -> {
            String key = need(p, "id", "参数错误：缺少id");
            String value = st.sysCodes.get(key);
            if (value == null) throw new ApiError("未找到该系统配置：" + key);
            Map<String, String> e = new LinkedHashMap<>();
            e.put("id", key);
            e.put("codeValue", value);
            return e;
        });

        // --- files: the OSS bucket's keys (OssKeyEntity: accessKeyId, accessKeySecret, securityToken) ---
        s.route("/user/common/getOSSInfo", (p, me) -> st.oss);

        // --- log-in ---
        s.route("/user/common/getCurSysTimestamp", (p, me) -> String.valueOf(System.currentTimeMillis()));

        // MsgcodeBean: code, isExist. The secret is an MD5 salted with a value only the real server holds: not checked.
        s.route("/user/common/getMsgCode", (p, me) -> {
            String account = phone(p);
            if (blank(p.get("captchaVerifyParam"))) throw new ApiError("请先完成人机验证");
            if (blank(p.get("secret"))) throw new ApiError("非法请求");
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("code", st.issueCode(account));
            bean.put("isExist", st.userByAccount(account) != null ? "1" : "0");
            return bean;
        });

        s.route("/user/v2/userLogin/verCodeLoginApp", (p, me) -> login(st, userForCode(st, p)));

        // A known openId bound to a phone logs in; an unknown one gets bindPhoneNumState "0" and no token.
        s.route("/user/v2/userLogin/wxAuthLogin", (p, me) -> {
            String openId = need(p, "openId", "微信授权失败");
            User u = st.userByOpenId(openId);
            if (u != null) return login(st, u);
            User unbound = new User();
            unbound.bindPhoneNumState = "0";
            return Map.of("user", unbound);
        });

        s.route("/user/v2/userLogin/wxBindPhone", (p, me) -> {
            String openId = need(p, "openId", "微信授权失败");
            User bound = st.userByOpenId(openId);
            String account = phone(p);
            if (bound != null && !account.equals(bound.account)) throw new ApiError("该微信已绑定其他手机号");
            User u = userForCode(st, p);
            if (bound == null && st.wxBindings.containsValue(u.id)) throw new ApiError("该手机号已绑定其他微信");
            st.wxBindings.put(openId, u.id);
            u.bindWXState = "1";
            return login(st, u);
        });

        // --- user ---
        s.route("/user/app/user/getUserInfo", (p, me) -> me);

        HomeRoutes.register(s);
        AiRoutes.register(s);
        ServiceRoutes.register(s);
        ConstantRoutes.register(s);
        ContractRoutes.register(s);
        VipRoutes.register(s);
        OrderRoutes.register(s);
        AgentRoutes.register(s);
        NewsRoutes.register(s);
        PersonalRoutes.register(s);
    }

    /** Checks account + msgCode; an unknown phone becomes a new user. */
    static User userForCode(Store st, Map<String, String> p) {
        String account = phone(p);
        if (!st.useCode(account, trim(p.get("msgCode")))) throw new ApiError("验证码错误");
        User u = st.userByAccount(account);
        return u != null ? u : st.createUser(account);
    }

    /** LoginBeanEntity: {"user": UserBean} with a fresh token. */
    static Object login(Store st, User u) {
        st.issueToken(u);
        u.bindPhoneNumState = "1";
        return Map.of("user", u);
    }

    static String phone(Map<String, String> p) {
        String a = trim(p.get("account")).replace(" ", "");
        if (a.isEmpty()) throw new ApiError("请输入手机号");
        if (!a.matches(PHONE)) throw new ApiError("请输入合法的手机号");
        return a;
    }

    static String need(Map<String, String> p, String key, String msg) {
        if (blank(p.get(key))) throw new ApiError(msg);
        return p.get(key).trim();
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** PageBean: list, isLastPage, total, from pageNum (1-based) and pageSize. */
    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int num = Math.max(1, parse(p.get("pageNum"), 1)), size = Math.max(1, parse(p.get("pageSize"), 20));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(from, to)));
        m.put("isLastPage", to >= all.size());
        m.put("total", all.size());
        return m;
    }

    static int parse(String s, int def) {
        try { return Integer.parseInt(s); } catch (RuntimeException e) { return def; }
    }

    static String trim(String s) { return s == null ? "" : s.trim(); }
}
