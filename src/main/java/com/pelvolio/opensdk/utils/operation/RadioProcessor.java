/*
 * Adapts radio entries from category and column listings. accept matches the radio member classes,
 * ids and play counts are read after casting to those classes, and type code 3 is reported for
 * both listing kinds. The play hooks have empty bodies.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;

import javax.inject.Inject;

public class RadioProcessor implements IOperationProcessor {

    @Inject
    public RadioProcessor() {
    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return categoryMember instanceof RadioCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof RadioDetailColumnMember;
    }

    /**
     * Callable only after accept has matched; for a member of any other class the cast throws
     * ClassCastException.
     */
    @Override
    public long getId(CategoryMember categoryMember) {
        return ((RadioCategoryMember) categoryMember).getRadioId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((RadioDetailColumnMember) columnMember).getRadioId();
    }

    /**
     * The count comes from the category member's play times, since the contract has no
     * listen-count method for column members.
     */
    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return ((RadioCategoryMember) categoryMember).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return 3;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 3;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
