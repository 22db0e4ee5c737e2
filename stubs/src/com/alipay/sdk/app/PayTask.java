// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served here): a billing service that can't be had.
// It answers every order as unpaid (resultStatus 4000) unless a test's own call to setResultStatus names another
// answer. A paid answer (9000) is also told to the order's notify_url with the order string's sign, as Alipay
// tells the merchant's server. Only the members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "4000";

    /** Tests only: the answer to give (9000 paid); setResultStatus("4000") resets it. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the order string (key=value&...); blocks, so it runs off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // The answer comes from the static field that tests set, and isShowPayLoading is ignored,
        // whereas the Alipay SDK has the user pay in the Alipay app or a web page and reports that
        // outcome.
        String status = resultStatus;
        Uri order = Uri.parse("?" + orderInfo);
        String notifyUrl = order.getQueryParameter("notify_url");
        if ("9000".equals(status) && notifyUrl != null) {
            Uri.Builder body = new Uri.Builder().appendQueryParameter("trade_status", "TRADE_SUCCESS");
            for (String key : order.getQueryParameterNames()) {
                if (!key.equals("notify_url")) body.appendQueryParameter(key, order.getQueryParameter(key));
            }
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
                }
                if (c.getResponseCode() != 200) status = "6002";
                c.disconnect();
            } catch (Exception e) {
                status = "6002";
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "订单支付失败");
        // Always empty here; on a paid order Alipay's result holds the signed payment response.
        result.put("result", "");
        return result;
    }
}
