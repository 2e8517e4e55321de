/*
 * Adapts live-program entries from category and column listings. accept matches the live-program
 * member classes, and ids come from the live program id after a cast. Listen counts are always 0,
 * type code 5 is reported for both kinds, and the play hooks are empty.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;

import javax.inject.Inject;

public class LiveProcessor implements IOperationProcessor {

    @Inject
    public LiveProcessor() {
    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return categoryMember instanceof LiveProgramCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof LiveProgramDetailColumnMember;
    }

    /**
     * Both getId overloads cast without checking, so they must only follow a successful accept;
     * any other member class throws ClassCastException.
     */
    @Override
    public long getId(CategoryMember categoryMember) {
        return ((LiveProgramCategoryMember) categoryMember).getLiveProgramId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((LiveProgramDetailColumnMember) columnMember).getLiveProgramId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return 5;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 5;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
