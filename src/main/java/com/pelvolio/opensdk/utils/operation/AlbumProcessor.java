/*
 * Adapts album entries in category and column listings to the shared processor contract. accept
 * matches on the album member classes, and the id and play-count getters cast to those classes and
 * read album fields. Type code 0 is returned for both listing kinds, and the play hooks do
 * nothing.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import javax.inject.Inject;

public class AlbumProcessor implements IOperationProcessor {

    @Inject
    public AlbumProcessor() {

    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return categoryMember instanceof AlbumCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof AlbumDetailColumnMember;
    }

    /**
     * Callers must check accept first, because a member of any other class makes this cast throw
     * ClassCastException.
     */
    @Override
    public long getId(CategoryMember categoryMember) {
        return ((AlbumCategoryMember) categoryMember).getAlbumId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((AlbumDetailColumnMember) columnMember).getAlbumId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        return ((AlbumCategoryMember) categoryMember).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        return 0;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 0;
    }

    @Override
    public void play(CategoryMember categoryMember) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
