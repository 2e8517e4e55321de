/*
 * Category member that adds the id of a live program to the fields inherited from CategoryMember.
 */
package com.pelvolio.opensdk.api.operation.model.category;

public class LiveProgramCategoryMember extends CategoryMember {
    /**
     * kl_live_program的ID
     */
    private long liveProgramId;

    /**
     * Prints liveProgramId, then appends the inherited toString output.
     */
    @Override
    public String toString() {
        return "LiveProgramCategoryMember{" +
                "liveProgramId=" + liveProgramId +
                "} " + super.toString();
    }

    public long getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(long liveProgramId) {
        this.liveProgramId = liveProgramId;
    }
}
