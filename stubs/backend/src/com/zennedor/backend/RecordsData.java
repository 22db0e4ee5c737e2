// Stand-in for the app's backend server (not available here): the user's service records, shared by the routes
// that make them (video consultation and case entrustment requests, home services) and the routes that list
// them ("my" video consultations and case entrustments, PersonalRoutes). Seeded from data/records.json and
// then kept and changed in memory: Store.area("records", RecordsData.class).
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.List;

public class RecordsData {
    public int lastId;                                          // ids handed out so far
    public List<VideoConsult> videoConsults = new ArrayList<>();
    public List<Entrustment> entrustments = new ArrayList<>();

    public String newId() { return String.valueOf(++lastId); }

    /**
     * VideoConsultEntity. state: "0" waiting for payment (listed nowhere), "1" booked, "2" in progress,
     * "3" finished. payWay "2" uses one of the user's free consultations; "0"/"1" is paid with money, and a paid
     * one (payTime set) is an order the user can ask an invoice for (orderType 1).
     */
    public static class VideoConsult {
        public String id, userId, name, contactInform, appointmentDate, appointmentTime, consultTypeIds,
                consultTypeNames, description, payWay, payMoney, payTime, state, createTime;
    }

    /** EntrustmentEntity. state: "0" being handled, "1" finished. quote "min-max"; imgs comma-separated URLs. */
    public static class Entrustment {
        public String id, userId, typeId, typeName, content, quote, site, imgs, state, createTime;
    }

    public static RecordsData of(BackendServer s) {
        return s.store().area("records", RecordsData.class);
    }
}
