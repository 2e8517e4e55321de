/*
 * Orders Paramaters ascending by their getKey values through compareTo, folding any result to -1,
 * 0 or 1. A null key on the first argument throws.
 */
package com.pelvolio.report.util;

import java.util.Comparator;

/**
 * <p>
 * 按参数key升序排序的比较类
 */

public class CompareUtils implements Comparator<Paramaters> {
    @Override
    public int compare(Paramaters o1, Paramaters o2){
        if (o1.getKey().compareTo(o2.getKey()) > 0){
            return 1;
        } else if (o1.getKey().compareTo(o2.getKey()) < 0){
            return -1;
        } else {
            return 0;
        }
    }
}
