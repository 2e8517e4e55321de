/*
 * Handles category entries that appear inside column listings. It declines every category member,
 * so its category-side getters are never reached through accept-based lookup and simply return
 * zero. Column ids come from parsing the category code, and type code 109 is reported for column
 * members.
 */
package com.pelvolio.opensdk.utils.operation;

import android.text.TextUtils;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class CategoryProcessor implements IOperationProcessor {

    @Inject
    public CategoryProcessor() {
    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return false;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
       return columnMember instanceof CategoryColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public long getId(ColumnMember columnMember) {
        // A null or empty code gives 0. Otherwise the string is parsed, so "105" yields 105, while
        // a non-numeric code throws NumberFormatException.
        String categoryCode = ((CategoryColumnMember) columnMember).getCategoryCode();
        return TextUtils.isEmpty(categoryCode) ? 0 : Integer.valueOf(categoryCode);
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 109;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
