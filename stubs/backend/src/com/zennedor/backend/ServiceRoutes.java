// Stand-in for the app's backend server (not available here): the home screen's services: case entrustments, video
// consultations (a free one uses up one of the user's videoConsuNum, else one is paid for at the price of sysCode
// videoConsultation), applications to join as a lawyer, and filling in an invitation code; on the seed data of
// stubs/backend/data/services.json. Entrustments and consultations are kept in RecordsData, which the "me" tab lists.
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceRoutes {

    /** The shape of data/services.json; tests reach it through store().area("services", ServiceData.class). */
    public static class ServiceData {
        public List<Lawyer> lawyers = new ArrayList<>();
        public List<Map<String, String>> invites = new ArrayList<>();  // userId, inviteCode, inviterId
        public int nextId = 1;
    }

    /** LawyerSettledInfoEntity; checkState 0 in review, 1 passed, 2 refused (notpassCause). */
    public static class Lawyer {
        public String id, userId, headImg, fullname, sex, practiceYears, lawFirm, businessIds, businessNames, profQualCert,
                lawyerCert, licenseNum, qualIntrod, contactInform, inviteCode, region, checkState, notpassCause;
    }

    static void register(BackendServer s) {
        ServiceData d = s.store().area("services", ServiceData.class);
        RecordsData r = RecordsData.of(s);

        s.route("/user/app/entrustment/change", (p, me) -> {
            RecordsData.Entrustment e = new RecordsData.Entrustment();
            e.typeId = Routes.need(p, "typeId", "请选择咨询类型");
            e.typeName = ConstantRoutes.names(s, "6", e.typeId);
            e.content = Routes.need(p, "content", "请输入详细描述");
            e.quote = Routes.need(p, "quote", "请输入咨询报价");
            e.site = Routes.need(p, "site", "请选择咨询地点");
            e.imgs = p.get("imgs");
            e.id = r.newId();
            e.userId = me.id;
            e.state = "0";
            e.createTime = OrderRoutes.now();
            r.entrustments.add(e);
            NewsRoutes.notice(s, me.id, "1", "咨询提醒", "您已发起新的案件委托：" + e.typeName, e.id);
            return null;
        });

        s.route("/user/app/videoConsult/change", (p, me) -> {
            RecordsData.VideoConsult v = new RecordsData.VideoConsult();
            v.name = Routes.need(p, "name", "请输入名称");
            v.contactInform = Routes.need(p, "contactInform", "请输入联系方式");
            v.appointmentDate = Routes.need(p, "appointmentDate", "请选择预约日期");
            v.appointmentTime = Routes.need(p, "appointmentTime", "请选择预约时间点");
            v.consultTypeIds = Routes.need(p, "consultTypeIds", "请选择咨询类型");
            v.consultTypeNames = ConstantRoutes.names(s, "3", v.consultTypeIds);
            v.description = Routes.need(p, "description", "请输入详细描述内容");
            v.payWay = Routes.need(p, "payWay", "请选择支付方式");
            v.userId = me.id;
            v.createTime = OrderRoutes.now();
            if ("2".equals(v.payWay)) {
                int left = Integer.parseInt(me.videoConsuNum == null ? "0" : me.videoConsuNum);
                if (left <= 0) throw new ApiError("视频咨询剩余次数为0");
                me.videoConsuNum = String.valueOf(left - 1);
                v.id = "V" + r.newId();
                v.state = "1";
                r.videoConsults.add(v);
                return null;
            }
            if (!"1".equals(v.payWay) && !"0".equals(v.payWay)) throw new ApiError("请选择支付方式");
            v.id = "V" + r.newId();
            v.payMoney = s.store().sysCodes.get("videoConsultation");
            v.state = "0";
            r.videoConsults.add(v);
            return OrderRoutes.payParams(s, v.id, v.payMoney, v.payWay, "视频咨询");
        });

        s.route("/user/app/homepage/findSettledLawyer", (p, me) -> lawyer(d, me));

        s.route("/user/app/homepage/settledLawyer", (p, me) -> {
            Lawyer l = lawyer(d, me);
            if (l == null) {
                l = new Lawyer();
                l.id = "L" + d.nextId++;
                l.userId = me.id;
                d.lawyers.add(l);
            }
            String code = Routes.trim(p.get("inviteCode"));
            if (!code.isEmpty()) inviter(s, me, code);
            l.headImg = Routes.need(p, "headImg", "请上传头像");
            l.fullname = Routes.need(p, "fullname", "请输入姓名");
            l.sex = Routes.need(p, "sex", "请选择性别");
            l.practiceYears = Routes.need(p, "practiceYears", "请选择执业年限");
            l.lawFirm = Routes.need(p, "lawFirm", "请输入所在律所");
            l.businessIds = Routes.need(p, "businessIds", "请选择擅长业务");
            l.businessNames = ConstantRoutes.names(s, "5", l.businessIds);
            l.profQualCert = Routes.need(p, "profQualCert", "请上传从业资质");
            l.lawyerCert = Routes.need(p, "lawyerCert", "请上传律师证");
            l.licenseNum = Routes.need(p, "licenseNum", "请输入执业编号");
            l.qualIntrod = Routes.need(p, "qualIntrod", "请输入资历介绍");
            l.contactInform = Routes.need(p, "contactInform", "请输入联系方式");
            l.region = Routes.need(p, "region", "请选择服务范围");
            l.inviteCode = code;
            l.checkState = "0";
            l.notpassCause = null;
            return null;
        });

        // Once per user; the inviter's inviteNum counts it, and an agent's invitee becomes the agent's client.
        s.route("/user/app/homepage/fillInviteCode", (p, me) -> {
            for (Map<String, String> i : d.invites) if (i.get("userId").equals(me.id)) throw new ApiError("您已填写过邀请码");
            String code = Routes.need(p, "inviteCode", "请填写邀请码");
            User inviter = inviter(s, me, code);
            inviter.inviteNum = String.valueOf(Integer.parseInt(inviter.inviteNum == null ? "0" : inviter.inviteNum) + 1);
            d.invites.add(Map.of("userId", me.id, "inviteCode", code, "inviterId", inviter.id));
            AgentRoutes.invited(s.store(), inviter, me);
            return null;
        });
    }

    /** Marks a video consultation paid (the payment's notice); false if there is none with this id. */
    static boolean paid(BackendServer s, String id) {
        for (RecordsData.VideoConsult v : RecordsData.of(s).videoConsults) {
            if (v.id.equals(id)) {
                if ("0".equals(v.state)) {
                    v.state = "1";
                    v.payTime = OrderRoutes.now();
                }
                return true;
            }
        }
        return false;
    }

    static Lawyer lawyer(ServiceData d, User me) {
        for (Lawyer l : d.lawyers) if (l.userId.equals(me.id)) return l;
        return null;
    }

    /** The user whose invitation code this is; an unknown code or one's own is refused. */
    static User inviter(BackendServer s, User me, String code) {
        for (User u : s.store().users.values()) {
            if (code.equalsIgnoreCase(u.inviteCode)) {
                if (u.id.equals(me.id)) throw new ApiError("不能填写自己的邀请码");
                return u;
            }
        }
        throw new ApiError("邀请码不存在");
    }
}
