/*
 * Computes a shipping fee from a weight, using a price for the first weight plus a charge for each
 * extra weight step. It also sorts a logistics type code into free, normal or template freight by
 * exact string match. The fee method and the three checks are separate static methods that share
 * no state.
 */
package com.velvotia.saas.jbean.category;

import java.math.BigDecimal;

public class CalUtil {

    /**
     * Example: weight 5, first weight 2 at price 10, step 2 at price 3; the excess of 3 gives
     * quotient 1 and remainder 1, so 2 steps are charged, for 10 + 2*3 = 16.
     */
    public static BigDecimal calFreight(BigDecimal prtWeight, BigDecimal firstWeight, BigDecimal first_price, BigDecimal addWeight, BigDecimal addPrice) {
        BigDecimal freight = new BigDecimal("0");
        // 1. 不超过首重按首重价格, 否则再加上超出重量的续重价格
        if (prtWeight.compareTo(firstWeight) <= 0) {
            // A weight equal to the first weight also pays only the first price.
            freight = first_price;
        } else {
            BigDecimal extraWeightPrice = new BigDecimal("0");

            // 减去首重
            BigDecimal needAddWeight = prtWeight.subtract(firstWeight);
            // 如果没有整除, 则额外加多一件的钱

            BigDecimal[] divideAndRemainders = needAddWeight.divideAndRemainder(addWeight);
            // A positive remainder is a partial step, which is charged as a whole step, so the
            // step count rounds up.
            if (divideAndRemainders[1].compareTo(new BigDecimal("0")) > 0) {
                extraWeightPrice = extraWeightPrice.add(divideAndRemainders[0]).add(new BigDecimal("1"));
            } else {
                extraWeightPrice = extraWeightPrice.add(divideAndRemainders[0]);
            }
            freight = first_price.add(extraWeightPrice.multiply(addPrice));
        }
        return freight;
    }

    private static final String FREE_FEIGHT = "1";
    private static final String NORMAL_FEIGHT = "0";
    private static final String TEMPLATE_FEIGHT = "2";

    /**
     * True only for the exact code "1"; because equals is called on the constant, a null code
     * gives false instead of throwing.
     */
    public static boolean isFreeFreight(String logis_type) {
        boolean flag = false;
        if (FREE_FEIGHT.equals(logis_type)) {
            flag = true;
        }
        return flag;
    }

    public static boolean isNormalFreight(String logis_type) {
        boolean flag = false;
        if (NORMAL_FEIGHT.equals(logis_type)) {
            flag = true;
        }
        return flag;
    }

    public static boolean isTemplateFreight(String logis_type) {
        boolean flag = false;
        if (TEMPLATE_FEIGHT.equals(logis_type)) {
            flag = true;
        }
        return flag;
    }

}
