/*
 * Column group that also carries its member list, an optional member for a more entry, and an int
 * flag for forwarding to that more view; everything else comes from ColumnGrp.
 */
package com.pelvolio.opensdk.api.operation.model.column;

import java.util.List;

public class Column extends com.pelvolio.opensdk.api.operation.model.column.ColumnGrp {
    /**
     * "1" ：需要  ；  "0" : 不需要
     */
    private int forwardToMore;
    /**
     * 更多COLUMN的MEMBER
     */
    private com.pelvolio.opensdk.api.operation.model.column.ColumnMember moreColumnMember;

    /**
     * 专辑,电台,主播等
     */
    private List<? extends com.pelvolio.opensdk.api.operation.model.column.ColumnMember> columnMembers;

    public int getForwardToMore() {
        return forwardToMore;
    }

    public void setForwardToMore(int forwardToMore) {
        this.forwardToMore = forwardToMore;
    }

    public com.pelvolio.opensdk.api.operation.model.column.ColumnMember getMoreColumnMember() {
        return moreColumnMember;
    }

    public void setMoreColumnMember(com.pelvolio.opensdk.api.operation.model.column.ColumnMember moreColumnMember) {
        this.moreColumnMember = moreColumnMember;
    }

    /**
     * Elements come back typed only as ColumnMember, so readers must check the concrete subclass
     * themselves; the wildcard also makes the compiler reject adding non-null elements through
     * this reference.
     */
    public List<? extends com.pelvolio.opensdk.api.operation.model.column.ColumnMember> getColumnMembers() {
        return columnMembers;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * Column.
     */
    public void setColumnMembers(List<? extends com.pelvolio.opensdk.api.operation.model.column.ColumnMember> columnMembers) {
        this.columnMembers = columnMembers;
    }

    @Override
    public String toString() {
        // Nested members are printed through their own toString, then the ColumnGrp output is
        // appended.
        return "Column{" +
                "forwardToMore=" + forwardToMore +
                ", moreColumnMember=" + moreColumnMember +
                ", columnMembers=" + columnMembers +
                "} " + super.toString();
    }
}
