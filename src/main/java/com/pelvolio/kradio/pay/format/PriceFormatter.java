/*
 * Converts an amount in cents to a yuan string, e.g. 1250 gives "12.5".
 */
package com.pelvolio.kradio.pay.format;

import java.math.BigDecimal;

public class PriceFormatter {
    public PriceFormatter() {
    }

    public static String centsToYuan(Long amount) {
        BigDecimal temp = BigDecimal.valueOf(amount);
        return temp.divide(new BigDecimal(100)).toString();
    }
}
