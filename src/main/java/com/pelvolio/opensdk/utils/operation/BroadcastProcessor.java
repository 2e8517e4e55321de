/*
 * Adapts broadcast-station entries from category and column listings. accept recognises the
 * broadcast member classes, ids and play counts are read after casting to those classes, and type
 * code 11 is reported for both listing kinds. The play hooks have empty bodies.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

/**
 * description ：电台
 */
public class BroadcastProcessor implements IOperationProcessor {

    @Inject
    public BroadcastProcessor() {
    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return categoryMember instanceof BroadcastCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof BroadcastDetailColumnMember;
    }

    /**
     * Relies on accept having matched first; for a member of any other class the cast throws
     * ClassCastException.
     */
    @Override
    public long getId(CategoryMember categoryMember) {
        return ((BroadcastCategoryMember) categoryMember).getBroadcastId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((BroadcastDetailColumnMember) columnMember).getBroadcastId();
    }

    /**
     * Play counts are read only from category members, because the contract has no listen-count
     * method for column members.
     */
    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return ((BroadcastCategoryMember) categoryMember).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return 11;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 11;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
