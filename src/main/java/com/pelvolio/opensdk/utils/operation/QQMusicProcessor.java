/*
 * Adapts music-radio entries from category and column listings. accept matches the RadioQQMusic
 * member classes, and ids are read from their old id after a cast. Listen counts are always 0, and
 * the type code is derived from the member's own radio type. The play hooks are empty.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;

import javax.inject.Inject;

public class QQMusicProcessor implements IOperationProcessor {

    @Inject
    public QQMusicProcessor() {
    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return categoryMember instanceof RadioQQMusicCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof RadioQQMusicDetailColumnMember;
    }

    /**
     * Reads getOldId as the id. Like the other getters, it assumes accept already matched;
     * otherwise the cast throws ClassCastException.
     */
    @Override
    public long getId(CategoryMember categoryMember) {
        return ((RadioQQMusicCategoryMember) categoryMember).getOldId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((RadioQQMusicDetailColumnMember) columnMember).getOldId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return getQQMusicType(((RadioQQMusicCategoryMember) categoryMember).getRadioQQMusicType());
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return getQQMusicType(((RadioQQMusicDetailColumnMember) columnMember).getRadioQQMusicType());
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }

    /**
     * Maps the member's radio type to a type code: 0 gives 1004, 1 gives 1003, and any other
     * value, for example 7, gives 100.
     */
    private int getQQMusicType(int type) {
        if (type == 0) {
            return 1004;
        } else if (type == 1) {
            return 1003;
        }
        return 100;
    }
}
