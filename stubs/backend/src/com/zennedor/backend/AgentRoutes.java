// Stand-in for the app's backend server (not available here): the agent area. Agent applications, an agent's
// clients and their orders (with the agent's commission), the balance history and withdrawals, bank cards,
// staff and sub-agents, seeded from data/agent.json. Balances are the users' own (User.balance).
package com.zennedor.backend;

import com.zennedor.backend.AgentData.Application;
import com.zennedor.backend.AgentData.Card;
import com.zennedor.backend.AgentData.Client;
import com.zennedor.backend.AgentData.Member;
import com.zennedor.backend.AgentData.Order;
import com.zennedor.backend.AgentData.Record;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class AgentRoutes {

    static void register(BackendServer s) {
        Store st = s.store();

        // --- application ---
        s.route("/user/app/agent/find", (p, me) -> data(st).applications.get(me.id));

        s.route("/user/app/agent/change", (p, me) -> {
            Application old = data(st).applications.get(me.id);
            if (old != null && "0".equals(old.checkState)) throw new ApiError("您的申请正在审核中，请耐心等待");
            if (old != null && "1".equals(old.checkState)) throw new ApiError("您已是代理，无需重复申请");
            Application a = new Application();
            a.fullname = Routes.need(p, "fullname", "请输入真实姓名");
            a.contactInform = Routes.need(p, "contactInform", "请输入联系方式");
            a.company = Routes.trim(p.get("company"));
            a.region = Routes.need(p, "region", "请选择所属地区");
            a.proxyIdentity = Routes.need(p, "proxyIdentity", "请选择代理身份");
            if (!a.proxyIdentity.matches("[0-3]")) throw new ApiError("代理身份不正确");
            a.checkState = "0";
            data(st).applications.put(me.id, a);
            return null;
        });

        // --- agent home: invites and commission in a month (dateYM yyyy-MM, all time if absent) ---
        s.route("/user/app/agent/query", (p, me) -> {
            String ym = Routes.trim(p.get("dateYM"));
            Map<String, String> m = new LinkedHashMap<>();
            m.put("inviteNum", String.valueOf(clientsOf(st, me).stream().filter(c -> c.inviteTime.startsWith(ym)).count()));
            m.put("income", sum(ordersOf(st, me).stream().filter(o -> o.createTime.startsWith(ym)).map(o -> o.money)));
            return m;
        });

        // --- clients: "clinched" ones have ordered ---
        s.route("/user/app/agent/findClientNum", (p, me) -> {
            long done = clientsOf(st, me).stream().filter(c -> clinched(st, c)).count();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("notClinchNum", String.valueOf(clientsOf(st, me).size() - done));
            m.put("alreadyClinchNum", String.valueOf(done));
            return m;
        });

        s.route("/user/app/agent/findClientList", (p, me) -> {
            boolean done = "1".equals(p.get("clinchState"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Client c : clientsOf(st, me)) {
                if (clinched(st, c) != done) continue;
                Map<String, String> r = new LinkedHashMap<>();
                r.put("id", c.id);
                r.put("nickname", c.nickname);
                r.put("headImg", c.headImg);
                r.put("sex", c.sex);
                r.put("inviteTime", c.inviteTime);
                r.put("totalConsumMoney", sum(ordersOf(st, me).stream().filter(o -> o.userId.equals(c.id)).map(o -> o.orderMoney)));
                rows.add(r);
            }
            rows.sort(Comparator.comparing((Map<String, String> r) -> r.get("inviteTime")).reversed());
            return Routes.page(rows, p);
        });

        s.route("/user/app/agent/findExpensesListByUserId", (p, me) -> {
            String userId = Routes.need(p, "userId", "未找到该客户");
            if (clientsOf(st, me).stream().noneMatch(c -> c.id.equals(userId))) throw new ApiError("未找到该客户");
            String ym = Routes.trim(p.get("dateYM"));
            return Routes.page(ordersOf(st, me).stream()
                    .filter(o -> o.userId.equals(userId) && o.createTime.startsWith(ym))
                    .sorted(Comparator.comparing((Order o) -> o.createTime).reversed())
                    .collect(Collectors.toList()), p);
        });

        // --- balance and withdrawals ---
        s.route("/user/bankCard/findBalance", (p, me) -> user(me));

        s.route("/user/bankCard/findWithMsgList", (p, me) -> {
            String id = user(me).id, ym = Routes.trim(p.get("yearMonth"));
            return Routes.page(data(st).records.stream()
                    .filter(r -> r.userId.equals(id) && r.createTime.startsWith(ym))
                    .sorted(Comparator.comparing((Record r) -> r.createTime).reversed())
                    .collect(Collectors.toList()), p);
        });

        s.route("/user/bankCard/findWithFailMsgById", (p, me) -> {
            String id = user(me).id;
            return data(st).records.stream()
                    .filter(r -> r.userId.equals(id) && "3".equals(r.state) && r.id.equals(p.get("id")))
                    .findFirst().orElseThrow(() -> new ApiError("未找到该提现记录"));
        });

        s.route("/user/bankCard/withdrawal", (p, me) -> {
            User u = user(me);
            Card card = cardOf(st, u, p.get("bankId"), "请选择提现银行");
            BigDecimal money;
            try {
                money = new BigDecimal(Routes.need(p, "money", "请输入提现金额")).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new ApiError("提现金额不正确");
            }
            BigDecimal balance = new BigDecimal(u.balance == null ? "0" : u.balance);
            if (money.signum() <= 0) throw new ApiError("请输入提现金额");
            if (money.compareTo(balance) > 0) throw new ApiError("可提现余额不足");
            u.balance = balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
            Record r = new Record();
            r.id = data(st).newId();
            r.userId = u.id;
            r.state = "0";
            r.type = "0";
            r.money = money.toPlainString();
            r.createTime = now();
            r.bankName = card.bankName;
            r.bankInfo = card.bankInfo;
            r.bankFullname = card.bankFullname;
            r.bankAccount = card.bankAccount;
            r.orderNo = "TX" + System.currentTimeMillis();
            r.imgs = Routes.trim(p.get("imgs"));
            r.checkState = "0";
            data(st).records.add(r);
            return null;
        });

        // --- bank cards (changes answer with the card: the screens take a non-null answer) ---
        s.route("/user/bankCard/findList", (p, me) -> {
            String id = user(me).id;
            return Routes.page(data(st).cards.stream().filter(c -> c.userId.equals(id)).collect(Collectors.toList()), p);
        });

        s.route("POST /user/bankCard/change", (p, me) -> {
            Card c = fillCard(new Card(), p);
            c.id = data(st).newId();
            c.userId = user(me).id;
            c.createTime = now();
            data(st).cards.add(c);
            return c;
        });

        s.route("PUT /user/bankCard/change", (p, me) -> {
            return fillCard(cardOf(st, user(me), p.get("id"), "未找到该银行卡"), p);
        });

        s.route("DELETE /user/bankCard/change", (p, me) -> {
            Card c = cardOf(st, user(me), p.get("id"), "未找到该银行卡");
            data(st).cards.remove(c);
            return c;
        });

        // --- staff and sub-agents: users without an identity are bound; bound ones are edited ---
        s.route("/user/app/agent/findNoIdentityUserList", (p, me) -> {
            agent(st, me);
            String q = Routes.trim(p.get("searchName"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (User u : st.users.values()) {
                if (!noIdentity(u) || !(contains(u.nickname, q) || contains(u.account, q))) continue;
                Map<String, String> r = new LinkedHashMap<>();
                r.put("id", u.id);
                r.put("name", u.nickname);
                r.put("headImg", u.headImg);
                r.put("sex", u.sex);
                rows.add(r);
            }
            return rows;
        });

        s.route("/user/app/agent/findProxyStaffList", (p, me) -> {
            agent(st, me);
            return Routes.page(membersOf(data(st).staff, me), p);
        });

        s.route("/user/app/agent/changeProxyStaff", (p, me) -> {
            agent(st, me);
            String fullname = Routes.need(p, "fullname", "请填写员工真实姓名");
            String tel = Routes.need(p, "contactInform", "请填写员工联系方式");
            Member m = member(st, data(st).staff, me, p, "staffProxy");
            m.fullname = fullname;
            m.contactInform = tel;
            bind(st, m, "2");
            return null;
        });

        s.route("/user/app/agent/findProxyDistrictList", (p, me) -> {
            agent(st, me);
            return Routes.page(membersOf(data(st).districts, me), p);
        });

        s.route("/user/app/agent/changeProxyDistrict", (p, me) -> {
            Application mine = agent(st, me);
            String fullname = Routes.need(p, "fullname", "请填写代理真实姓名");
            String tel = Routes.need(p, "contactInform", "请填写代理联系方式");
            String company = Routes.need(p, "company", "请输入公司名称");
            // a new sub-agent needs a region in my province; an edit may leave it out
            String region = p.containsKey("region") || find(data(st).districts, me, p.get("id")) == null
                    ? Routes.need(p, "region", "请选择所在地") : null;
            if (region != null && !province(region).equals(province(mine.region))) throw new ApiError("只能添加本省的代理");
            Member m = member(st, data(st).districts, me, p, "districtProxy");
            m.fullname = fullname;
            m.contactInform = tel;
            m.company = company;
            if (region != null) m.region = region;
            bind(st, m, "3");
            return null;
        });
    }

    static AgentData data(Store st) { return st.area("agent", AgentData.class); }

    static User user(User me) {
        if (me == null) throw new ApiError("请先登录");
        return me;
    }

    /** My passed application, for an agent who manages others (staff agents, 2, manage no one). */
    static Application agent(Store st, User me) {
        Application a = data(st).applications.get(me.id);
        if (a == null || !"1".equals(a.checkState)) throw new ApiError("您还不是代理");
        if ("2".equals(a.proxyIdentity)) throw new ApiError("员工代理无此权限");
        return a;
    }

    static List<Client> clientsOf(Store st, User me) {
        return data(st).clients.stream().filter(c -> c.agentId.equals(me.id)).collect(Collectors.toList());
    }

    static List<Order> ordersOf(Store st, User me) {
        return data(st).orders.stream().filter(o -> o.agentId.equals(me.id)).collect(Collectors.toList());
    }

    static boolean clinched(Store st, Client c) {
        return data(st).orders.stream().anyMatch(o -> o.agentId.equals(c.agentId) && o.userId.equals(c.id));
    }

    static Card cardOf(Store st, User u, String id, String msg) {
        return data(st).cards.stream().filter(c -> c.userId.equals(u.id) && c.id.equals(id))
                .findFirst().orElseThrow(() -> new ApiError(msg));
    }

    static Card fillCard(Card c, Map<String, String> p) {
        c.bankName = Routes.need(p, "bankName", "请输入银行名称");
        c.bankInfo = Routes.need(p, "bankInfo", "请输入开户行信息");
        c.bankFullname = Routes.need(p, "bankFullname", "请输入开户姓名");
        c.bankAccount = Routes.need(p, "bankAccount", "请输入银行账号");
        return c;
    }

    static Member find(List<Member> list, User me, String id) {
        return list.stream().filter(x -> x.id.equals(id) && x.proxyId.equals(me.id)).findFirst().orElse(null);
    }

    static List<Member> membersOf(List<Member> list, User me) {
        return list.stream().filter(m -> m.proxyId.equals(me.id)).collect(Collectors.toList());
    }

    /**
     * The member "id" of mine to edit (headImg, sex, proxyState as sent), or a new one bound from a user without
     * an identity, who then takes userType.
     */
    static Member member(Store st, List<Member> list, User me, Map<String, String> p, String userType) {
        String id = Routes.need(p, "id", "请选择人员");
        Member m = find(list, me, id);
        if (m == null) {
            User u = st.userById(id);
            if (u == null || !noIdentity(u)) throw new ApiError("该用户已有身份，无法添加");
            m = new Member();
            m.id = u.id;
            m.proxyId = me.id;
            m.headImg = u.headImg;
            m.sex = u.sex;
            m.proxyState = "1";
            u.userType = userType;
            list.add(m);
        }
        if (p.containsKey("headImg")) m.headImg = p.get("headImg");
        if (p.containsKey("sex")) m.sex = p.get("sex");
        if (p.containsKey("proxyState")) m.proxyState = "1".equals(p.get("proxyState")) ? "1" : "0";
        return m;
    }

    /** The member's user: its standing follows the member's, and it has the passed application of its identity (2 staff, 3 sub-agent). */
    static void bind(Store st, Member m, String identity) {
        User u = st.userById(m.id);
        if (u != null) u.proxyState = m.proxyState;
        Application a = new Application();
        a.fullname = m.fullname;
        a.contactInform = m.contactInform;
        a.company = m.company;
        a.region = m.region;
        a.proxyIdentity = identity;
        a.checkState = "1";
        data(st).applications.put(m.id, a);
    }

    /** A user who filled in an agent's invitation code becomes the agent's client (not yet clinched). */
    static void invited(Store st, User inviter, User u) {
        Application a = data(st).applications.get(inviter.id);
        if (a == null || !"1".equals(a.checkState)) return;
        Client c = new Client();
        c.id = u.id;
        c.agentId = inviter.id;
        c.nickname = u.nickname;
        c.headImg = u.headImg;
        c.sex = u.sex;
        c.inviteTime = now();
        data(st).clients.add(c);
    }

    static boolean noIdentity(User u) { return u.userType == null || u.userType.isEmpty() || "user".equals(u.userType); }

    static boolean contains(String s, String q) { return q.isEmpty() || (s != null && s.contains(q)); }

    static String province(String region) { return region == null ? "" : region.split(",")[0]; }

    static String sum(java.util.stream.Stream<String> amounts) {
        return amounts.map(BigDecimal::new).reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
