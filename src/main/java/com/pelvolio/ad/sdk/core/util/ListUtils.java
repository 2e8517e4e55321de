/*
 * List and SparseArray helpers: emptiness checks that treat null as empty, and in-place duplicate
 * removal for an ArrayList that keeps the last occurrence of each value.
 */
package com.pelvolio.ad.sdk.core.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * List 工具类
 */

public class ListUtils {
    //判断List是否为空
    public static boolean equalsNull(List<?> list) {
        boolean isEquals = false;
        if (list == null || list.size() <= 0) {
            isEquals = true;
        }
        return isEquals;
    }

    /**
     * 判断SparseArray是否为空
     * @param sparseArray 被处理的SparseArray
     * @return isEquals true 为空
     */
    public static boolean equalsNull(SparseArray<?> sparseArray) {
        boolean isEquals = false;
        if (sparseArray == null || sparseArray.size() <= 0) {
            isEquals = true;
        }
        return isEquals;
    }

    /**
     * 删除List中重复的元素
     *
     * @param list 被处理的List
     * @return 删除相同元素之后的List
     */
    public static ArrayList removeSameElement(ArrayList list) {

        // Null or empty input returns null, not an empty list.
        if (equalsNull(list)) {
            return null;
        }

        int size = list.size();
        if (size == 1) {
            return list;
        }

        // Comparisons use the unchanged snapshot so indices stay stable; removed converts a
        // snapshot index i into the current list index i - removed.
        ArrayList snapshot = (ArrayList) list.clone();

        int containSrc;
        // 已从list中删除的元素个数，用于换算snapshot下标到list下标
        int removed = 0;
        outer:
        for (int i = 0, m = size - 1; i < m; i++) {
            for (int j = i + 1; j < size; j++) {
                try {
                    if (list.size() == 1) {
                        break outer;
                    }
                    containSrc = 1;
                    Object obj = snapshot.get(i);
                    // containSrc only flags whether a later element equals element i. Trace for
                    // [a,b,a,c,b]: a matches at 2 and list index 0 is removed; b matches at 4 and
                    // index 1-1=0 is removed; the result is [a,c,b].
                    containSrc = obj.equals(snapshot.get(j))
                            ? containSrc + 1
                            : containSrc;
                    if (containSrc > 1) {
                        list.remove(i - removed);
                        removed++;
                        continue outer;
                    }
                } catch (Throwable e) {
                    // A null element throws on equals and stops the scan, returning the list only
                    // partly deduplicated.
                    e.printStackTrace();
                    break outer;
                }
            }
        }

        return list;
    }
}
