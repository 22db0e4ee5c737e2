// Stand-in for the app's backend server (not available here): contract templates (list with filters, details,
// downloads, purchases), on the seed data of stubs/backend/data/contracts.json.
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContractRoutes {

    /** The shape of data/contracts.json; tests reach it through store().area("contracts", ContractData.class). */
    public static class ContractData {
        public List<Contract> contracts = new ArrayList<>();
        public List<Purchase> purchases = new ArrayList<>();
        public List<Map<String, String>> downloads = new ArrayList<>();  // userId, contractId, time: one per view
    }

    /** A template; typeIds and sectorIds are ids of constants of types 1 and 2. */
    public static class Contract {
        public String id, name, cover, imgs, annex, price, typeIds, sectorIds;
        public int downloadNum;
    }

    /** A purchase of a template; state "1" once paid. */
    public static class Purchase {
        public String id, userId, contractId, payWay, payMoney, state;
    }

    static void register(BackendServer s) {
        ContractData d = s.store().area("contracts", ContractData.class);

        // typeIds / sectorIds (comma-separated, empty: all): a template matches if it has one of them.
        s.guest("/user/app/contract/findList", (p, me) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Contract c : d.contracts) {
                if (matches(c.typeIds, p.get("typeIds")) && matches(c.sectorIds, p.get("sectorIds"))) rows.add(row(s, c));
            }
            return Routes.page(rows, p);
        });

        s.guest("/user/app/contract/findById", (p, me) -> {
            Contract c = find(d, p.get("id"));
            Map<String, Object> info = row(s, c);
            info.put("imgs", c.imgs);
            info.put("annex", c.annex);
            info.put("price", c.price);
            info.put("memberState", me != null && "1".equals(me.memberState) ? "1" : "0");  // a guest: neither
            info.put("buyState", me != null && bought(d, me, c) ? "1" : "0");
            return info;
        });

        s.route("/user/app/contract/changeDownload", (p, me) -> {
            Contract c = find(d, p.get("contactId"));
            c.downloadNum++;
            Map<String, String> dl = new LinkedHashMap<>();
            dl.put("userId", me.id);
            dl.put("contractId", c.id);
            dl.put("time", OrderRoutes.now());
            d.downloads.add(dl);
            return null;
        });

        // payWay 1 Alipay, 0 WeChat: the answer carries what the payment SDK needs.
        s.route("/user/app/contract/buy", (p, me) -> {
            Contract c = find(d, p.get("contactId"));
            if (bought(d, me, c)) throw new ApiError("您已购买该合同");
            Purchase b = new Purchase();
            b.id = "C" + (d.purchases.size() + 1);
            b.userId = me.id;
            b.contractId = c.id;
            b.payWay = Routes.need(p, "payWay", "请选择支付方式");
            b.payMoney = c.price;
            b.state = "0";
            d.purchases.add(b);
            return OrderRoutes.payParams(s, b.id, b.payMoney, b.payWay, c.name);
        });
    }

    /** Marks a purchase paid (the payment's notice); false if there is none with this id. */
    static boolean paid(BackendServer s, String id) {
        for (Purchase b : s.store().area("contracts", ContractData.class).purchases) {
            if (b.id.equals(id)) {
                b.state = "1";
                return true;
            }
        }
        return false;
    }

    static boolean bought(ContractData d, User me, Contract c) {
        for (Purchase b : d.purchases) if (b.userId.equals(me.id) && b.contractId.equals(c.id) && "1".equals(b.state)) return true;
        return false;
    }

    static Contract find(ContractData d, String id) {
        for (Contract c : d.contracts) if (c.id.equals(id)) return c;
        throw new ApiError("合同不存在");
    }

    static boolean matches(String ids, String filter) {
        if (Routes.blank(filter)) return true;
        List<String> own = List.of(ids.split(","));
        for (String f : filter.split(",")) if (own.contains(f.trim())) return true;
        return false;
    }

    /** ContractEntity: id, cover, name, typeNames, sectorNames, downloadNum. */
    static Map<String, Object> row(BackendServer s, Contract c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("cover", c.cover);
        m.put("name", c.name);
        m.put("typeNames", ConstantRoutes.names(s, "1", c.typeIds));
        m.put("sectorNames", ConstantRoutes.names(s, "2", c.sectorIds));
        m.put("downloadNum", String.valueOf(c.downloadNum));
        return m;
    }
}
