/*
 * Splits the raw SDK result on ";" and, for the parts starting with resultStatus or memo, keeps
 * the text between "key={" and the last "}". retriveErrorMessage then turns the status code into a
 * message and falls back to the memo. For example, "resultStatus={9000};memo={};result={x}" gives
 * status "9000" and memo "".
 */
package com.velralio.flight.payment;

import android.content.Context;
import android.text.TextUtils;

/**
 * 支付宝SDK支付结果，格式为 resultStatus={...};memo={...};result={...}
 */
public class AlipayResult {

    private String resultStatus;
    private String memo;

    public AlipayResult(String rawResult) {
        // Null or empty input leaves both fields null, so retriveErrorMessage later returns
        // "支付失败".
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A ";" inside a value also splits it, so such a value is cut off at that point.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("memo")) {
                memo = getValue(item, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // The last "}" of the part is used, so a value that itself contains "}" is kept whole.
        int end = content.lastIndexOf("}");
        // A missing prefix, or no "}" after it, gives null. For "memo={}" the start is 0 and the
        // end is 6, which equals start plus the prefix length of 6, so the result is "" rather
        // than null.
        if (start < 0 || end < start + prefix.length()) {
            return null;
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 按结果码给出提示文字，未知的结果码使用支付宝返回的说明
     */
    public String retriveErrorMessage(Context context) {
        // The literal comes first, so a null status does not throw and falls through to the memo
        // fallback.
        if ("9000".equals(resultStatus)) {
            return "支付成功";
        } else if ("8000".equals(resultStatus)) {
            return "正在处理中";
        } else if ("4000".equals(resultStatus)) {
            return "订单支付失败";
        } else if ("6001".equals(resultStatus)) {
            return "用户中途取消";
        } else if ("6002".equals(resultStatus)) {
            return "网络连接出错";
        }
        // An unknown or missing status shows the memo when it has text, otherwise the generic
        // failure text.
        return TextUtils.isEmpty(memo) ? "支付失败" : memo;
    }
}
