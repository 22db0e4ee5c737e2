// Stand-in for the app's backend server (not available here): my VIP orders (list by state, details, delete, pay
// again, payment vouchers, signing the e-contract) and the payment's notice, on the seed data of
// stubs/backend/data/orders.json.
// Order states as the app reads them: 0 to pay, 1 in review (offline payment; checkState 0 waiting, 1 passed,
// 2 refused with notpassCause), 2 paid and waiting for the signed e-contract, 3 in service, 4 finished.
package com.zennedor.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class OrderRoutes {

    /** The shape of data/orders.json; tests reach it through store().area("orders", OrderData.class). */
    public static class OrderData {
        public List<Order> orders = new ArrayList<>();
        public int nextId = 1;
        /** The sign put into each Alipay order string: sign -> out_trade_no. */
        public Map<String, String> signs = new HashMap<>();
    }

    /** OrderEntity / OrderInfoEntity. */
    public static class Order {
        public String id, userId, comboId, comboName, specsId, specsCycle, specsSellPrice, specsOriginalPrice, payMoney,
                payWay, state, checkState, notpassCause, imgs, signState, elecContract, createTime, payTime, openTime,
                expireTime;
    }

    static void register(BackendServer s) {
        OrderData d = s.store().area("orders", OrderData.class);

        s.route("/user/app/combo/my/findOrderList", (p, me) -> {
            List<Order> mine = new ArrayList<>();
            for (Order o : d.orders) {
                if (o.userId.equals(me.id) && (Routes.blank(p.get("state")) || p.get("state").equals(o.state))) mine.add(o);
            }
            Collections.reverse(mine);  // newest first
            return Routes.page(mine, p);
        });

        s.route("/user/app/combo/findOrderById", (p, me) -> mine(d, me, p.get("id")));

        s.route("/user/app/combo/my/changeOrder", (p, me) -> {
            Order o = mine(d, me, p.get("id"));
            if (!"0".equals(o.state) && !"4".equals(o.state)) throw new ApiError("该订单不可删除");
            d.orders.remove(o);
            return null;
        });

        s.route("/user/app/combo/my/immedPay", (p, me) -> {
            Order o = mine(d, me, p.get("id"));
            if (!"0".equals(o.state)) throw new ApiError("订单状态已变更，请刷新");
            return payParams(s, o.id, o.payMoney, o.payWay, o.comboName);
        });

        // A new voucher (imgs) sends the order back to review.
        s.route("/user/app/combo/my/uploadCert", (p, me) -> {
            Order o = mine(d, me, p.get("id"));
            o.imgs = Routes.need(p, "imgs", "请上传支付凭证");
            o.state = "1";
            o.checkState = "0";
            o.notpassCause = null;
            return null;
        });

        // The signed contract's image (elecContract) starts the service of a paid order.
        s.route("/user/app/combo/my/signElectContract", (p, me) -> {
            Order o = mine(d, me, p.get("id"));
            if (!"2".equals(o.state) && !"3".equals(o.state)) throw new ApiError("订单未支付，无法签署");
            o.elecContract = Routes.need(p, "elecContract", "请先签名");
            o.signState = "1";
            if ("2".equals(o.state)) {
                o.state = "3";
                o.openTime = now();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.YEAR, Integer.parseInt(o.specsCycle));
                o.expireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
            }
            return null;
        });

        // The payment provider's notice of a paid order (out_trade_no), taken only with the sign this server put
        // into that order's Alipay string: a VIP order is paid and makes its user a member; a contract purchase or
        // a video consultation is paid.
        s.route("/pay/alipay/notify", (p, me) -> {
            String id = p.get("out_trade_no");
            // Alipay verifies its own notices with Alipay's public key over the notice's fields.
            // This stub does not check that; it takes a notice only if its sign is one that
            // payParams stored for this same out_trade_no.
            if (id == null || !id.equals(d.signs.get(p.get("sign")))) throw new ApiError("签名错误");
            if (!"TRADE_SUCCESS".equals(p.get("trade_status"))) return null;
            for (Order o : d.orders) {
                if (o.id.equals(id)) {
                    if ("0".equals(o.state)) {
                        o.state = "2";
                        o.payTime = now();
                        s.store().userById(o.userId).memberState = "1";
                        NewsRoutes.notice(s, o.userId, "0", "套餐开通", "您购买的" + o.comboName + "套餐已开通", o.id);
                    }
                    return null;
                }
            }
            if (!ContractRoutes.paid(s, id) && !ServiceRoutes.paid(s, id)) throw new ApiError("订单不存在");
            return null;
        });
    }

    static void add(BackendServer s, Order o) {
        OrderData d = s.store().area("orders", OrderData.class);
        o.id = String.valueOf(d.nextId++);
        o.createTime = now();
        d.orders.add(o);
    }

    static Order mine(OrderData d, User me, String id) {
        for (Order o : d.orders) if (o.id.equals(id) && o.userId.equals(me.id)) return o;
        throw new ApiError("订单不存在");
    }

    /**
     * What the app's payment SDK needs for an order: payWay 1 the Alipay order string (its notify_url is this
     * server's notice route), 0 the WeChat prepay fields; always the order id.
     */
    static Map<String, String> payParams(BackendServer s, String id, String amount, String payWay, String subject) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", id);
        if ("1".equals(payWay)) {
            // Alipay's app payment string carries an RSA signature that the merchant makes over
            // its parameters. Here sign is only a random 32-character token, stored in signs so
            // that the notice route can match it back to this order.
            String sign = s.store().randomText(32, "0123456789ABCDEF");
            s.store().area("orders", OrderData.class).signs.put(sign, id);
            m.put("alipay", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + amount
                    + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8)
                    + "&notify_url=" + URLEncoder.encode(s.url() + "/pay/alipay/notify", StandardCharsets.UTF_8)
                    + "&sign=" + sign);
        } else if ("0".equals(payWay)) {
            m.put("appid", "wx-standin");
            m.put("partnerid", "standin");
            m.put("prepayid", "wx" + id);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", s.store().randomText(16, "abcdefghijklmnopqrstuvwxyz0123456789"));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat's sign is computed over the other fields with the merchant key, and prepayid
            // comes from WeChat. This stub puts a random value in sign and builds prepayid as "wx"
            // plus the order id.
            m.put("sign", s.store().randomText(32, "0123456789ABCDEF"));
        }
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
