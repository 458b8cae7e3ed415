/*
 * Static numeric helpers that round a float or double half-up to a given scale, format a double
 * with exactly two decimals, and subtract two doubles through their decimal strings.
 */
package com.velralio.flight.base.utils;

import com.velralio.flight.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtils {

    /**
     * 对float类型数据进行四舍五入
     *
     * @param value
     * @param scale
     * @return
     */
    public static float roudingFloat(float value, int scale) {
        BigDecimal bigDecimal = new BigDecimal(Utils.convertToDouble(value, 0));
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 对double类型数据四舍五入
     *
     * @param value
     * @param scale
     * @return
     */
    public static double roudingDouble(double value, int scale) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 gives 2.67,
        // because the stored value lies just below 2.675.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * double展现方式
     *
     * @param doubleValue
     * @return
     */
    public static String doubleFormat(double doubleValue) {
        // Rounds to hundredths first, e.g. 3.14159 becomes 314 and then 3.14; the pattern then
        // pads whole numbers, so 5 prints as "5.00".
        double tmp = ((double) Math.round(doubleValue * 100)) / 100;
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(tmp);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        // Building from Double.toString makes 0.3 minus 0.1 return 0.2 instead of
        // 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

}
