// Stand-in for the app's backend server (not available here): the "me" area: profile, changing the phone number,
// deleting the account, postal addresses, billing info, invoices for paid orders, my video consultations and case
// entrustments (RecordsData) and the contracts I downloaded (ContractRoutes' downloads), on the seed data of
// stubs/backend/data/personal.json and data/records.json.
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonalRoutes {

    /** The shape of data/personal.json; tests reach it through store().area("personal", PersonalData.class). */
    public static class PersonalData {
        public int lastId;
        public List<Address> addresses = new ArrayList<>();
        public List<BillInfo> billInfos = new ArrayList<>();
        public List<Invoice> invoices = new ArrayList<>();

        String newId() { return String.valueOf(++lastId); }
    }

    /** AddressEntity. */
    public static class Address {
        public String id, userId, consignee, mobilePhone, region, detail, defaultAddr;
    }

    /** BillInfoEntity of one type: "0" company, "1" person. */
    public static class BillInfo {
        public String userId, type, name, taxid, address, telNum, bankName, bankAccount, billType;
    }

    /** InvoiceEntity / InvoiceInfoEntity: the invoice of one paid order. */
    public static class Invoice {
        public String id, userId, orderType, orderNo, orderPayWay, orderMoney, payTime, state, billingType, addressId,
                notpassCause;
        public boolean deleted;  // an invoiced one the user removed from the list
    }

    static void register(BackendServer s) {
        Store st = s.store();
        PersonalData d = st.area("personal", PersonalData.class);
        RecordsData r = RecordsData.of(s);

        // --- profile ---
        s.route("/user/app/my/identityFilling", (p, me) -> {
            me.nickname = Routes.need(p, "nickname", "请输入昵称");
            me.headImg = Routes.trim(p.get("headImg"));
            me.sex = Routes.trim(p.get("sex"));
            me.region = Routes.trim(p.get("region"));
            return me;
        });

        // Both numbers need the code last sent to them; afterwards the account logs in again with the new number.
        s.route("/user/app/my/changeMobilePhone", (p, me) -> {
            if (!me.account.equals(Routes.trim(p.get("oldAccount")))) throw new ApiError("原手机号与当前账号不符");
            String now = Routes.phone(Map.of("account", Routes.trim(p.get("newAccount"))));
            if (now.equals(me.account)) throw new ApiError("新手机号不能与原手机号相同");
            if (st.userByAccount(now) != null) throw new ApiError("该手机号已被注册");
            if (!st.useCode(me.account, Routes.trim(p.get("oldMsgCode")))) throw new ApiError("原手机号验证码错误");
            if (!st.useCode(now, Routes.trim(p.get("newMsgCode")))) throw new ApiError("新手机号验证码错误");
            me.account = now;
            signOut(st, me);
            return null;
        });

        // Deleting the account: the user, its sessions and its WeChat binding are gone; the phone may sign up anew.
        s.route("/user/app/my/userLogout", (p, me) -> {
            signOut(st, me);
            st.users.remove(me.id);
            st.wxBindings.values().removeIf(me.id::equals);
            return null;
        });

        // --- addresses (defaultAddr "1": only the default one) ---
        s.route("/user/app/address/findList", (p, me) -> {
            List<Address> mine = new ArrayList<>();
            for (Address a : d.addresses) {
                if (a.userId.equals(me.id) && (!"1".equals(p.get("defaultAddr")) || "1".equals(a.defaultAddr))) mine.add(a);
            }
            return mine;
        });

        s.route("POST /user/app/address/change", (p, me) -> {
            Address a = new Address();
            a.id = d.newId();
            a.userId = me.id;
            fill(d, a, p);
            d.addresses.add(a);
            return null;
        });

        s.route("PUT /user/app/address/change", (p, me) -> {
            fill(d, address(d, me, p.get("id")), p);
            return null;
        });

        s.route("DELETE /user/app/address/change", (p, me) -> {
            d.addresses.remove(address(d, me, p.get("id")));
            return null;
        });

        s.route("PUT /user/app/address/defaultAddr", (p, me) -> {
            makeDefault(d, address(d, me, p.get("id")));
            return null;
        });

        // --- billing info ---
        s.route("/user/app/bill/find", (p, me) -> billInfo(d, me, Routes.trim(p.get("type"))));

        s.route("/user/app/bill/change", (p, me) -> {
            String type = Routes.trim(p.get("type"));
            if (!type.equals("0") && !type.equals("1")) throw new ApiError("参数错误：type");
            BillInfo b = billInfo(d, me, type);
            if (b == null) {
                b = new BillInfo();
                b.userId = me.id;
                b.type = type;
                d.billInfos.add(b);
            }
            b.name = Routes.need(p, "name", type.equals("0") ? "请输入公司名称" : "请输入发票抬头");
            if (type.equals("0")) {
                b.taxid = Routes.need(p, "taxid", "请输入公司税号");
                b.billType = Routes.need(p, "billType", "请选择开票信息");
                b.address = Routes.trim(p.get("address"));
                b.telNum = Routes.trim(p.get("telNum"));
                b.bankName = Routes.trim(p.get("bankName"));
                b.bankAccount = Routes.trim(p.get("bankAccount"));
            }
            return null;
        });

        // --- invoices: state "" all ---
        s.route("/user/app/invoice/findList", (p, me) -> {
            List<Invoice> mine = new ArrayList<>();
            for (Invoice i : invoices(s, d, me)) {
                if (Routes.blank(p.get("state")) || p.get("state").equals(i.state)) mine.add(i);
            }
            return Routes.page(mine, p);
        });

        s.route("/user/app/invoice/findById", (p, me) -> invoice(s, d, me, p.get("id")));

        // Asking for the invoices of not invoiced or refused orders, with the billing info of that kind and an address.
        s.route("POST /user/app/invoice/change", (p, me) -> {
            List<Invoice> asked = new ArrayList<>();
            for (String id : Routes.need(p, "ids", "请选择操作的开票订单").split(",")) {
                Invoice i = invoice(s, d, me, id.trim());
                if (!"0".equals(i.state) && !"3".equals(i.state)) throw new ApiError("订单" + i.orderNo + "已申请开票");
                asked.add(i);
            }
            String type = Routes.trim(p.get("billingType"));
            if (billInfo(d, me, type) == null) throw new ApiError("请先完善" + ("1".equals(type) ? "个人" : "企业单位") + "开票信息");
            Address a = address(d, me, p.get("addressId"));
            for (Invoice i : asked) {
                i.state = "1";
                i.billingType = type;
                i.addressId = a.id;
                i.notpassCause = null;
            }
            return null;
        });

        s.route("DELETE /user/app/invoice/change", (p, me) -> {
            List<Invoice> gone = new ArrayList<>();
            for (String id : Routes.need(p, "ids", "请选择操作的开票订单").split(",")) {
                Invoice i = invoice(s, d, me, id.trim());
                if (!"2".equals(i.state)) throw new ApiError("只能删除已开票的记录");
                gone.add(i);
            }
            for (Invoice i : gone) i.deleted = true;
            return null;
        });

        // --- my video consultations: state 1 booked, 2 in progress, 3 finished ---
        s.route("/user/app/videoConsult/my/findList", (p, me) -> {
            List<RecordsData.VideoConsult> mine = new ArrayList<>();
            for (RecordsData.VideoConsult v : r.videoConsults) {
                if (v.userId.equals(me.id) && !"0".equals(v.state) && (Routes.blank(p.get("state")) || p.get("state").equals(v.state))) mine.add(v);
            }
            Collections.reverse(mine);
            return Routes.page(mine, p);
        });

        s.route("/user/app/videoConsult/my/findById", (p, me) -> videoConsult(r, me, p.get("id")));

        s.route("DELETE /user/app/videoConsult/my/change", (p, me) -> {
            RecordsData.VideoConsult v = videoConsult(r, me, p.get("id"));
            if (!"3".equals(v.state)) throw new ApiError("只能删除已完成的咨询");
            r.videoConsults.remove(v);
            return v.id;  // a delete answers with the id it removed (the app's handlers take non-null data)
        });

        // --- my case entrustments: state 0 being handled, 1 finished ---
        s.route("/user/app/entrustment/my/findList", (p, me) -> {
            List<RecordsData.Entrustment> mine = new ArrayList<>();
            for (RecordsData.Entrustment e : r.entrustments) {
                if (e.userId.equals(me.id) && (Routes.blank(p.get("state")) || p.get("state").equals(e.state))) mine.add(e);
            }
            Collections.reverse(mine);
            return Routes.page(mine, p);
        });

        s.route("/user/app/entrustment/my/findById", (p, me) -> entrustment(r, me, p.get("id")));

        s.route("DELETE /user/app/entrustment/my/change", (p, me) -> {
            RecordsData.Entrustment e = entrustment(r, me, p.get("id"));
            if (!"1".equals(e.state)) throw new ApiError("只能删除已完成的委托");
            r.entrustments.remove(e);
            return e.id;
        });

        // --- the contracts I downloaded, newest download first, each once ---
        s.route("/user/app/contract/my/findList", (p, me) -> {
            ContractRoutes.ContractData c = st.area("contracts", ContractRoutes.ContractData.class);
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (int i = c.downloads.size() - 1; i >= 0; i--) {
                Map<String, String> dl = c.downloads.get(i);
                if (me.id.equals(dl.get("userId")) && !rows.containsKey(dl.get("contractId")))
                    rows.put(dl.get("contractId"), ContractRoutes.row(s, ContractRoutes.find(c, dl.get("contractId"))));
            }
            return Routes.page(new ArrayList<>(rows.values()), p);
        });
    }

    /** Ends every session of the user. */
    static void signOut(Store st, User me) {
        st.tokens.values().removeIf(me.id::equals);
        me.token = null;
    }

    static void fill(PersonalData d, Address a, Map<String, String> p) {
        a.consignee = Routes.need(p, "consignee", "请输入名称");
        a.mobilePhone = Routes.need(p, "mobilePhone", "请输入手机号");
        a.region = Routes.need(p, "region", "请选择所在区域");
        a.detail = Routes.need(p, "detail", "请填写详细地址");
        if ("1".equals(p.get("defaultAddr"))) makeDefault(d, a);
        else a.defaultAddr = "0";
    }

    static void makeDefault(PersonalData d, Address a) {
        for (Address o : d.addresses) if (o.userId.equals(a.userId)) o.defaultAddr = "0";
        a.defaultAddr = "1";
    }

    static Address address(PersonalData d, User me, String id) {
        for (Address a : d.addresses) if (a.id.equals(id) && a.userId.equals(me.id)) return a;
        throw new ApiError("请选择收货地址");
    }

    static BillInfo billInfo(PersonalData d, User me, String type) {
        for (BillInfo b : d.billInfos) if (b.userId.equals(me.id) && b.type.equals(type)) return b;
        return null;
    }

    static Invoice invoice(BackendServer s, PersonalData d, User me, String id) {
        for (Invoice i : invoices(s, d, me)) if (i.id.equals(id)) return i;
        throw new ApiError("开票记录不存在");
    }

    /** The user's invoices, latest first; a paid order seen for the first time gets one, not invoiced. */
    static List<Invoice> invoices(BackendServer s, PersonalData d, User me) {
        for (OrderRoutes.Order o : s.store().area("orders", OrderRoutes.OrderData.class).orders) {
            if (o.userId.equals(me.id) && o.payTime != null && List.of("2", "3", "4").contains(o.state)) paidOrder(d, me, "0", o.id, o.payWay, o.payMoney, o.payTime);
        }
        for (ContractRoutes.Purchase b : s.store().area("contracts", ContractRoutes.ContractData.class).purchases) {
            if (b.userId.equals(me.id) && "1".equals(b.state)) paidOrder(d, me, "2", b.id, b.payWay, b.payMoney, null);
        }
        for (RecordsData.VideoConsult v : RecordsData.of(s).videoConsults) {
            if (v.userId.equals(me.id) && v.payTime != null) paidOrder(d, me, "1", v.id, v.payWay, v.payMoney, v.payTime);
        }
        List<Invoice> mine = new ArrayList<>();
        for (Invoice i : d.invoices) if (i.userId.equals(me.id) && !i.deleted) mine.add(i);
        Collections.reverse(mine);
        return mine;
    }

    static void paidOrder(PersonalData d, User me, String type, String orderNo, String payWay, String money, String payTime) {
        for (Invoice i : d.invoices) if (i.userId.equals(me.id) && i.orderType.equals(type) && i.orderNo.equals(orderNo)) return;
        Invoice i = new Invoice();
        i.id = d.newId();
        i.userId = me.id;
        i.orderType = type;
        i.orderNo = orderNo;
        i.orderPayWay = payWay;
        i.orderMoney = money;
        i.payTime = payTime != null ? payTime : OrderRoutes.now();
        i.state = "0";
        d.invoices.add(i);
    }

    static RecordsData.VideoConsult videoConsult(RecordsData r, User me, String id) {
        for (RecordsData.VideoConsult v : r.videoConsults) if (v.id.equals(id) && v.userId.equals(me.id)) return v;
        throw new ApiError("咨询记录不存在");
    }

    static RecordsData.Entrustment entrustment(RecordsData r, User me, String id) {
        for (RecordsData.Entrustment e : r.entrustments) if (e.id.equals(id) && e.userId.equals(me.id)) return e;
        throw new ApiError("委托记录不存在");
    }
}
