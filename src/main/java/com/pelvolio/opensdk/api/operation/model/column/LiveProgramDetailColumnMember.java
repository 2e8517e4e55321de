/*
 * Column member that points at a live program by liveProgramId, alongside the fields inherited
 * from ColumnMember.
 */
package com.pelvolio.opensdk.api.operation.model.column;

public class LiveProgramDetailColumnMember extends com.pelvolio.opensdk.api.operation.model.column.ColumnMember {
    /**
     * kl_live_program的ID
     */
    private long liveProgramId;

    public long getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(long liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    @Override
    public String toString() {
        // Prints liveProgramId, then appends ColumnMember's own toString.
        return "LiveProgramDetailColumnMember{" +
                "liveProgramId=" + liveProgramId +
                "} " + super.toString();
    }
}
