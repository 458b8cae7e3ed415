/*
 * Input checks for forms. There are regex patterns and integer rule codes, character scans against
 * a forbidden-character list, case-insensitive word matching, and loading of key/value settings
 * from raw text resources. CHARACTER_LIMITSTRING and CHARACTER_LIMITSTRING_CITY are shared mutable
 * static state. setSpecialCharacters fills them from raw resources, so
 * checkStringContainsIllegalWord sees the loaded list only after setSpecialCharacters has run. The
 * checks throw NullPointerException on a null input string.
 */
package com.velralio.flight.utils;

import android.content.Context;

import com.velralio.android.flight.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ElongValidator {
    public static final String REGEX_TAX_NUMBER = "";
    public static final String REGEX_NAME = "";
    public static final String REGEX_NAME_WITH_XINGHAO = "";
    public static final String REGEX_EMAIL = "";
    public static final String REGEX_TELNUMBER = "";

    public static final String REGEX_NUMBER = "";
    public static final String REGEX_HKANDMACAONAME = "";

    /**
     * Integer codes that name kinds of validation rules. Their values are not contiguous, so code
     * should compare them by name rather than use them as array indexes.
     */
    public static final int RULE_NUMBER = 0;
    public static final int RULE_TELNUMBER = 1;
    public static final int RULE_NAME = 2;
    public static final int RULE_SPECIALCHARACTER = 3;
    public static final int RULE_LIMITWORDS = 4;
    public static final int RULE_CREDITCARD_TYPE = 5;
    public static final int RULE_EMAIL = 12;
    public static final int RULE_GROUPON_EMAIL = 13;
    public static final int RULE_INVOICE_ADDRESS = 14;
    public static final int RULE_HOTEL_BOOKABLEDAYS = 10;
    public static final int RULE_HOTEL_20DAYS = 11;
    public static final int RULE_HONGKANGANDMACAOCUSTOMERNAME = 21;
    public static final int RULE_NOTSAMENAME = 22;

    /**
     * These static strings are mutable, and CHARACTER_LIMITSTRING_CITY starts as null until it is
     * loaded.
     */
    public static String CHARACTER_LIMITSTRING = "";
    public static String CHARACTER_LIMITSTRING_WITHOUT_XINGHAO = "";
    public static String CHARACTER_SpecialStr = "";
    public static String CHARACTER_LIMITSTRING_CITY = null;
    public static String CHARACTER_Card15 = "";
    public static String CHARACTER_Card18 = "";

    public static boolean checkStringWithRegex(String str, String regex) {
        // String.matches needs the whole string to match the pattern, not just a part of it.
        return str.matches(regex);
    }

    /**
     * 内容中是否有非法字符
     */
    public static boolean checkStringContainsIllegalWord(String content) {
        int length = CHARACTER_LIMITSTRING.length();
        boolean result = false;
        // Stops at the first forbidden character found anywhere in content. Its cost grows with
        // the list length times the content length.
        for (int i = 0; i < length; i++) {
            if (content.indexOf(CHARACTER_LIMITSTRING.charAt(i)) >= 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean checkStringWithLimitCharacter(String content, String specialCharacter) {
        int length = content.length();
        int listLen = specialCharacter.length();
        // Returns true at the first character of content that appears anywhere in
        // specialCharacter. An empty content or an empty character list returns false.
        for (int i = 0; i < length; i++) {
            char str = content.charAt(i);
            for (int k = 0; k < listLen; k++) {
                char y = specialCharacter.charAt(k);
                if (str == y) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean checkStringWithLimitWords(String content, String limitwords) {
        boolean suc = false;
        String[] wordarray = limitwords.split("");
        for (String e : wordarray) {
            // Both sides are lowercased and the whole content must equal one piece, so a piece
            // that appears inside a longer content does not count.
            if (content.toLowerCase().equals(e.toLowerCase())) {
                suc = true;
                break;
            }
        }
        return suc;
    }

    public static String getStringFromFile(Context context, int resId, String key) {
        String result = "";
        try {
            // The resource is read line by line into a map, and only the value for the requested
            // key is returned.
            InputStream ins = context.getResources().openRawResource(resId);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ins, ""));
            HashMap<String, String> table = new HashMap<String, String>();
            while (true) {
                String line;
                line = reader.readLine();
                if (line == null)
                    break;
                //---------解析配置文件---------
                line = line.trim();
                int flag = line.indexOf("");
                // The text before the separator becomes the key and the text after it the value. A
                // later line with the same key overwrites the earlier one.
                table.put(line.substring(0, flag), line.substring(flag + 1, line.length()));
            }
            // A key that is not in the file gives null rather than an empty string.
            result = table.get(key);
        } catch (Exception e) {
            // Any failure, such as a missing resource or a line that cannot be split, makes the
            // whole lookup return an empty string.
            result = "";
        }
        return result;
    }

    /**
     * 设置特殊字符和城市名称特殊字符
     */
    public static void setSpecialCharacters(Context context) {
        // This must run before callers depend on the forbidden-character lists; until then the
        // fields keep their initial values.
        CHARACTER_LIMITSTRING = getStringFromFile(context, R.raw.stringtable, "");
        CHARACTER_LIMITSTRING_CITY = getStringFromFile(context, R.raw.stringtablecitylimit, "");
    }
    
    /**
	 * 返回当前字符串是否匹配任一证件号码格式
	 */
	public static boolean personIdValidation(String str) {
		String regx = "",reg = "",reg1 = "",regex = "";
		// Returns true if any one of the four patterns matches the whole string.
		return str.matches(regx)|| str.matches(reg1)|| str.matches(regex) || str.matches(reg);
	}
}
