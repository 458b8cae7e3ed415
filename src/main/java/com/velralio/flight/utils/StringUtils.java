package com.velralio.flight.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * String checks and masks.
 */
public class StringUtils {

    /** Weights of the first 17 digits of an 18-digit resident ID card number (GB 11643, ISO 7064 MOD 11-2). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** The check character for the weighted sum modulo 11. */
    private static final char[] ID_CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** Empty, also when the server wrote the JSON null as text ("null"). */
    public static boolean isEmptyJSONString(String str) {
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isEmail(String str) {
        return str != null && str.trim().matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * Checks a resident ID card number: 18 characters (17 digits and a check digit or X that
     * matches the checksum) or 15 digits, a real birth date not in the future and a province code.
     * Returns the error text, "" when it is valid.
     */
    public static String iDCardValidate(String idCard) {
        if (isEmpty(idCard)) {
            return "请输入身份证号码";
        }
        String n = idCard.trim().toUpperCase(Locale.US);
        String birth;
        if (n.matches("\\d{17}[\\dX]")) {
            birth = n.substring(6, 14);
        } else if (n.matches("\\d{15}")) {
            birth = "19" + n.substring(6, 12);
        } else {
            return "身份证号码长度应该为15位或18位";
        }
        int province = Integer.parseInt(n.substring(0, 2));
        if (province < 11 || province > 91) {
            return "身份证地区编码错误";
        }
        Calendar birthday = Utils.parseDate(birth, "yyyyMMdd");
        if (birthday == null || birthday.after(CalendarUtils.getCalendarInstance())
                || birthday.get(Calendar.YEAR) < 1900) {
            return "身份证生日无效";
        }
        if (n.length() == 18 && idCardCheckChar(n) != n.charAt(17)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }

    /** The check character of an 18-character ID card number (from its first 17 digits). */
    static char idCardCheckChar(String number) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CHARS[sum % 11];
    }

    /** A certificate number for display: the first 4 and last 4 characters kept, "*" between. */
    public static String asteriskCred(String cred) {
        return Utils.mask(cred, 4, 4);
    }
}
