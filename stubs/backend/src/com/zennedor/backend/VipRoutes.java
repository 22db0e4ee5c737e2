// Stand-in for the app's backend server (not available here): the VIP plans (editions and their specs) and buying
// one, on the seed data of stubs/backend/data/vip.json. The orders made are kept by OrderRoutes.
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VipRoutes {

    /** The shape of data/vip.json; tests reach it through store().area("vip", VipData.class). */
    public static class VipData {
        public List<Edition> editions = new ArrayList<>();
    }

    /** VipEditionEntity: id, name, img, specsList (minPrice is worked out). */
    public static class Edition {
        public String id, name, img;
        public List<Spec> specsList = new ArrayList<>();
    }

    public static class Spec {
        public String id, cycle, sellPrice, originalPrice;
    }

    static void register(BackendServer s) {
        VipData d = s.store().area("vip", VipData.class);

        s.guest("/user/app/combo/findList", (p, me) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Edition e : d.editions) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.id);
                m.put("name", e.name);
                m.put("img", e.img);
                m.put("minPrice", e.specsList.stream().map(x -> Double.parseDouble(x.sellPrice)).min(Double::compare)
                        .map(v -> String.format("%.2f", v)).orElse("0.00"));
                m.put("specsList", e.specsList);
                out.add(m);
            }
            return out;
        });

        // payWay 1 Alipay, 0 WeChat (unpaid until the payment's notice), 2 offline with the proof images (imgs):
        // that order waits for review.
        s.route("/user/app/combo/buy", (p, me) -> {
            Edition e = null;
            for (Edition x : d.editions) if (x.id.equals(p.get("comboId"))) e = x;
            if (e == null) throw new ApiError("套餐不存在");
            Spec spec = null;
            for (Spec x : e.specsList) if (x.id.equals(p.get("specsId"))) spec = x;
            if (spec == null) throw new ApiError("套餐规格不存在");
            String payWay = Routes.need(p, "payWay", "请选择支付方式");
            if ("2".equals(payWay) && Routes.blank(p.get("imgs"))) throw new ApiError("请上传支付凭证");
            OrderRoutes.Order o = new OrderRoutes.Order();
            o.userId = me.id;
            o.comboId = e.id;
            o.comboName = e.name;
            o.specsId = spec.id;
            o.specsCycle = spec.cycle;
            o.specsSellPrice = spec.sellPrice;
            o.specsOriginalPrice = spec.originalPrice;
            o.payMoney = spec.sellPrice;
            o.payWay = payWay;
            o.signState = "0";
            if ("2".equals(payWay)) {
                o.state = "1";
                o.checkState = "0";
                o.imgs = p.get("imgs");
                o.payTime = OrderRoutes.now();
            } else {
                o.state = "0";
            }
            OrderRoutes.add(s, o);
            return OrderRoutes.payParams(s, o.id, o.payMoney, payWay, e.name);
        });
    }
}
