// Stand-in for the app's backend server (not available here): the agent area's data (AgentRoutes), seeded
// from data/agent.json and then kept and changed in memory (Store.area("agent", AgentData.class)).
package com.zennedor.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AgentData {
    public int lastId;                                                 // ids handed out so far
    public Map<String, Application> applications = new LinkedHashMap<>(); // user id -> application
    public List<Client> clients = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Record> records = new ArrayList<>();                   // balance history
    public List<Card> cards = new ArrayList<>();
    public List<Member> staff = new ArrayList<>();
    public List<Member> districts = new ArrayList<>();                 // sub-agents

    String newId() { return String.valueOf(++lastId); }

    /** AgentApplyEntity. proxyIdentity 0 province, 1 city, 2 staff, 3 service provider; checkState 0 pending, 1 passed, 2 refused. */
    public static class Application {
        public String fullname, contactInform, company, region, proxyIdentity, checkState, notpassCause;
    }

    /** A user an agent invited (AgentClientEntity without the total, which comes from the orders). */
    public static class Client {
        public String id, agentId, nickname, headImg, sex, inviteTime;
    }

    /** A client's order; money is the agent's commission. orderType 0 plan, 1 video consultation, 2 contract. */
    public static class Order {
        public String id, agentId, userId, orderType, orderMoney, money, createTime;
    }

    /** A balance entry (BalanceDetailsEntity, WithFailEntity). state 0 withdrawal asked, 1 paid, 2 income, 3 refused; type "1" adds. */
    public static class Record {
        public String id, userId, state, type, money, createTime;
        public String bankName, bankInfo, bankFullname, bankAccount, orderNo, imgs, checkState, notpassCause;
    }

    /** BankCardEntiy. */
    public static class Card {
        public String id, userId, bankName, bankInfo, bankFullname, bankAccount, createTime;
    }

    /** A staff member or sub-agent (ProxyStaffEntity, ProxyCityEntity): id is the user's, proxyId the agent's. */
    public static class Member {
        public String id, proxyId, fullname, contactInform, company, region, headImg, sex, proxyState;
    }
}
