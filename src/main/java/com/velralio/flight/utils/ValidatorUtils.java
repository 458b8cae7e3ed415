/*
 * Static helpers that compare the whitespace-trimmed text of TextViews.
 */
package com.velralio.flight.utils;

import android.widget.TextView;

public class ValidatorUtils {

    /**
     * 检查是否为空字符串或null
     *
     * @param textView
     * @return boolean
     */
    public static boolean isEmptyString(TextView textView) {
        // Blank text and the literal word "null" both count as empty, so "  null " returns true.
        String content = textView.getText().toString().trim();
        return content == null || "".equals(content)
                || "null".equals(content) ? true : false;
    }

    /**
     * 比较两个text去除空格后是否相同
     *
     * @param name
     * @param name2
     * @return boolean
     */
    public static final boolean isEqualString(TextView name, TextView name2) {
        // Comparison is case-sensitive after trimming, so " Tokyo" matches "Tokyo " but not
        // "tokyo".
        String content = name.getText().toString().trim();
        String content2 = name2.getText().toString().trim();
        return content.equals(content2) ? true : false;
    }
}
