/*
 * One tab entry: a display title plus a numeric type.
 */
package com.pelvolio.kradio.category.all;

public class AllTabItem {

    public String title;
    /**
     * 对应的标签类型
     */
    public int type;

}
