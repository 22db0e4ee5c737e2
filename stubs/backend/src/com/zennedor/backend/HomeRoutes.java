// Stand-in for the app's backend server (not available here): the home tab's endpoints (banner and
// announcements, news, lawyers), on the seed data of stubs/backend/data/home.json.
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class HomeRoutes {

    /** The shape of data/home.json; tests reach it through store().area("home", HomeData.class). */
    public static class HomeData {
        public List<String> bannerList = new ArrayList<>();
        public List<Map<String, String>> notices = new ArrayList<>();        // NoticeEntity: id, title, content, createTime
        public List<Map<String, String>> informations = new ArrayList<>();   // InformationEntity: id, imgs, title, content, actualViews, createTime
        public List<Lawyer> lawyers = new ArrayList<>();
    }

    /** LawyerEntity's fields; businessIds (type 5 ids) give businessNames, featured puts the lawyer on the home page. */
    public static class Lawyer {
        public String id, fullname, headImg, sex, region, practiceYears, businessIds, businessNames, relatedImgs,
                lawFirm, licenseNum, qualIntrod;
        public boolean featured;
    }

    static void register(BackendServer s) {
        HomeData d = s.store().area("home", HomeData.class);

        s.guest("/user/app/homepage/findList", (p, me) -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("bannerList", d.bannerList);
            home.put("announList", d.notices.subList(0, Math.min(5, d.notices.size())));
            return home;
        });

        s.guest("/user/app/homepage/findAnnounList", (p, me) -> Routes.page(d.notices, p));
        s.guest("/user/app/homepage/findAnnounById", (p, me) -> byId(d.notices, p, "公告不存在"));

        s.guest("/user/app/homepage/findInformationList", (p, me) -> Routes.page(d.informations, p));
        s.guest("/user/app/homepage/findInformationById", (p, me) -> {
            Map<String, String> info = byId(d.informations, p, "资讯不存在");
            info.put("actualViews", String.valueOf(Integer.parseInt(info.getOrDefault("actualViews", "0")) + 1));
            return info;
        });


        s.guest("/user/app/homepage/findLawyerStyleList", (p, me) -> Routes.page(lawyers(s, d, l -> l.featured), p));
        s.guest("/user/app/homepage/findLawyerById", (p, me) -> {
            String id = Routes.need(p, "id", "参数错误：缺少id");
            return lawyers(s, d, l -> id.equals(l.id)).stream().findFirst().orElseThrow(() -> new ApiError("律师不存在"));
        });

        // Filters: fullname (part of the name), businessIds (any of them), praYears (any of the ranges
        // "1-3年", "3-5年", "5-10年", "10年以上", lower bound included), region (part of the region).
        s.guest("/user/app/homepage/findLawyerShareList", (p, me) -> {
            String name = Routes.trim(p.get("fullname")), region = Routes.trim(p.get("region"));
            List<String> ids = list(p.get("businessIds")), years = list(p.get("praYears"));
            return Routes.page(lawyers(s, d, l -> (l.fullname != null && l.fullname.contains(name))
                    && (region.isEmpty() || (l.region != null && l.region.contains(region)))
                    && (ids.isEmpty() || list(l.businessIds).stream().anyMatch(ids::contains))
                    && (years.isEmpty() || years.stream().anyMatch(y -> inYears(l.practiceYears, y)))), p);
        });
    }

    /** The lawyers that pass, with businessNames from the type 5 constants. */
    static List<Lawyer> lawyers(BackendServer s, HomeData d, Predicate<Lawyer> keep) {
        List<Lawyer> out = new ArrayList<>();
        for (Lawyer l : d.lawyers) {
            if (!keep.test(l)) continue;
            l.businessNames = ConstantRoutes.names(s, "5", l.businessIds);
            out.add(l);
        }
        return out;
    }

    static boolean inYears(String practiceYears, String range) {
        int y = Integer.parseInt(practiceYears == null ? "0" : practiceYears);
        String r = range.replace("年", "").replace("以上", "");
        String[] b = r.split("-");
        return b.length == 1 ? y >= Integer.parseInt(b[0]) : y >= Integer.parseInt(b[0]) && y < Integer.parseInt(b[1]);
    }

    static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        for (String v : Routes.trim(csv).split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }

    static Map<String, String> byId(List<Map<String, String>> rows, Map<String, String> p, String missing) {
        String id = Routes.need(p, "id", "参数错误：缺少id");
        return rows.stream().filter(r -> id.equals(r.get("id"))).findFirst().orElseThrow(() -> new ApiError(missing));
    }
}
