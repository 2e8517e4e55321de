/*
 * Sorting and equality rest on different fields, and a null key is treated everywhere as the text
 * "null". So a pair with key "a" at order 1 and another at order 2 are equal, yet compare as
 * unequal.
 */
package com.pelvolio.ad.api.internal;

/**
 * 带序号的请求参数：按 order 排序，按 key 判等（同名参数在集合中只保留一个）
 */
public class OrderedPair implements Comparable<OrderedPair> {

    private final int order;
    private final String key;
    private final Object value;

    /**
     * Because equality ignores order and value, this pair equals any pair with the same key.
     */
    public OrderedPair(String key) {
        this(0, key, null);
    }

    public OrderedPair(int order, String key, Object value) {
        this.order = order;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public int compareTo(OrderedPair o) {
        // Order wins first, then key text. For example, order 1 key "b" sorts before order 2 key
        // "a". Equal order and key give 0 even when the values differ.
        return order != o.order ? Integer.compare(order, o.order) : String.valueOf(key).compareTo(String.valueOf(o.key));
    }

    @Override
    public boolean equals(Object o) {
        // Not consistent with compareTo: a TreeSet keeps both "a" pairs at orders 1 and 2, while a
        // HashSet keeps one of them.
        return o instanceof OrderedPair && String.valueOf(key).equals(String.valueOf(((OrderedPair) o).key));
    }

    @Override
    public int hashCode() {
        return String.valueOf(key).hashCode();
    }
}
