/*
 * Contract for handling one kind of listing member. accept reports whether a processor handles a
 * given category or column member, and the getters for id, listen count and type code are meant to
 * be called only after accept returned true for that member.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

public interface IOperationProcessor {

    boolean accept(CategoryMember categoryMember);

    boolean accept(ColumnMember columnMember);

    long getId(CategoryMember categoryMember);

    long getId(ColumnMember columnMember);

    long getListenNum(CategoryMember categoryMember);

    int getType(CategoryMember categoryMember);

    int getType(ColumnMember columnMember);

    void play(CategoryMember categoryMember);

    void play(ColumnMember columnMember);
}
