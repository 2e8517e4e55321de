/*
 * Operation processor for single-audio column members. It accepts only AudioDetailColumnMember
 * instances and reads their audio id, while each category-side getter returns a constant. Callers
 * must call accept first and use the other methods only on members it accepted.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AudioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

/**
 * Maps single-audio members from column lists. Category lists have no audio member, so the
 * category getters are never reached.
 */
public class AudioProcessor implements IOperationProcessor {

    /**
     * The class has no fields, so one injected instance can be shared.
     */
    @Inject
    public AudioProcessor() {
    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return false;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        // Subclasses of AudioDetailColumnMember also pass this test.
        return columnMember instanceof AudioDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public long getId(ColumnMember columnMember) {
        // Valid only after accept returned true; any other ColumnMember type makes this cast throw
        // ClassCastException.
        return ((AudioDetailColumnMember) columnMember).getAudioId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        // Audio members report type 1 for both member kinds.
        return 1;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 1;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
