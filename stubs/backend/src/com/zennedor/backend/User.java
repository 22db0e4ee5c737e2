// Stand-in for the app's backend server (not available here): one user account as the server holds it.
// Gson writes it with exactly the field names the app's LoginBeanEntity.UserBean reads; every value is text.
package com.zennedor.backend;

public class User {
    public String id;
    public String token;             // the token issued at the last log-in (also sent as header "token")
    public String password;          // IM (NIM) log-in token the app passes to NimUIKit.login
    public String account;           // phone number
    public String nickname;
    public String headImg;
    public String sex;               // "1" male, "0" female
    public String region;            // "province,city,district"
    public String userType;          // user, lawyer, provProxy, muniProxy, districtProxy, staff, staffProxy
    public String memberState;       // "1" member
    public String proxyState;        // agent standing: "1" active (agent home opens), other values frozen/none
    public String bindPhoneNumState; // "1" phone bound, "0" not (only the unknown-WeChat answer)
    public String bindWXState;       // "1" WeChat bound
    public String inviteCode;
    public String inviteNum;
    public String taxPoint;          // percent withheld on withdrawals without an invoice
    public String balance;
    public String videoConsuNum;     // video consultations left

    /** A copy, so a template (data.json "newUser") or a stored user is never shared. */
    public User copy() {
        User u = new User();
        for (java.lang.reflect.Field f : User.class.getFields()) {
            try { f.set(u, f.get(this)); } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
        }
        return u;
    }
}
